/*
 * Fills a SysNotificationAdaper.ViewHolder's icon, title, date and content fields by finding and
 * casting the views with matching ids in the source, and unbind sets all four back to null. Every
 * view is required, so a layout that lacks any of these ids makes bind fail instead of leaving a
 * field null.
 */
package cn.obterel.scard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class SysNotificationAdaper$ViewHolder$$ViewBinder<T extends SysNotificationAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_notification_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.img_notification_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'title'");
    target.title = finder.castView(view, R.id.txt_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'date'");
    target.date = finder.castView(view, R.id.txt_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'content'");
    target.content = finder.castView(view, R.id.txt_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.date = null;
    target.content = null;
  }
}
