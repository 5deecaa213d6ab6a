/*
 * Fills a RecordsAdaper.ViewHolder's date, time and status fields by looking up and casting the
 * views with matching ids in the given source, and unbind clears all three. Each lookup is
 * required, so a layout missing one of these ids fails during bind.
 */
package cn.obterel.scard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class RecordsAdaper$ViewHolder$$ViewBinder<T extends RecordsAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_record_date, "field 'date'");
    target.date = finder.castView(view, R.id.txt_record_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.txt_record_time, "field 'time'");
    target.time = finder.castView(view, R.id.txt_record_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.txt_record_status, "field 'status'");
    target.status = finder.castView(view, R.id.txt_record_status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.date = null;
    target.time = null;
    target.status = null;
  }
}
