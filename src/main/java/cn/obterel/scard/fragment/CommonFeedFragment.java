/*
 * Changes only the request path of the base notice list. The selected device is read from the
 * logged-in user each time the path is asked for.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.SCardApplication;

/**
 * 精彩活动: the paged list at api/device/{selected device}/activity.
 */
public class CommonFeedFragment extends NotificationsFragment {

    @Override
    protected String getRequestPath() {
        return "api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/activity";
    }
}
