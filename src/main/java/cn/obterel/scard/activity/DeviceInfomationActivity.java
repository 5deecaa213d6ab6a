/*
 * Shows one device's details and lets the device's master edit the device and its contacts.
 * onCreate takes the device from the intent or the app's selected device, draws a QR code of its
 * IMEI, and enables the editable fields only for a master. It then sends two GETs, one for device
 * details and one for contacts. On submit, validateAndSubmit checks three fields, disables the
 * button and sends two POSTs whose handlers receive this activity. onRequestFinished closes the
 * round once pendingRequests equals 2. Nothing in this class increments pendingRequests or sets
 * deviceUpdated and contactUpdated.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.qrcode.encoding.QrCodeEncoder;
import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.util.AbstractResponseHandler;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.ApiRequester;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.ToastUtil;

import com.google.zxing.WriterException;
import com.zhongdoukeji.Scard.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfomationActivity extends Activity {

    @Bind(R.id.txt_title)
    TextView titleView;
    @Bind(R.id.qr_code_view)
    ImageView qrCodeView;
    @Bind(R.id.imei_view)
    TextView imeiView;
    @Bind(R.id.sw_version)
    TextView swVersionView;
    @Bind(R.id.device_rom_version)
    TextView romVersionView;
    @Bind(R.id.device_name)
    TextView deviceNameView;
    @Bind(R.id.device_phone)
    TextView devicePhoneView;
    @Bind(R.id.bind_pw)
    TextView bindPwView;
    @Bind(R.id.dad_phone)
    TextView dadPhoneView;
    @Bind(R.id.mom_phone)
    TextView momPhoneView;
    @Bind(R.id.gp_phone)
    TextView gpPhoneView;
    @Bind(R.id.gm_phone)
    TextView gmPhoneView;
    @Bind(R.id.sos_phone)
    TextView sosPhoneView;

    /**
     * Created fresh on each submit that passes validation. It stays null until then, which is why
     * dismissProgress checks it.
     */
    private Dialog progressDialog;
    /**
     * Set once in onCreate. Its id forms the path of all four requests.
     */
    private DeviceVO device;
    /**
     * Read only in onRequestFinished, where both this flag and deviceUpdated must be true for the
     * success toast.
     */
    boolean contactUpdated = false;
    boolean deviceUpdated = false;
    /**
     * onRequestFinished acts only when this equals 2 and then sets it back to 0.
     */
    int pendingRequests = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        ButterKnife.bind(this);
        titleView.setText("设备信息");
        // Read from the "data" extra. When the extra is absent, the device selected in the
        // application is used instead.
        device = (DeviceVO) this.getIntent().getSerializableExtra("data");
        if (device == null) {
            device = SCardApplication.getInstance().getSelectedDevice();
        }
        // The IMEI is turned into a String with String.valueOf before encoding.
        generateQrCode(String.valueOf(device.getImei()));
        imeiView.setText("IMEI   " + device.getImei());
        romVersionView.setText(device.getGrade());
        deviceNameView.setText(device.getDeviceName());
        // Each editable field gets the same isMaster value, so a non-master sees every field
        // disabled.
        deviceNameView.setEnabled(device.isMaster());
        bindPwView.setEnabled(device.isMaster());
        devicePhoneView.setEnabled(device.isMaster());
        dadPhoneView.setEnabled(device.isMaster());
        momPhoneView.setEnabled(device.isMaster());
        gpPhoneView.setEnabled(device.isMaster());
        gmPhoneView.setEnabled(device.isMaster());
        sosPhoneView.setEnabled(device.isMaster());

        // 若非主人,则不显示提交按钮
        if (!device.isMaster()) {
            // Without the submit area, a non-master has no way to reach validateAndSubmit.
            findViewById(R.id.submit_layout).setVisibility(View.GONE);
        }

        //加载设备信息
        ApiClient.get("api/device/" + device.getId(),
                null, new DeviceDetailHandler(this));

        //加载联系人信息
        ApiRequester.get("api/device/" + device.getId() + "/contact",
                null, new ContactResponseHandler());
    }

    /**
     * 接收联系人返回数据
     */
    class ContactResponseHandler extends AbstractResponseHandler {

        /**
         * Parses the body as a JSON object and fills the five contact fields. optString returns an
         * empty string for a missing key, so an absent or empty number sets a hint instead of
         * text. For example, a body with only phone1 set to "123" shows 123 in the dad field and
         * hints in the other four. A body that is not a JSON object throws in the constructor, and
         * the stack trace is logged with no field changed.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            try {
                JSONObject jb = new JSONObject(response);

                if (TextUtils.isEmpty(jb.optString("phone1"))) {
                    dadPhoneView.setHint("当前无爸爸号码");
                } else {
                    dadPhoneView.setText(jb.optString("phone1"));
                }

                if (TextUtils.isEmpty(jb.optString("phone2"))) {
                    momPhoneView.setHint("当前无妈妈号码");
                } else {
                    momPhoneView.setText(jb.optString("phone2"));
                }

                if (TextUtils.isEmpty(jb.optString("phone3"))) {
                    gpPhoneView.setHint("当前无爷爷号码");
                } else {
                    gpPhoneView.setText(jb.optString("phone3"));
                }

                if (TextUtils.isEmpty(jb.optString("phone4"))) {
                    gmPhoneView.setHint("当前无奶奶号码");
                } else {
                    gmPhoneView.setText(jb.optString("phone4"));
                }

                if (TextUtils.isEmpty(jb.optString("sos"))) {
                    sosPhoneView.setHint("当前无SOS号码");
                } else {
                    sosPhoneView.setText(jb.optString("sos"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns false without touching any view, so the contact fields stay as the layout left
         * them.
         */
        @Override
        public boolean onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
            return false;
        }
    }

    @OnClick(R.id.img_back)
    void clickBack(View v) {
        onBackPressed();
    }

    @OnClick(R.id.submit_button)
    void clickSubmit(View v) {
        validateAndSubmit();
    }

    /**
     * The encoded bitmap is put on qrCodeView and also returned. On WriterException or
     * UnsupportedEncodingException the trace is logged, the image stays unset and null is
     * returned. onCreate ignores the return value.
     */
    private Bitmap generateQrCode(String value) {
        Bitmap bitmap = null;
        try {
            bitmap = QrCodeEncoder.encode(value, 396);
            qrCodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //输入数据合法性验证
    private void validateAndSubmit() {
        // Checks the device phone, then the name, then the bind password. The first empty one
        // shows its toast and stops the submit. The contact numbers may be empty.
        if (TextUtils.isEmpty(devicePhoneView.getText())) {
            ToastUtil.show(this, "设备手机不可为空");
        } else if (TextUtils.isEmpty(deviceNameView.getText())) {
            ToastUtil.show(this, "设备名称不可为空");
        } else if (TextUtils.isEmpty(bindPwView.getText())) {
            ToastUtil.show(this, "绑定密码不可为空");
        } else {
            // The button is disabled before either post goes out and is only turned back on in
            // onRequestFinished.
            findViewById(R.id.submit_button).setEnabled(false);
            progressDialog = DialogUtil.createLoadingDialog(this);
            progressDialog.show();
            // Both posts start back to back without waiting for each other, so their handlers may
            // answer in either order.
            submitDeviceInfo();
            submitContacts();
        }
    }

    //修改联系人信息请求
    private void submitContacts() {
        // The values are the CharSequence objects from getText, not Strings. An empty field is
        // sent as an empty value.
        Map<String, Object> params = new HashMap<>();
        params.put("phone1", dadPhoneView.getText());
        params.put("phone2", momPhoneView.getText());
        params.put("phone3", gpPhoneView.getText());
        params.put("phone4", gmPhoneView.getText());
        params.put("sos", sosPhoneView.getText());
        ApiRequester.post("api/device/" + device.getId() + "/contact",
                params, new ContactSubmitHandler(this));
    }

    //修改设备信息
    private void submitDeviceInfo() {
        // The bind password field is sent under the key "regCode".
        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", deviceNameView.getText());
        params.put("regCode", bindPwView.getText());
        params.put("phone", devicePhoneView.getText());
        ApiRequester.post("api/device/" + device.getId(),
                params, new DeviceSubmitHandler(this));
    }

    //请求结束之后
    final void onRequestFinished() {
        // Re-enabled only once both posts have answered, so no second pair mixes with the first.
        if (pendingRequests == 2) {
            findViewById(R.id.submit_button).setEnabled(true);
            dismissProgress();
            // A single failed post out of the two is enough for the failure toast.
            if (deviceUpdated && contactUpdated) {
                ToastUtil.show(this, "操作成功");
            } else {
                ToastUtil.show(this, "操作失败");
            }
            // Resetting to 0 lets the next submit count from zero again.
            pendingRequests = 0;
        }
    }

    /**
     * progressDialog is null if no submit has passed validation, and it may already be closed.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
