/*
 * Wires MyTeacherIntroduction's views: five fields are cast from the layout, and img_back,
 * teacher_pic and teacher_btn each get a listener holding the target. Those listeners are how the
 * activity's clickBack, pic and btn get called.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

/**
 * Binds the title bar (img_back to clickBack), the photo (to pic), the texts and the dial button
 * (to btn).
 */
public class MyTeacherIntroduction$$ViewBinder<T extends MyTeacherIntroduction> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    view.setOnClickListener(new MyTeacherIntroBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    // teacher_pic is both a field and a click target, so the same view is cast and also given a
    // listener.
    view = finder.findRequiredView(source, R.id.teacher_pic, "field 'picView' and method 'pic'");
    target.picView = finder.castView(view, R.id.teacher_pic, "field 'picView'");
    view.setOnClickListener(new MyTeacherIntroPicClickListener(this, target));
    view = finder.findRequiredView(source, R.id.teacher_course, "field 'courseView'");
    target.courseView = finder.castView(view, R.id.teacher_course, "field 'courseView'");
    view = finder.findRequiredView(source, R.id.teacher_description, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.teacher_description, "field 'descriptionView'");
    // teacher_btn is bound only for its click, so there is no field to set here or to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.teacher_btn, "method 'btn'");
    view.setOnClickListener(new MyTeacherIntroBtnClickListener(this, target));
  }

  /**
   * Only the fields are nulled; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleView = null;
    target.picView = null;
    target.courseView = null;
    target.descriptionView = null;
  }
}
