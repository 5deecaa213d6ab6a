/*
 * Binds WebViewActivity's web view, back button and title from the given source. It wires the back
 * button's clicks to clickBack through WebViewBackClickListener, and clears the three fields again
 * in unbind.
 */
package cn.obterel.scard.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhongdoukeji.Scard.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing and uses the quoted text in its message, so a
    // layout lacking any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'backBtn' and method 'clickBack'");
    target.backBtn = finder.castView(view, R.id.img_back, "field 'backBtn'");
    view.setOnClickListener(
      new WebViewBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.backBtn = null;
    target.titleView = null;
  }
}
