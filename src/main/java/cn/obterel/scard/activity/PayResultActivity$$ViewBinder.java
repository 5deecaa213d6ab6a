/*
 * Attaches the order list button's click listener for PayResultActivity; there are no bound
 * fields, so unbind has nothing to clear.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if device_order_list is missing from the layout.
    view = finder.findRequiredView(source, R.id.device_order_list, "method 'gotoOrderList'");
    view.setOnClickListener(new PayResultClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
