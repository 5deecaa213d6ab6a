/*
 * Narrows the base request parameters to notices of type "class" and passes on the screen's "id"
 * extra.
 */
package cn.obterel.scard.fragment;

import com.loopj.android.http.RequestParams;

/**
 * The 班级通知 (the school notices of type "class"); a pushed notice's "id" extra shows that one alone.
 */
public class ClassNotificationFragment extends NotificationsFragment {

    @Override
    protected RequestParams getRequestParams() {
        RequestParams params = super.getRequestParams();
        params.put("type", "class");
        // RequestParams skips a null value, so when the extra is absent only type is sent.
        params.put("id", getActivity().getIntent().getStringExtra("id"));
        return params;
    }
}
