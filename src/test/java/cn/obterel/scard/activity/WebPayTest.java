/*
 * Robolectric tests of the in-app web page screen. They cover how it resolves the page address,
 * passes the login session to the page, handles back presses, and hands the page's pay requests to
 * the pay screen and then to the result screens. Each test logs in first through the base class
 * and builds the activity with open. pay drives one whole pay round: the page's script bridge
 * starts the pay activity, and that activity's answer goes back into the page's onActivityResult.
 * pay also takes the pay screen's intent off the started queue, so the tests see only what the
 * answer starts.
 */
package cn.obterel.scard.activity;

import static cn.obterel.scard.activity.DeviceCardTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;

import cn.obterel.scard.ServerTestBase;
import cn.obterel.scard.util.ApiClient;

import com.zhongdoukeji.Scard.R;
import com.zhongdoukeji.Scard.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

public class WebPayTest extends ServerTestBase {

    /** Opens a page after the login, as every caller in the app does. */
    private WebViewActivity open(Intent intent) {
        // setup() runs the activity through create, start and resume, so whatever it loads or sets
        // while starting is in place before the assertions read its shadows.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void relativePageOnTheServerSettingWithTheLoginAndHistory() throws Exception {
        loginAs("13800000001");
        WebViewActivity a = open(new Intent(app, WebViewActivity.class).putExtra("url", "help").putExtra("title", "帮助文档"));
        ShadowWebView web = shadowOf(a.webView);
        // A relative url extra is joined to the server's base address, so "help" is loaded as
        // baseUrl followed by "help".
        assertEquals(server.baseUrl() + "help", web.getLastLoadedUrl());
        assertEquals("帮助文档", a.titleView.getText().toString());
        // The app's login cookie must be set in the WebView's CookieManager for the base address,
        // so the page opens already logged in.
        assertEquals(app.getCookie(), CookieManager.getInstance().getCookie(server.baseUrl()));
        assertEquals(ApiClient.USER_AGENT, a.webView.getSettings().getUserAgentString());
        // With only url and title given, the activity sets no result, and the caller sees
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());

        // While the page has history, a back press steps back in it and keeps the screen open; the
        // title bar's back button closes the screen even then.
        web.setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        click(a.backBtn);
        assertTrue(a.isFinishing());
    }

    @Test
    public void absolutePageAndTheReloadResult() throws Exception {
        loginAs("13800000002");
        WebViewActivity a = open(new Intent(app, WebViewActivity.class).putExtra("httpUrl", "http://school.example/m/")
                .putExtra("backStr", "/index/"));
        // httpUrl is loaded exactly as given, with no base address in front.
        assertEquals("http://school.example/m/", shadowOf(a.webView).getLastLoadedUrl());
        // A backStr extra makes the activity set result code 982037 by the end of setup, and the
        // caller reads that code on return.
        assertEquals(982037, shadowOf(a).getResultCode());
    }

    /** Calls the page's payInterface.payByPingpp and runs the pay screen that it starts; returns its answer. */
    private Intent pay(WebViewActivity a) throws Exception {
        // The bridge is the object the activity registered on its WebView under the name
        // payInterface.
        Object bridge = shadowOf(a.webView).getJavascriptInterface("payInterface");
        Method method = bridge.getClass().getMethod("payByPingpp", String.class);
        // setAccessible lets the reflective call work even when the bridge's class is not public.
        method.setAccessible(true);
        method.invoke(bridge, "{\"subject\":\"升级VIP\"}");
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // A start for a result is recorded in both of the shadow's queues. Taking it from the
        // plain queue as well means later getNextStartedActivity calls see only what the pay
        // answer starts.
        assertEquals(started.intent, shadowOf(a).getNextStartedActivity());
        assertEquals(1125, started.requestCode);
        assertEquals("com.zhongdoukeji.Scard.wxapi.WXPayEntryActivity", started.intent.getComponent().getClassName());
        assertEquals("{\"subject\":\"升级VIP\"}", started.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        // The pay screen runs with the very intent the page sent and sets its result during setup.
        // That code and intent are then delivered to the page as if the pay screen had finished.
        Activity payScreen = Robolectric.buildActivity(WXPayEntryActivity.class, started.intent).setup().get();
        Intent answer = shadowOf(payScreen).getResultIntent();
        shadowOf(a).receiveResult(started.intent, shadowOf(payScreen).getResultCode(), answer);
        return answer;
    }

    @Test
    public void payIsUnpaidUnlessSetAndSuccessLeadsToTheOrders() throws Exception {
        loginAs("13800000001");
        WebViewActivity a = open(new Intent(app, WebViewActivity.class).putExtra("url", "device/upgrade/102"));
        // With no answer set here, the pay screen answers cancel, and the page then starts nothing
        // and shows no dialog.
        assertEquals("cancel", pay(a).getStringExtra("pay_result"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The answer is set on the class before the pay call that should see it.
        WXPayEntryActivity.setAnswer("success");
        assertEquals("success", pay(a).getStringExtra("pay_result"));
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        PayResultActivity done = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        // On success the flow goes on: the result screen's order list button opens the order list,
        // which must also start up with the intent it was handed.
        click(done.findViewById(R.id.device_order_list));
        Intent orders = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        Robolectric.buildActivity(OrderListActivity.class, orders).setup();

        // An invalid answer makes the page ask whether to install a pay control; pressing the
        // positive button must not throw.
        WXPayEntryActivity.setAnswer("invalid");
        pay(a);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您未安装银联支付控件，无法完成支付，是否现在安装？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
