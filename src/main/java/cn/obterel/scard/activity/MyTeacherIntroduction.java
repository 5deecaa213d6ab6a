/*
 * Shows one teacher from the intent extras set by the row tapped in MyTeacherActivity, and offers
 * two actions. btn asks for confirmation and then dials through CallPhoneAction; pic opens the
 * photo URL. clickBack, btn and pic carry no annotations and are reached through the listeners set
 * by MyTeacherIntroduction$$ViewBinder.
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

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.util.DialogUtil;

import com.zhongdoukeji.Scard.R;

/**
 * One teacher, from a row of MyTeacherActivity: photo, name, course and introduction. btn dials
 * the teacher (the mobile, else the landline) after a confirm; pic shows the photo full size.
 */
public class MyTeacherIntroduction extends Activity {
    @Bind(R.id.img_back)
    ImageView backBtn;
    @Bind(R.id.txt_title)
    TextView titleView;
    @Bind(R.id.teacher_pic)
    ImageView picView;
    @Bind(R.id.teacher_course)
    TextView courseView;
    @Bind(R.id.teacher_description)
    TextView descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_introduction);
        ButterKnife.bind(this);
        // The teacher's name is the screen title.
        titleView.setText(getIntent().getStringExtra("name"));
        courseView.setText(getIntent().getStringExtra("courseName"));
        descriptionView.setText(getIntent().getStringExtra("description"));
        String photo = getIntent().getStringExtra("headimgurl");
        // With no headimgurl no load is started, and picView keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(photo)) {
            SCardApplication.getImageLoader().displayImage(photo, picView);
        }
    }

    void clickBack(View view) {
        onBackPressed();
    }

    void btn(View view) {
        String phone = getIntent().getStringExtra("phone");
        // The mobile number is used first; the landline is read only when the phone extra is null
        // or empty.
        if (TextUtils.isEmpty(phone)) {
            phone = getIntent().getStringExtra("landline");
        }
        DialogUtil.showConfirmDialog(this, getString(R.string.alert), phone, getString(R.string.dial),
                getString(R.string.cancel), new CallPhoneAction(this, phone));
    }

    void pic(View view) {
        String photo = getIntent().getStringExtra("headimgurl");
        // Without a photo URL, a tap on the picture does nothing.
        if (!TextUtils.isEmpty(photo)) {
            DialogUtil.openUrl(this, photo);
        }
    }
}
