// Stand-in for the pay SDK's payment screen (billing, not rebuilt): it charges nothing and
// answers RESULT_OK with "pay_result" = "cancel" (unpaid). Only a test's own call to setAnswer
// sets another answer, for the next payment only.
package com.zhongdoukeji.Scard.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {
    private static String answer = "cancel";

    /** The answer of the next payment: "success", "fail", "cancel" or "invalid". */
    public static void setAnswer(String nextAnswer) {
        answer = nextAnswer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
        answer = "cancel";
        finish();
    }
}
