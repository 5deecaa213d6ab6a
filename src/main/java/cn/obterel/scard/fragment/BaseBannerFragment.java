/*
 * Asks the subclass for its view through createView, reads the tab margin, then starts
 * loadBanners. Whatever loads the banners later calls showBanners, which stores the list and
 * rebuilds the pager. rootView is assigned before loadBanners, so an answer that comes back early
 * still finds the view.
 */
package cn.obterel.scard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obterel.scard.adapter.ImagePagerAdapter;
import cn.obterel.scard.meta.BannerVO;

import com.zhongdoukeji.Scard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab page with a banner strip: the pager R.id.viewpager of its layout shows items.
 */
public abstract class BaseBannerFragment extends Fragment {
    protected View rootView;
    /** The space around the rows of tiles. */
    protected int margin;
    /**
     * refreshView calls isEmpty on this, so showBanners must never be given null.
     */
    protected List<BannerVO> items = new ArrayList<BannerVO>();

    public abstract View createView(LayoutInflater inflater);

    /** Loads the banners; they are shown with showBanners. */
    protected void loadBanners() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater);
        margin = getResources().getDimensionPixelSize(R.dimen.tabs_margin);
        loadBanners();
        return rootView;
    }

    /** Shows these banners; the strip is hidden while there are none. */
    public void showBanners(List<BannerVO> banners) {
        items = banners;
        refreshView();
    }

    public void refreshView() {
        // The pager must exist in the layout that createView returns.
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.viewpager);
        pager.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // Each refresh builds a new adapter over the current list instead of updating the old one.
        pager.setAdapter(new ImagePagerAdapter(getActivity(), items));
    }
}
