/*
 * Fills an ImagePagerAdapter holder from its page view. It finds the image and the title, casts
 * them to the holder's field types and sets the click listener on the image. findRequiredView
 * fails when a view is missing, and the quoted field or method name appears in its message. unbind
 * clears only the view fields.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

/**
 * Binds a banner page's image and title; a tap on the image goes to holder.click.
 */
public class ImagePagerAdapter$ViewHolder$$ViewBinder<T extends ImagePagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_image, "field 'image' and method 'click'");
    target.image = finder.castView(view, R.id.banner_image, "field 'image'");
    view.setOnClickListener(new ImagePagerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.banner_title, "field 'title'");
    target.title = finder.castView(view, R.id.banner_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
  }
}
