/*
 * Connects a ParentFragment to its views. bind stores three row layouts and the
 * unread_address_number text view in the fragment's fields. It then attaches a separate
 * ImgClickListener, built from this binder and the target, to each of nine image views. unbind
 * nulls the four fields but leaves the listeners on their views.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class ParentFragment$$ViewBinder<T extends cn.obterel.scard.fragment.ParentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with a message naming the quoted field or method when its id is missing,
    // so every id listed here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.layout_row_1, "field 'layoutRow1'");
    target.layoutRow1 = finder.castView(view, R.id.layout_row_1, "field 'layoutRow1'");
    view = finder.findRequiredView(source, R.id.layout_row_2, "field 'layoutRow2'");
    target.layoutRow2 = finder.castView(view, R.id.layout_row_2, "field 'layoutRow2'");
    view = finder.findRequiredView(source, R.id.layout_row_3, "field 'layoutRow3'");
    target.layoutRow3 = finder.castView(view, R.id.layout_row_3, "field 'layoutRow3'");
    // The unread_address_number view is stored in the field smallslipt, which the fragment's
    // clickImg hides after opening the group chat.
    view = finder.findRequiredView(source, R.id.unread_address_number, "field 'smallslipt'");
    target.smallslipt = finder.castView(view, R.id.unread_address_number, "field 'smallslipt'");
    // The nine ids given listeners here match the nine in the fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.img_dzwl, "method 'clickImg'");
    view.setOnClickListener(new ImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_ssjk, "method 'clickImg'");
    view.setOnClickListener(new ImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_tonghua, "method 'clickImg'");
    view.setOnClickListener(new ImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_etws, "method 'clickImg'");
    view.setOnClickListener(new ImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_wdls, "method 'clickImg'");
    view.setOnClickListener(new ImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_fsyy, "method 'clickImg'");
    view.setOnClickListener(new ImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_kscj, "method 'clickImg'");
    view.setOnClickListener(new ImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_wyqj, "method 'clickImg'");
    view.setOnClickListener(new ImgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_groupchat, "method 'clickImg'");
    view.setOnClickListener(new ImgClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.layoutRow1 = null;
    target.layoutRow2 = null;
    target.layoutRow3 = null;
    target.smallslipt = null;
  }
}
