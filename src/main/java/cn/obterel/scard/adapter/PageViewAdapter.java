/*
 * Pages through a fixed list of views. Each page's key object is the view itself, which is why
 * isViewFromObject compares by identity, and pages are added to and removed from the ViewPager by
 * their position in that list.
 */
package cn.obterel.scard.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PageViewAdapter extends PagerAdapter {
	private List<View> views;

	public PageViewAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}
}
