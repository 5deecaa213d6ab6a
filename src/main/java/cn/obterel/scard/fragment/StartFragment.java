/*
 * Banner fragment whose onCreateView lets the base class build the view, then binds the pager,
 * stretches it to the display size and loads the banners. loadBanners fills items with four
 * entries, each using the launcher icon, and asks the base class to refresh. A StartHandler given
 * this fragment is created along with the instance.
 */
package cn.obterel.scard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.meta.BannerVO;

import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;

public class StartFragment  extends BaseBannerFragment{

	/**
	 * getHandler and getMainHandler both return this field, so a handler passed to setHandler
	 * changes what both return.
	 */
	private Handler handler = new StartHandler(this);

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_start, null);
	}

	public Handler getMainHandler() {
		return handler;
	}
	

	@Bind(R.id.viewpager)
	ViewPager viewpager;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View ret = super.onCreateView(inflater, container, savedInstanceState);
		
		ButterKnife.bind(this, rootView);
		
		sizeViewPager();
		
		loadBanners();
		
		return ret;
	}
	
	private void sizeViewPager(){
		
		// Reads the default display's width and height in pixels, which requires the fragment to
		// be attached to an activity. The pager's existing layout params are resized and set back
		// so the new size is applied.
		WindowManager mWindowManager=(WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
		int width = mWindowManager.getDefaultDisplay().getWidth();
		int height = mWindowManager.getDefaultDisplay().getHeight();
		
		ViewGroup.LayoutParams param = viewpager.getLayoutParams();
		
		param.width = width;
		param.height = height;
		
		viewpager.setLayoutParams(param);
		
	}
	

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	protected void loadBanners(){
		items = new ArrayList<>();
		
		BannerVO b = new BannerVO();
		
		b.setDrawableId(R.drawable.ic_launcher);
		items.add(b);
		
		
		
		b = new BannerVO();
		
		b.setDrawableId(R.drawable.ic_launcher);
		items.add(b);
		
		
		b = new BannerVO();
		
		b.setDrawableId(R.drawable.ic_launcher);
		items.add(b);
		
		
		b = new BannerVO();
		
		b.setDrawableId(R.drawable.ic_launcher);
		items.add(b);
		
		// Runs after all four entries are added, so the base class refreshes with the complete
		// list.
		refreshView();
		
	}

}
