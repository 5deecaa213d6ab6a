/*
 * Wires NotificationsActivity's back button, title, three tab views and pager. Each tab gets its
 * own listener, and the pager gets one page change listener holding the target. That is why
 * clickTab, pageSelected and pageScrollStateChanged need no annotations of their own.
 */
package cn.obterel.scard.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

/**
 * Binds the title bar, the three tabs (each to clickTab) and the pager (to pageSelected and
 * pageScrollStateChanged).
 */
public class NotificationsActivity$$ViewBinder<T extends NotificationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    view.setOnClickListener(new NotificationsBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    View first = finder.findRequiredView(source, R.id.notice_tab_school, "method 'clickTab'");
    first.setOnClickListener(new NotificationsFirstTabClickListener(this, target));
    View second = finder.findRequiredView(source, R.id.notice_tab_grade, "method 'clickTab'");
    second.setOnClickListener(new NotificationsSecondTabClickListener(this, target));
    View third = finder.findRequiredView(source, R.id.notice_tab_class, "method 'clickTab'");
    third.setOnClickListener(new NotificationsThirdTabClickListener(this, target));
    // The list order school, grade, class is also the page order, because clickTab turns a tapped
    // view into its page with tabs.indexOf.
    target.tabs = ButterKnife.Finder.listOf(
        finder.<TextView>castView(first, R.id.notice_tab_school, "field 'tabs'"),
        finder.<TextView>castView(second, R.id.notice_tab_grade, "field 'tabs'"),
        finder.<TextView>castView(third, R.id.notice_tab_class, "field 'tabs'"));
    view = finder.findRequiredView(source, R.id.notice_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.notice_pager, "field 'viewPager'");
    // addOnPageChangeListener adds to any listeners already on the pager rather than replacing
    // them.
    target.viewPager.addOnPageChangeListener(new NotificationsPageChangeListener(this, target));
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleView = null;
    // Nulling the fields leaves the tab and pager listeners in place.
    target.tabs = null;
    target.viewPager = null;
  }
}
