/*
 * Shows the user record held by SCardApplication and routes taps on its rows. Views are bound in
 * onCreateView. Each onResume refreshes name, phone, avatar and the visibility of the customer
 * service and pay rows. Taps open activities, offer to dial the stored contact, request the device
 * list behind a loading dialog, or log out locally before posting a logout to the server.
 */
package cn.obterel.scard.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.AboutUSActivity;
import cn.obterel.scard.activity.CallPhoneAction;
import cn.obterel.scard.activity.MyCardVipActivity;
import cn.obterel.scard.activity.NotificationFragmentActivity;
import cn.obterel.scard.activity.ProfileActivity;
import cn.obterel.scard.activity.WebViewActivity;
import cn.obterel.scard.util.AccountManager;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.ApiRequester;
import cn.obterel.scard.util.DialogUtil;
import cn.obterel.scard.widget.CircleImageView;

import com.loopj.android.http.RequestParams;
import com.zhongdoukeji.Scard.R;

public class UserCenterFragment extends Fragment{

	@Bind(R.id.txt_nick)
	 TextView nickNameTxt;
	@Bind(R.id.txt_phone)
	 TextView phoneTxt;
	@Bind(R.id.img_header)
	CircleImageView headerImg;

	@Bind(R.id.layout_customservice)
	 View customserviceLayout;
	@Bind(R.id.line_custom_service)
	View lineView;
	@Bind(R.id.line_pay)
	View payLine;
	@Bind(R.id.layout_pay)
	View payLayout;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_usercenter, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any exception during the refresh is swallowed. The remaining refresh steps are skipped,
		// and the views keep what they last showed.
		try {
			refreshUserInfo();
		} catch (Exception e) {

		}
	}
	/**
	 * Contact text from the user record, shown in the customer service dialog and passed to
	 * CallPhoneAction. It keeps its previous value if reading it throws.
	 */
	String contact;
	private void refreshUserInfo() {
		String nickName = SCardApplication.getInstance().getUserVO().getNickname();
		nickNameTxt.setText(nickName);
		phoneTxt.setText(SCardApplication.getInstance().getUserVO().getPhone());
		// An empty URI or a failed load shows the default avatar. The image is cached in memory
		// and on disk and stretched to fill the view exactly.
		SCardApplication.getImageLoader().displayImage(SCardApplication.getInstance().getUserVO().getHeadimgurl(),
				headerImg,
				new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.avator_default).showImageOnFail(R.drawable.avator_default).cacheInMemory(true).cacheOnDisk(true)
						.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).build());

		try {
			contact = SCardApplication.getInstance().getUserVO().getContact();
		} catch(Exception e){

		}
		// A null or empty contact hides the customer service row and its divider; any other value
		// shows both.
		if(TextUtils.isEmpty(contact)){
			customserviceLayout.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}else{
			customserviceLayout.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
		}

		// The pay row and its line follow DialogUtil.isPayHidden, which is checked again on every
		// resume.
		if(DialogUtil.isPayHidden()){
			payLine.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
		}else{
			payLine.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.VISIBLE);
		}
		
		
	}

	@OnClick({ R.id.layout_pay,R.id.layout_sysnotify,R.id.layout_studentcard,R.id.layout_feedback,R.id.layout_introduction,R.id.layout_about,R.id.layout_clear,R.id.txt_logout,R.id.layout_customservice,R.id.layout_version_update })
	public void click(View view) {
		switch (view.getId()) {
		case R.id.layout_pay:
			loadDevices();
			break;
		case R.id.layout_sysnotify:
			startActivity(new Intent(getActivity(), NotificationFragmentActivity.class).putExtra("fragmentName", SysNotificationFragment.class.getName()).putExtra("title", "系统通知"));
			break;
		case R.id.layout_studentcard:
			startActivity(new Intent(getActivity(), MyCardVipActivity.class));
			break;
		case R.id.layout_feedback:
			startActivity(new Intent(getActivity(), WebViewActivity.class)
			.putExtra("url", "feedback").putExtra("title", "意见反馈"));	
			break;
		case R.id.layout_introduction:
			startActivity(new Intent(getActivity(), WebViewActivity.class)
			.putExtra("url", "help").putExtra("title", "帮助文档"));
			break;
		case R.id.layout_about:
			startActivity(new Intent(getActivity(), AboutUSActivity.class));
			break;
		case R.id.layout_customservice:
			// Uses the contact as the dialog message with dial and cancel labels, and passes a
			// CallPhoneAction built on the same contact.
			DialogUtil.showConfirmDialog(getActivity(),
						getActivity().getString(R.string.alert),contact, getActivity().getString(R.string.dial), getActivity().getString(R.string.cancel),
						new CallPhoneAction(getActivity(), contact));
			break;
		case R.id.layout_version_update:
			Toast.makeText(getActivity(), "未检测到最新版本",Toast.LENGTH_LONG).show(); 
			break;
		case R.id.txt_logout:
			/**
			 * 注销
			 */
			logout();
			
			// Local logout through AccountManager has already run at this point. This POST to
			// "user" with _method=logout is handled by LogoutResponseHandler.
			RequestParams params = new RequestParams();
			params.put("_method", "logout");
			ApiClient.post("user", params, new LogoutResponseHandler(this));
			break;
		default:
			break;
		}
	}

	/**
	 * Loading dialog, created on the first pay tap and reused afterwards.
	 */
	Dialog dialog;
	private void loadDevices() {
		if(dialog ==null)
			dialog = DialogUtil.createLoadingDialog(getActivity());
		
		// The dialog is shown before GET api/device is sent. DeviceListResponseHandler receives
		// this fragment.
		dialog.show();
		
		ApiRequester.get("api/device",null,new DeviceListResponseHandler(this));
	
		
	}

	@OnClick(R.id.layout_pforile)
	void onClickProfile(View view) {
		startActivity(new Intent(getActivity(), ProfileActivity.class));
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding happens in onDestroy, so the bound view fields stay set between onDestroyView
		// and onDestroy.
		ButterKnife.unbind(this);
	}
	
	
	void logout(){
		AccountManager.getInstance().logout(true,new UserCenterLogoutCallback(this));
		
	}
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	
	
}
