/*
 * Wires SchoolFragment's views. bind resolves each id as a required view from source, stores the
 * three row layouts in the fragment's fields, and gives each of the nine image buttons its own
 * SchoolImgClickListener. unbind later drops the row references. The ids match the fragment's
 * @Bind fields and the ids in its @OnClick list on clickImg.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class SchoolFragment$$ViewBinder<T extends SchoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If source lacks the id, findRequiredView throws with the description string in its message,
    // so the layout must contain every id listed here. castView then converts the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.layout_row_1, "field 'layoutRow1'");
    target.layoutRow1 = finder.castView(view, R.id.layout_row_1, "field 'layoutRow1'");
    view = finder.findRequiredView(source, R.id.layout_row_2, "field 'layoutRow2'");
    target.layoutRow2 = finder.castView(view, R.id.layout_row_2, "field 'layoutRow2'");
    view = finder.findRequiredView(source, R.id.layout_row_3, "field 'layoutRow3'");
    target.layoutRow3 = finder.castView(view, R.id.layout_row_3, "field 'layoutRow3'");
    // The image buttons are not stored in fields. Each one gets a separate listener instance built
    // with this binder and the target fragment.
    view = finder.findRequiredView(source, R.id.img_xxjs, "method 'clickImg'");
    view.setOnClickListener(new SchoolImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_xytz, "method 'clickImg'");
    view.setOnClickListener(new SchoolImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_zytz, "method 'clickImg'");
    view.setOnClickListener(new SchoolImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_kqjl, "method 'clickImg'");
    view.setOnClickListener(new SchoolImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_jchd, "method 'clickImg'");
    view.setOnClickListener(new SchoolImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_czjl, "method 'clickImg'");
    view.setOnClickListener(new SchoolImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_mecd, "method 'clickImg'");
    view.setOnClickListener(new SchoolImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_school_plus, "method 'clickImg'");
    view.setOnClickListener(new SchoolImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_wdkc, "method 'clickImg'");
    view.setOnClickListener(new SchoolImgClickListener(this, target));
  }

  /**
   * Clears the three row references so the fragment no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.layoutRow1 = null;
    target.layoutRow2 = null;
    target.layoutRow3 = null;
  }
}
