/*
 * Turns a text into a square QR code bitmap. ZXing encodes the text as a bit matrix of the
 * requested size, each module is copied into an ARGB pixel array, and the array is written into a
 * new bitmap.
 */
package cn.obterel.qrcode.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws text as a black-on-white QR code bitmap of the given size.
 */
public class QrCodeEncoder {

    public static Bitmap encode(String contents, int size) throws WriterException, UnsupportedEncodingException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // The text is encoded as UTF-8, so non-ASCII characters such as Chinese survive the
        // encoding.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // QRCodeWriter scales the code, quiet margin included, to fill size by size.
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The pixels run row by row, so with size 200 the module at x 3, y 2 lands at
                // index 2 * 200 + 3 = 403; set modules are opaque black, the rest opaque white.
                pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A stride of size matches the row-major layout of the array built above.
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
