/*
 * Fragment built on the banner base class. It binds three row layouts and spaces them with equal
 * margins, routes taps on nine image buttons to screens or toasts, and fetches school
 * advertisements for the banner when an application flag allows it. onCreateView lets the base
 * class build the view before binding and spacing the rows. Several click branches and the banner
 * request read the application's selected device without checking it for null.
 */
package cn.obterel.scard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.CommonFragmentActivity;
import cn.obterel.scard.activity.NotificationFragmentActivity;
import cn.obterel.scard.activity.NotificationsActivity;
import cn.obterel.scard.activity.RecordsActivity;
import cn.obterel.scard.activity.WebViewActivity;
import cn.obterel.scard.meta.BannerVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogUtil;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;

public class SchoolFragment extends BaseBannerFragment {
	@Bind(R.id.layout_row_1)
	RelativeLayout                                                         layoutRow1;
	@Bind(R.id.layout_row_2)
	RelativeLayout                                                         layoutRow2;
	@Bind(R.id.layout_row_3)
	RelativeLayout                                                         layoutRow3;

	/**
	 * 设置控件的Margins
	 */
	public void setViewMargins(View v, int leftDesi, int topDesi, int rightDesi, int bottomDesi) {
		// Margins are changed only when the view's layout params support them; otherwise the call
		// does nothing. requestLayout makes the new margins take effect on the next layout pass.
		if(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(leftDesi, topDesi, rightDesi, bottomDesi);
			v.requestLayout();
		}
	}

	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_school, null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View ret = super.onCreateView(inflater, container, savedInstanceState);
		
		// Binding uses rootView, not the returned view. applyRowMargins reads the bound row
		// fields, so it has to run after this bind.
		ButterKnife.bind(this, rootView);
		applyRowMargins();
		return ret;
	}

	/**
	 * Each row gets the margin on its left, top and right. Only the last row also gets it at the
	 * bottom, so adjacent rows are separated by exactly one margin.
	 */
	private void applyRowMargins() {
		DialogUtil.setMargins(layoutRow1, margin, margin, margin, 0);
		DialogUtil.setMargins(layoutRow2, margin, margin, margin, 0);
		DialogUtil.setMargins(layoutRow3, margin, margin, margin, margin);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	
	@OnClick({ R.id.img_kqjl, R.id.img_wdkc, R.id.img_czjl, R.id.img_mecd, R.id.img_jchd,
			R.id.img_xytz, R.id.img_xxjs,R.id.img_zytz, R.id.img_school_plus })
	public void clickImg(View view) {
		
		// All taps are ignored while DialogUtil.isClickBlocked reports true for the activity.
		if (DialogUtil.isClickBlocked(getActivity()))
			return;
		switch (view.getId()) {
		case R.id.img_wdkc:
			// The selected device's class id is appended to the page path. For example, class id
			// 12 gives "courseschedule/12".
			startActivity(new Intent(getActivity(), WebViewActivity.class)
			.putExtra("url", "courseschedule/" + SCardApplication.getInstance().getSelectedDevice().getClassId())
			.putExtra("title", "我的课程"));
			break;
		case R.id.img_czjl:
			Toast.makeText(getActivity(), getString(R.string.undone_msg), Toast.LENGTH_SHORT).show();
			break;
		case R.id.img_mecd:
			Toast.makeText(getActivity(), getString(R.string.undone_msg), Toast.LENGTH_SHORT).show();
			break;
		case R.id.img_kqjl:
			// A fake selected device gets a toast instead. The break inside the if skips opening
			// the records screen.
			if(SCardApplication.getInstance().getSelectedDevice().isFake()){
				Toast.makeText(getActivity(), "请升级VIP", Toast.LENGTH_SHORT).show();
				break;
			}
			startActivity(new Intent(getActivity(), RecordsActivity.class));
			break;
		case R.id.img_jchd:
			// Passes CommonFeedFragment's class name in the fragmentName extra, together with a
			// title.
			startActivity(new Intent(getActivity(),
					CommonFragmentActivity.class).putExtra("fragmentName", CommonFeedFragment.class.getName()).putExtra("title", "精彩活动"));
			break;
		case R.id.img_xytz:
			startActivity(new Intent(getActivity(),
					NotificationsActivity.class));
			break;
		case R.id.img_xxjs:
			startActivity(new Intent(getActivity(),
					WebViewActivity.class).putExtra("url", "about").putExtra("title", "学校介绍"));
			break;
		case R.id.img_school_plus:
			startActivity(new Intent(getActivity(),
					WebViewActivity.class).putExtra("url", "feedback2school").putExtra("title", "智慧+"));
			break;
		case R.id.img_zytz:
			
			startActivity(new Intent(getActivity(),
					NotificationFragmentActivity.class).putExtra("fragmentName", HomeWorkFragment.class.getName()).putExtra("title", "作业通知"));
			break;	
		}
	}

	@Override
	protected void loadBanners() {
		// Runs only when pushDefaults has every bit of FLAG_TWO set. Otherwise items keeps its old
		// contents and no request is sent. When the flag is set, items is first reset to an empty
		// list.
		if ((SCardApplication.getInstance().pushDefaults & SCardApplication.FLAG_TWO) == SCardApplication.FLAG_TWO) {
			items = new ArrayList<BannerVO>();
			
			RequestParams params = new RequestParams();
			params.put("size", 20);
			params.put("schoolId", SCardApplication.getInstance().getSelectedDevice().getSchoolId());
			// The request asks for size 20 and sends the schoolId. For example, selected device id
			// 7 gives "api/device/7/advertisments/school". AdvertisementHandler receives this
			// fragment.
			String url = "api/device/"
					+ SCardApplication.getInstance().getUserVO().getSelectedDeviceId()
					+ "/advertisments/school";
			ApiClient.get(url, params, new AdvertisementHandler(this));

		}
	}
	
}
