/*
 * Parses the response as a JSON array of banners and hands it, as a new mutable list, to the
 * fragment that asked for it.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.meta.BannerVO;
import cn.obterel.scard.util.LogUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The answer of an advertisement list (agent, education or school) goes to the tab's banner strip.
 */
class AdvertisementHandler extends TextHttpResponseHandler {
    final BaseBannerFragment fragment;

    AdvertisementHandler(BaseBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // Gson gives null for an empty body, and the check below covers that case.
        BannerVO[] banners = new Gson().fromJson(response, BannerVO[].class);
        // The answer is dropped when the fragment's view is gone, because showBanners looks up the
        // pager inside rootView.
        if (banners != null && fragment.getView() != null) {
            fragment.showBanners(new ArrayList<BannerVO>(Arrays.asList(banners)));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        LogUtils.log(response);
    }
}
