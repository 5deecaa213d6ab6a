/*
 * Narrows the base request parameters to notices of type "school" and passes on the screen's "id"
 * extra.
 */
package cn.obterel.scard.fragment;

import com.loopj.android.http.RequestParams;

/**
 * The 学校通知 (the school notices of type "school"); a pushed notice's "id" extra shows that one alone.
 */
public class SchoolNotificationFragment extends NotificationsFragment {

    @Override
    protected RequestParams getRequestParams() {
        RequestParams params = super.getRequestParams();
        params.put("type", "school");
        // A missing extra gives null, which RequestParams does not send.
        params.put("id", getActivity().getIntent().getStringExtra("id"));
        return params;
    }
}
