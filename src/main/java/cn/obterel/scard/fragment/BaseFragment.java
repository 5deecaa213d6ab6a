/*
 * Sends the base class's banner load to loadAdvertisements. It also keeps the last list shown in
 * advertisements before the base class displays it.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.meta.BannerVO;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab page whose banner strip shows advertisements.
 */
public abstract class BaseFragment extends BaseBannerFragment {
    protected List<BannerVO> advertisements = new ArrayList<BannerVO>();

    protected void loadAdvertisements() {
    }

    @Override
    protected void loadBanners() {
        loadAdvertisements();
    }

    @Override
    public void showBanners(List<BannerVO> banners) {
        advertisements = banners;
        super.showBanners(banners);
    }
}
