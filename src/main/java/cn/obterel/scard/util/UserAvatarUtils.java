/*
 * Fills a chat user's avatar ImageView straight from a bundled drawable resource, with no loading
 * or caching step.
 */
package cn.obterel.scard.util;

import android.content.Context;
import android.widget.ImageView;

import com.zhongdoukeji.Scard.R;

/**
 * Avatars of chat users. Chat contacts carry no picture, so each shows the default avatar.
 */
public class UserAvatarUtils {

    public static void setUserAvatar(Context context, String username, ImageView imageView, Object options) {
        imageView.setImageResource(R.drawable.avator_default);
    }
}
