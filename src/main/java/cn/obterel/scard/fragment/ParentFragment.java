/*
 * Shows the parent home screen as a grid of feature tiles for the currently selected device.
 * onCreateView binds the views and sets row margins, clickImg sends each tile to its screen after
 * checking the device, and loadAdvertisements fetches agent advertisements when a flag bit is set.
 * The device id, phone number, fake status and device mode are all read from SCardApplication at
 * click time, so switching devices changes what the next click does. A Handler created with the
 * fragment is exposed through two getters and can be replaced.
 */
package cn.obterel.scard.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.CallPhoneAction;
import cn.obterel.scard.activity.ChatActivity;
import cn.obterel.scard.activity.ElectronicFenceActivity;
import cn.obterel.scard.activity.GroupchatActivity;
import cn.obterel.scard.activity.KidsGuardActivity;
import cn.obterel.scard.activity.ListleaveActivity;
import cn.obterel.scard.activity.MapLocationActivity;
import cn.obterel.scard.activity.MyTeacherActivity;
import cn.obterel.scard.activity.TestscoresActivity;
import cn.obterel.scard.activity.WebViewActivity;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.util.PreferenceUtils;
import cn.obterel.scard.util.ToastUtil;

import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;
import java.util.List;

public class ParentFragment extends BaseFragment {
    @Bind(R.id.layout_row_1)
    RelativeLayout layoutRow1;
    @Bind(R.id.layout_row_2)
    RelativeLayout layoutRow2;
    @Bind(R.id.layout_row_3)
    RelativeLayout layoutRow3;
    @Bind(R.id.unread_address_number)
    TextView smallslipt;

    @SuppressLint("InflateParams")
    private Handler handler = new ParentHandler(this);

    public Handler getHandler() {
        return handler;
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_parent, null);
    }


    public Handler getMessageHandler() {
        return handler;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before bindRowMargins, which reads the three row fields.
        ButterKnife.bind(this, rootView);
        bindRowMargins();
        return view;
    }


    private void bindRowMargins() {
        // All three rows use the inherited margin on left, top and right; the first two get no
        // bottom margin, and only the last row gets one.
        DialogUtil.setMargins(layoutRow1, margin, margin, margin, 0);
        DialogUtil.setMargins(layoutRow2, margin, margin, margin, 0);
        DialogUtil.setMargins(layoutRow3, margin, margin, margin, margin);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({
            R.id.img_dzwl,
            R.id.img_ssjk,
            R.id.img_tonghua,
            R.id.img_etws,
            R.id.img_wdls,
            R.id.img_fsyy,
            R.id.img_kscj,
            R.id.img_wyqj,
            R.id.img_groupchat,
    })
    public void clickImg(View view) {
        if (DialogUtil.isClickBlocked(getActivity())) {
            return;
        }
        // Both values are read before the switch on every click, even for tiles that use neither.
        long deviceId = SCardApplication.getInstance().getUserVO().getSelectedDeviceId();
        String phoneNumber = SCardApplication.getInstance().getSelectedDevice().getPhone();
        switch (view.getId()) {
            case R.id.img_dzwl:
                // On a fake device the first three device tiles show an upgrade message and return
                // here, before any mode check.
                if (SCardApplication.getInstance().getSelectedDevice().isFake()) {
                    Toast.makeText(getActivity(), "请升级VIP", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For device mode 3 only a not-supported message appears; any other mode opens the
                // fence screen.
                if (SCardApplication.getInstance().getSelectedDevice().getDeviceMode() == 3) {
                    ToastUtil.show(getActivity(), "您的设备暂不支持电子围栏功能!");

                } else {
                    startActivity(new Intent(getActivity(), ElectronicFenceActivity.class));
                }
                break;

            case R.id.img_ssjk:
                if (SCardApplication.getInstance().getSelectedDevice().isFake()) {
                    Toast.makeText(getActivity(), "请升级VIP", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode 3 devices are shown in WebViewActivity with a path built from the id, so
                // device 42 gives "index-watch/42"; other modes open MapLocationActivity.
                if (SCardApplication.getInstance().getSelectedDevice().getDeviceMode() == 3) {
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", "index-watch/" + deviceId).putExtra("title", "实时监控"));
                } else {
                    startActivity(new Intent(getActivity(), MapLocationActivity.class));
                }

                break;
            case R.id.img_tonghua:
                if (SCardApplication.getInstance().getSelectedDevice().isFake()) {
                    Toast.makeText(getActivity(), "请升级VIP", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog shows the device's phone number as its message and is given a
                // CallPhoneAction for that same number.
                DialogUtil.showConfirmDialog(getActivity(), getActivity().getString(R.string.alert), phoneNumber, getActivity().getString(R.string.dial), getActivity().getString(R.string.cancel), new CallPhoneAction(getActivity(), phoneNumber));
                break;
            case R.id.img_etws:
                startActivity(new Intent(getActivity(), KidsGuardActivity.class));
                break;
            case R.id.img_wdls:
                startActivity(new Intent(getActivity(), MyTeacherActivity.class).putExtra("title", "的老师"));
                break;
            case R.id.img_fsyy:
                startActivity(new Intent(getActivity(), ChatActivity.class));
                break;
            case R.id.img_groupchat:
                List<?> li = PreferenceUtils.getList(getActivity(), "GroupList");
                // An empty stored group list, or a null first entry, means no group chat, so
                // nothing opens.
                if (li.isEmpty() || li.get(0) == null) {
                    Toast.makeText(getActivity(), "该设备暂无群聊信息", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // After the group chat opens, the smallslipt view is hidden.
                    startActivity(new Intent(getActivity(), GroupchatActivity.class));
                    smallslipt.setVisibility(View.GONE);
                    // This break sits inside the else and is what keeps control from falling
                    // through into the img_kscj case.
                    break;
                }
            case R.id.img_kscj:
                startActivity(new Intent(getActivity(), TestscoresActivity.class).putExtra("title", "成绩单"));
                break;
            case R.id.img_wyqj:
                startActivity(new Intent(getActivity(), ListleaveActivity.class).putExtra("title", "请假记录"));
                break;
        }
    }

    @Override
    protected void loadAdvertisements() {
        // The test passes only when every bit of FLAG_ONE is set in pushDefaults, whatever other
        // bits are on; if it fails, no request is sent.
        if ((SCardApplication.getInstance().pushDefaults & SCardApplication.FLAG_ONE) == SCardApplication.FLAG_ONE) {
            advertisements = new ArrayList<>();
            com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
            requestParams.put("size", 20);
            // Unlike the education request, this one also carries the selected device's student
            // id; for device 42 the path is "api/device/42/advertisments/agent".
            requestParams.put("studentId", SCardApplication.getInstance().getSelectedDevice().getStudentId());
            String path = "api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/advertisments/agent";
            ApiClient.request(path, requestParams, new AdvertisementHandler(ParentFragment.this));
        }
    }
}
