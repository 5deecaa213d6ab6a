/*
 * Changes only the request path, to education/news under the logged-in user's selected device.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.SCardApplication;

/**
 * 教育要闻: the paged list at api/device/{selected device}/education/news.
 */
public class EducationNewsFragment extends NotificationsFragment {

    @Override
    protected String getRequestPath() {
        return "api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/education/news";
    }
}
