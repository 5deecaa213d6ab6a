/*
 * Shows a grid of image tiles on an education screen. createView inflates the layout, onCreateView
 * binds the views and applies row margins, and each tile click opens either a fragment host screen
 * or a web view. Binding has to come before bindRowMargins, because layoutRow1 and layoutRow2 stay
 * null until ButterKnife fills them; onDestroyView unbinds them again. Advertisements are fetched
 * only when a flag bit in the application's pushDefaults is set.
 */
package cn.obterel.scard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.CommonFragmentActivity;
import cn.obterel.scard.activity.WebViewActivity;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;

import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;

public class EducationFragment extends BaseFragment {
    @Bind(R.id.layout_row_1)
    RelativeLayout layoutRow1;
    @Bind(R.id.layout_row_2)
    RelativeLayout layoutRow2;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_education, null);
    }

    // 设置Margins 在需要动态调整布局的margins的时候调用
    public void setViewMargins(View view, int left, int top, int right,
                               int bottom) {
        // Margins change only when the view's layout params support them; any other kind is left
        // untouched. requestLayout makes the new margins take effect on the next layout pass.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(
                    left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against rootView, and must run before bindRowMargins, which reads the bound row
        // fields.
        ButterKnife.bind(this, rootView);
        bindRowMargins();
        return view;
    }

    private void bindRowMargins() {
        // Every row gets the inherited margin on left, top and right; only the last row also gets
        // it at the bottom.
        DialogUtil.setMargins(layoutRow1, margin, margin, margin, 0);
        DialogUtil.setMargins(layoutRow2, margin, margin, margin, margin);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({
            R.id.img_tzgg,
            R.id.img_jyyw,
            R.id.img_jyxx,
            R.id.img_exx,
            R.id.img_shfw,
            R.id.img_edu_plus
    })
    public void clickImg(View view) {
        // A blocked click does nothing at all.
        if (DialogUtil.isClickBlocked(getActivity())) {
            return;
        }
        switch (view.getId()) {

            // The first three tiles open CommonFragmentActivity. The class name of the fragment to
            // show goes under "fragmentName" and the screen title under "title".
            case R.id.img_tzgg:
                startActivity(new Intent(getActivity(), CommonFragmentActivity.class).putExtra("fragmentName", NoticeFragment.class.getName()).putExtra("title", "通知公告"));
                //通知公告
                break;
            case R.id.img_jyyw:
                //教育要闻
                startActivity(new Intent(getActivity(), CommonFragmentActivity.class).putExtra("fragmentName", EducationNewsFragment.class.getName()).putExtra("title", "教育要闻"));
                break;
            case R.id.img_jyxx:
                //教育信息
                startActivity(new Intent(getActivity(), CommonFragmentActivity.class).putExtra("fragmentName", EducationInfoFragment.class.getName()).putExtra("title", "教育信息"));
                break;
            // These two tiles open WebViewActivity with a full address under "httpUrl"; the
            // img_edu_plus case below passes its value under the key "url" instead.
            case R.id.img_exx:
                //e学校
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("httpUrl", "http://school.example/m/").putExtra("title", "e学校"));
                break;
            case R.id.img_shfw:
                //生活服务
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("httpUrl", "http://go.uc.cn/page/subpage/shenghuo?uc_param_str=dnfrpfbivecpbtntla").putExtra("title", "生活服务"));
                break;
            case R.id.img_edu_plus:
                //智慧+
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", "feedback2edubureau").putExtra("title", "智慧+"));
                break;
        }
    }

    @Override
    protected void loadAdvertisements() {
        // The AND keeps only the bits that FLAG_FOUR shares with pushDefaults, so the test holds
        // whenever every bit of FLAG_FOUR is set, whatever other flags are on. When it fails, no
        // request is made and advertisements keeps its earlier value.
        if ((SCardApplication.getInstance().pushDefaults & SCardApplication.FLAG_FOUR) == SCardApplication.FLAG_FOUR) {
            // Each call that passes the flag test starts from an empty list, dropping any
            // advertisements held before.
            advertisements = new ArrayList<>();
            com.loopj.android.http.RequestParams requestParams = new com.loopj.android.http.RequestParams();
            requestParams.put("size", 20);
            // For a selected device id of 42 the path is "api/device/42/advertisments/education";
            // the size parameter asks for 20 entries.
            String path = "api/device/" + SCardApplication.getInstance().getUserVO().getSelectedDeviceId() + "/advertisments/education";
            ApiClient.request(path, requestParams, new AdvertisementHandler(EducationFragment.this));
        }
    }
}
