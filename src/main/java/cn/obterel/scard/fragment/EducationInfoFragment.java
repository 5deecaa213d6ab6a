/*
 * Points the base notice list at the education/info path of the device currently selected by the
 * logged-in user.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.SCardApplication;

/**
 * 教育信息: the paged list at api/device/{selected device}/education/info.
 */
public class EducationInfoFragment extends NotificationsFragment {

    @Override
    protected String getRequestPath() {
        return "api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/education/info";
    }
}
