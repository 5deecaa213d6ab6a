package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

/**
 * Binds a homework row's views; the photo and the receipt button forward their taps to the holder.
 */
public class HomeWorkAdaper$ViewHolder$$ViewBinder<T extends HomeWorkAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_title, "field 'title'");
    target.title = finder.castView(view, R.id.notice_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.notice_date, "field 'date'");
    target.date = finder.castView(view, R.id.notice_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'content'");
    target.content = finder.castView(view, R.id.notice_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.notice_photo, "field 'photo' and method 'OnClickPhoto'");
    target.photo = finder.castView(view, R.id.notice_photo, "field 'photo'");
    view.setOnClickListener(new PhotoClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.notice_receipt, "field 'receipt' and method 'onClickReceipt'");
    target.receipt = finder.castView(view, R.id.notice_receipt, "field 'receipt'");
    view.setOnClickListener(new ReceiptClickListener2(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.date = null;
    target.content = null;
    target.photo = null;
    target.receipt = null;
  }
}
