/*
 * Fills the profile once in onCreate from the logged-in UserVO held by the application; nothing is
 * fetched from the server.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.UserVO;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhongdoukeji.Scard.R;

/**
 * The logged-in user's profile: avatar, nickname, phone and, when there is one, the service
 * contact.
 */
public class ProfileActivity extends Activity {

    @Bind(R.id.txt_title) TextView titleView;
    @Bind(R.id.profile_avatar) ImageView avatarView;
    @Bind(R.id.profile_nick) TextView nickView;
    @Bind(R.id.profile_phone) TextView phoneView;
    @Bind(R.id.profile_contact) TextView contactView;
    @Bind(R.id.profile_contact_row) View contactRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        ButterKnife.bind(this);
        titleView.setText("个人资料");
        // Assumes a logged-in user, since the next lines call its getters directly.
        UserVO user = SCardApplication.getInstance().getUserVO();
        nickView.setText(user.getNickname());
        phoneView.setText(user.getPhone());
        // Both an empty URL and a failed load show avator_default, and the image is cached in
        // memory and on disk.
        SCardApplication.getImageLoader().displayImage(user.getHeadimgurl(), avatarView,
                new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.avator_default)
                        .showImageOnFail(R.drawable.avator_default).cacheInMemory(true).cacheOnDisk(true).build());
        contactView.setText(user.getContact());
        // A null or empty contact hides the whole row instead of showing a blank label.
        contactRow.setVisibility(TextUtils.isEmpty(user.getContact()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.img_back)
    void clickBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
