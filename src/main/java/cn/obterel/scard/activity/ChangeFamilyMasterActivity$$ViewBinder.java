/*
 * Binds the title bar and list views of the activity's layout into the target's fields, and gives
 * the left and right title texts click listeners. The unbind method clears the same four fields.
 */
package cn.obterel.scard.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class ChangeFamilyMasterActivity$$ViewBinder<T extends ChangeFamilyMasterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView looks up the id in source and fails when the view is absent; the string
        // names the field for that error message.
        view = finder.findRequiredView(source, R.id.txt_title, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.txt_title, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.txt_left, "field 'titleLeftTextView' and method 'onClick'");
        target.titleLeftTextView = finder.castView(view, R.id.txt_left, "field 'titleLeftTextView'");
        // Each clickable view gets its own listener instance, built from this binder and the
        // target.
        view.setOnClickListener(new ChangeMasterTitleClickListener(this, target));
        view = finder.findRequiredView(source, R.id.txt_trail, "field 'titleRightTextView' and method 'onClick'");
        target.titleRightTextView = finder.castView(view, R.id.txt_trail, "field 'titleRightTextView'");
        view.setOnClickListener(new ChangeMasterTitleClickListener(this, target));
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null, so the target must not use these views until bind runs
        // again.
        target.titleTextView = null;
        target.titleLeftTextView = null;
        target.titleRightTextView = null;
        target.listView = null;
    }
}
