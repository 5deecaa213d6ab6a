/*
 * Connects an EducationFragment to its inflated views. bind looks up each view by resource id,
 * stores the two row layouts in the fragment's fields and attaches a click listener to six image
 * views. unbind clears only those two fields. ButterKnife.bind in the fragment's onCreateView
 * reaches bind here, and ButterKnife.unbind in onDestroyView reaches unbind.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class EducationFragment$$ViewBinder<T extends cn.obterel.scard.fragment.EducationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // absent, so every id used here must exist in the layout. castView then casts the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.layout_row_1, "field 'layoutRow1'");
    target.layoutRow1 = finder.castView(view, R.id.layout_row_1, "field 'layoutRow1'");
    view = finder.findRequiredView(source, R.id.layout_row_2, "field 'layoutRow2'");
    target.layoutRow2 = finder.castView(view, R.id.layout_row_2, "field 'layoutRow2'");
    // Each image view gets its own new EducationImgClickListener, built from this binder and the
    // target fragment.
    view = finder.findRequiredView(source, R.id.img_tzgg, "method 'clickImg'");
    view.setOnClickListener(new EducationImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_jyyw, "method 'clickImg'");
    view.setOnClickListener(new EducationImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_jyxx, "method 'clickImg'");
    view.setOnClickListener(new EducationImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_exx, "method 'clickImg'");
    view.setOnClickListener(new EducationImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_shfw, "method 'clickImg'");
    view.setOnClickListener(new EducationImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_edu_plus, "method 'clickImg'");
    view.setOnClickListener(new EducationImgClickListener(this, target));
  }

  /**
   * Only the row fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.layoutRow1 = null;
    target.layoutRow2 = null;
  }
}
