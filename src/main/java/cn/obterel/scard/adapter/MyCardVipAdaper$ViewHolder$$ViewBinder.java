/*
 * Fills a card row holder from its view and connects the row's taps to its methods. The row body
 * goes to onClickLayout, the options control to showOptions and the reset control to updateDevice.
 * Each click listener debounces, so a quick double tap starts only one action. unbind clears only
 * the two view fields.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhongdoukeji.Scard.R;

public class MyCardVipAdaper$ViewHolder$$ViewBinder<T extends MyCardVipAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_card_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.device_card_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.device_card_current, "field 'currentView'");
    // currentView is a plain View, so no cast is needed.
    target.currentView = view;
    view = finder.findRequiredView(source, R.id.device_card_layout, "method 'onClickLayout'");
    view.setOnClickListener(new LayoutClickListener(this, target));
    // The options listener calls showOptions directly, unlike the other two, which use named
    // listener classes.
    view = finder.findRequiredView(source, R.id.device_card_options, "method 'showOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOptions(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.device_card_update, "method 'updateDevice'");
    view.setOnClickListener(new UpdateDeviceClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.nameView = null;
    target.currentView = null;
  }
}
