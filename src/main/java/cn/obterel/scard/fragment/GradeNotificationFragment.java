/*
 * Narrows the base request parameters to notices of type "grade" and passes on the screen's "id"
 * extra.
 */
package cn.obterel.scard.fragment;

import com.loopj.android.http.RequestParams;

/**
 * The 年级通知 (the school notices of type "grade"); a pushed notice's "id" extra shows that one alone.
 */
public class GradeNotificationFragment extends NotificationsFragment {

    @Override
    protected RequestParams getRequestParams() {
        RequestParams params = super.getRequestParams();
        params.put("type", "grade");
        // With no extra the value is null, and RequestParams leaves the parameter out.
        params.put("id", getActivity().getIntent().getStringExtra("id"));
        return params;
    }
}
