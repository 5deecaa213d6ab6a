/*
 * Holds one teacher's details for a row of the fence list. bind fills a row of the layout that
 * getLayoutId names with name, course and photo, and putExtras copies the details into an intent
 * for the introduction screen.
 */
package cn.obterel.scard.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obterel.scard.SCardApplication;

import com.zhongdoukeji.Scard.R;

/**
 * A teacher row: photo, name and course.
 */
public class TeacherItem extends FenceAreaItem {
    private final String name;
    private final String headimgurl;
    private final String phone;
    private final String landline;
    private final String courseName;
    private final String description;

    /** teacherType is the teacher's own type, apart from the row type (5); gender, teacherType and
     * isHeadTeacher are not shown. */
    public TeacherItem(int type, String name, String headimgurl, String gender, String phone, String landline,
                       String teacherType, String courseName, String description, String isHeadTeacher) {
        // Only the row type goes to the parent class; gender, teacherType and isHeadTeacher are
        // not kept, so putExtras cannot pass them on.
        super(type);
        this.name = name;
        this.headimgurl = headimgurl;
        this.phone = phone;
        this.landline = landline;
        this.courseName = courseName;
        this.description = description;
    }

    /** Hands this teacher to the introduction screen. */
    public void putExtras(Intent intent) {
        intent.putExtra("name", name).putExtra("headimgurl", headimgurl).putExtra("phone", phone)
                .putExtra("landline", landline).putExtra("courseName", courseName).putExtra("description", description);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fence_item_teacher;
    }

    @Override
    public void bind(View row) {
        ((TextView) row.findViewById(R.id.fence_teacher_name)).setText(name);
        ((TextView) row.findViewById(R.id.fence_teacher_course)).setText(courseName);
        ImageView photo = (ImageView) row.findViewById(R.id.fence_teacher_photo);
        // A recycled row first loses the photo of the teacher it showed before.
        photo.setImageResource(R.drawable.avator_default);
        // With no URL the default picture set just above stays; otherwise the loader is handed the
        // same ImageView each time the row is reused.
        if (!TextUtils.isEmpty(headimgurl)) {
            SCardApplication.getImageLoader().displayImage(headimgurl, photo);
        }
    }
}
