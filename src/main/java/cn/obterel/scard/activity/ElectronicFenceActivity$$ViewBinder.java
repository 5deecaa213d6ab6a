/*
 * Binds ElectronicFenceActivity's five view fields to its layout. It also gives the back and add
 * buttons click listeners built from this binder and the target. unbind nulls the five fields but
 * leaves the listeners on the views.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class ElectronicFenceActivity$$ViewBinder<T extends ElectronicFenceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // img_back is looked up once and used twice, as the backBtn field and as the view that
        // receives the click listener. The same holds for img_add below.
        view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
        target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
        view.setOnClickListener(
                new ElectronicFenceBackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.img_add, "field 'addBtn' and method 'clickAdd'");
        target.addBtn = finder.castView(view, R.id.img_add, "field 'addBtn'");
        view.setOnClickListener(
                new ElectronicFenceAddClickListener(this, target));
        view = finder.findRequiredView(source, R.id.electroniclist, "field 'listView'");
        target.listView = finder.castView(view, R.id.electroniclist, "field 'listView'");
        view = finder.findRequiredView(source, R.id.list_item_label, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.list_item_label, "field 'loadingView'");
    }

    @Override public void unbind(T target) {
        target.backBtn = null;
        target.titleView = null;
        target.addBtn = null;
        target.listView = null;
        target.loadingView = null;
    }
}
