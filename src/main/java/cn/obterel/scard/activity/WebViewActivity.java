/*
 * Hosts a web page inside the app. onCreate picks the address from the intent, binds the views and
 * configures the WebView, which receives the app's session cookie before it loads. Page scripts
 * can start a payment through the exposed payInterface object. The payment result returns through
 * onActivityResult, which either opens the payment-result screen or offers to install the payment
 * plugin. Hardware back walks the page history before closing, while the toolbar button closes at
 * once.
 */
package cn.obterel.scard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.LogUtils;

import com.unionpay.UPPayAssistEx;
import com.zhongdoukeji.Scard.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class WebViewActivity extends Activity {

	private static final String TAG = "WebViewActivity";

	/**
	 * This request code ties the payment activity started by payByPingpp to its result in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_PAY = 1125;

	@Bind(R.id.img_back)
	ImageView backBtn;

	@Bind(R.id.txt_title)
	TextView titleView;

	/**
	 * 主页面的WebView
	 */
	@Bind(R.id.webview)
	WebView webView = null;

	/**
	 * 主页面地址
	 */
	public String pageUrl = "http://portal.example/?schoolid=1";

	/**
	 * cookie管理器
	 */
	private CookieManager cookieManager;

	/**
	 * Android版本号
	 */
	private int sdkVersion = android.os.Build.VERSION.SDK_INT;

	/**
	 * Set from the backStr extra. When it is non-empty, a result code is set in onCreate, so the
	 * caller receives it however the screen closes.
	 */
	private String backLabel;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_webview);

		// 初始化ButterKnife
		ButterKnife.bind(this);

		// 从intent中获取url
		if (TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
			// With no url extra, httpUrl is used as a complete address. Otherwise url is treated
			// as a path and appended to ApiClient's base URL.
			pageUrl = getIntent().getStringExtra("httpUrl");
		} else {
			pageUrl = ApiClient.getBaseUrl() + getIntent().getStringExtra("url");
		}

		String titleStr = getIntent().getStringExtra("title");
		backLabel = getIntent().getStringExtra("backStr");
		if (!TextUtils.isEmpty(backLabel)) {
			setResult(982037);
		}
		if (!TextUtils.isEmpty(titleStr)) {
			titleView.setText(titleStr);
		}

		initWebView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the stored intent is replaced. The page address is read in onCreate, so a new
		// intent does not reload the page.
		setIntent(intent);
	}

	/**
	 * 启用或禁用缩放功能
	 */
	private void configureZoom(boolean enable) {
		if (webView != null) {
			final WebSettings settings = webView.getSettings();

			// Both zoom switches follow enable. Only when enabling are the on-screen zoom buttons
			// hidden, through reflection. initWebView passes false, so only these two switches are
			// turned off.
			settings.setSupportZoom(enable);
			settings.setBuiltInZoomControls(enable);

			// 3.0以上的版本支持禁用缩放控位显示
			if (enable) {
				try {
					if (this.sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
						Field mZoomController = webView.getClass().getDeclaredField("mZoomButtonsController");
						mZoomController.setAccessible(true);
						ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
						mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
						mZoomController.set(webView, mZoomButtonsController);
					} else {
						settings.getClass().getMethod("setDisplayZoomControls", boolean.class).invoke(settings, false);
						settings.getClass().getMethod("setEnableSmoothTransition", boolean.class).invoke(settings, true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	private void invokeWebViewMethod(final String methodName) {
		if (this.webView != null) {
			try {
				// Looks up a public no-argument WebView method by name at runtime. A missing
				// method is logged instead of failing, so lifecycle forwarding still works on
				// versions that lack it.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
				Log.i("No such method: " + methodName, e.toString());
			} catch (IllegalAccessException e) {
				Log.i("Illegal Access: " + methodName, e.toString());
			} catch (InvocationTargetException e) {
				Log.d("Invocation Target Exception:" + methodName, e.toString());
			}
		}
	}

	/**
	 * Add hardware acceleration tweak
	 */
	private void applyHardwareAcceleration() {
		setHardwareAccelerationFlag();
	}

	/**
	 * Add the hardware acceleration flag to the current window. Works only for
	 * 3.0+
	 */
	private void setHardwareAccelerationFlag() {
		if (this.sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		if (webView != null) {
			webView.setScrollbarFadingEnabled(true);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			final WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setAllowFileAccess(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);

			// Exposes PayJsInterface to page scripts under the name payInterface. Its payByPingpp
			// method starts the payment activity.
			webView.addJavascriptInterface(new PayJsInterface(), "payInterface");

			settings.setUserAgentString(ApiClient.USER_AGENT);

			configureZoom(false);
			applyHardwareAcceleration();

			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);

			settings.setAppCacheEnabled(false);
			settings.setDatabaseEnabled(false);

			// Returning false keeps every link inside this WebView rather than handing it to
			// another app.
			webView.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					return false;
				}

				public void onPageFinished(WebView view, String url) {
					LogUtils.error("onPageFinished url:  " + url);
				}
			});

			webView.setWebChromeClient(new WebChromeClient() {

			});

			// The cookie sync runs before loadUrl so that the first page request already carries
			// the app's session cookie for the API base URL.
			syncCookie(this, ApiClient.getBaseUrl(), SCardApplication.getInstance().getCookie());

			webView.requestFocusFromTouch();

			webView.loadUrl(pageUrl);

			Window myWindow = this.getWindow();
			// NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it, and
			// clearing DIM_BEHIND stops the background from being dimmed.
			myWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			myWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause the webview
		invokeWebViewMethod("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume the webview
		invokeWebViewMethod("onResume");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing false clears only the in-memory cache and keeps the files on disk.
		webView.clearCache(false);

		// 解除绑定
		ButterKnife.unbind(WebViewActivity.this);
	}

	/**
	 * 设置Cookie
	 * 
	 */
	public static void syncCookie(Context context, String url, String cookie) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Session cookies are removed first so that a stale session does not linger beside the new
		// cookie.
		cookieManager.removeSessionCookie();// 移除
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 处理按大键回退逻辑
	 */
	@Override
	public void onBackPressed() {
		// Hardware back steps one page back in the history while that is possible. Only on the
		// first page does it close the activity.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return;
		}
		super.onBackPressed();
	}

	/**
	 * 处理返回按钮回退逻辑
	 * 
	 * @param view
	 */
	@OnClick(R.id.img_back)
	void clickBack(View view) {
		// Calls the base back behaviour directly and skips the history check, so the toolbar
		// button always closes the screen.
		super.onBackPressed();
	}

	private class PayJsInterface {

		@JavascriptInterface
		public void payByPingpp(String chargeJson) {

			LogUtils.error(chargeJson);

			Intent intent = new Intent();
			String packageName = getPackageName();
			// The target is built from the running package name, so the explicit component
			// resolves inside this app. The charge JSON from the page is passed unchanged under
			// the payment extra key.
			String className = packageName + ".wxapi.WXPayEntryActivity";
			intent.setComponent(new ComponentName(packageName, className));
			intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeJson);
			startActivityForResult(intent, REQUEST_CODE_PAY);
		}

	}

	/** 支付成功 **/
	private static final String SUCCESS = "success";
	/** 支付失败 **/
	private static final String FAIL = "fail";
	/** 支付取消 **/
	private static final String CANCEL = "cancel";
	/** 支付控件未安装 **/
	private static final String INVALID = "invalid";

	/**
	 * 处理Pingpp支付回调逻辑
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 支付页面返回处理
		if (requestCode == REQUEST_CODE_PAY) {
			// Any result other than RESULT_OK is ignored, as are cancel and fail below.
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				/* 处理返回值
				 * "success" - payment succeed
				 * "fail"    - payment failed
				 * "cancel"  - user canceld
				 * "invalid" - payment plugin not installed
				 */
				if (SUCCESS.equals(result)) {
					startActivity(new Intent(WebViewActivity.this, PayResultActivity.class));
				} else if (CANCEL.equals(result)) {
				} else if (FAIL.equals(result)) {
				} else if (INVALID.equals(result)) {
					// For invalid, a confirm dialog offers to install the payment plugin. Only the
					// positive button starts the install.
					DialogUtil.showConfirmDialog(this, "提示", "您未安装银联支付控件，无法完成支付，是否现在安装？", "确定", "取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								// 发起安装服务接口
								UPPayAssistEx.installUPPayPlugin(WebViewActivity.this);
							}
						}
					});

				}
			}
		}

	}

}
