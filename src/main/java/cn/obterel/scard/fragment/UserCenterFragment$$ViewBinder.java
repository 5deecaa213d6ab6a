/*
 * Wires UserCenterFragment's views. bind resolves each id as a required view from source, casts
 * the nickname, phone and avatar views to their field types, and stores four plain views. It
 * attaches a new UserCenterClickListener to ten rows and a ProfileClickListener to the profile
 * row. The ten ids match the @OnClick list on click, and unbind nulls the seven stored fields.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obterel.scard.widget.CircleImageView;

import com.zhongdoukeji.Scard.R;

public class UserCenterFragment$$ViewBinder<T extends UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_nick, "field 'nickNameTxt'");
    target.nickNameTxt = finder.castView(view, R.id.txt_nick, "field 'nickNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'phoneTxt'");
    target.phoneTxt = finder.castView(view, R.id.txt_phone, "field 'phoneTxt'");
    view = finder.findRequiredView(source, R.id.img_header, "field 'headerImg'");
    target.headerImg = finder.castView(view, R.id.img_header, "field 'headerImg'");
    // The customer service and pay rows are both stored and clickable. The fragment toggles their
    // visibility and also handles their taps.
    view = finder.findRequiredView(source, R.id.layout_customservice, "field 'customserviceLayout' and method 'click'");
    target.customserviceLayout = view;
    view.setOnClickListener(new UserCenterClickListener(this, target));
    // The divider lines are kept as plain View fields and need no cast.
    view = finder.findRequiredView(source, R.id.line_custom_service, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.line_pay, "field 'payLine'");
    target.payLine = view;
    view = finder.findRequiredView(source, R.id.layout_pay, "field 'payLayout' and method 'click'");
    target.payLayout = view;
    view.setOnClickListener(new UserCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_sysnotify, "method 'click'");
    view.setOnClickListener(new UserCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_studentcard, "method 'click'");
    view.setOnClickListener(new UserCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_feedback, "method 'click'");
    view.setOnClickListener(new UserCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_introduction, "method 'click'");
    view.setOnClickListener(new UserCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_about, "method 'click'");
    view.setOnClickListener(new UserCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_clear, "method 'click'");
    view.setOnClickListener(new UserCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_logout, "method 'click'");
    view.setOnClickListener(new UserCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_version_update, "method 'click'");
    view.setOnClickListener(new UserCenterClickListener(this, target));
    // The profile row uses its own listener type, separate from the ten rows above.
    view = finder.findRequiredView(source, R.id.layout_pforile, "method 'onClickProfile'");
    view.setOnClickListener(new ProfileClickListener(this, target));
  }

  /**
   * Clears every field that bind set. Views that only received listeners have no field to clear.
   */
  @Override public void unbind(T target) {
    target.nickNameTxt = null;
    target.phoneTxt = null;
    target.headerImg = null;
    target.customserviceLayout = null;
    target.lineView = null;
    target.payLine = null;
    target.payLayout = null;
  }
}
