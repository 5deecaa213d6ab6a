/*
 * Changes only the request path, to education/notice under the logged-in user's selected device.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.SCardApplication;

/**
 * 通知公告: the paged list at api/device/{selected device}/education/notice.
 */
public class NoticeFragment extends NotificationsFragment {

    @Override
    protected String getRequestPath() {
        return "api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/education/notice";
    }
}
