/*
 * Supplies banner pages to a RecyclingPagerAdapter, which hands earlier page views back for reuse.
 * getView binds the banner at the given position to a holder kept as the view's tag. The holder's
 * click opens the banner's link in WebViewActivity. Because the holder keeps the banner last bound
 * to it, a tap always acts on the banner the page is showing.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.WebViewActivity;
import cn.obterel.scard.meta.BannerVO;

import com.zhongdoukeji.Scard.R;

import java.util.List;

/**
 * Banner pages: a local drawable or the banner's image, with its title; a tap opens its link.
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter {
    final Context context;
    /**
     * Kept as passed; getCount reads the list's size on every call.
     */
    final List<BannerVO> banners;

    public ImagePagerAdapter(Context context, List<BannerVO> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_banner, container, false);
            holder = new ViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.banner = banners.get(position);
        holder.title.setText(holder.banner.getTitle());
        // A drawable id of 0 means the banner has no local picture, so the page loads the image
        // URL instead. A nonzero id uses the drawable and the URL is ignored.
        if (holder.banner.getDrawableId() != 0) {
            holder.image.setImageResource(holder.banner.getDrawableId());
        } else {
            SCardApplication.getImageLoader().displayImage(holder.banner.getImgUrl(), holder.image);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.banner_image)
        ImageView image;
        @Bind(R.id.banner_title)
        TextView title;
        final ImagePagerAdapter adapter;
        /**
         * Set on every bind; click reads it.
         */
        BannerVO banner;

        ViewHolder(ImagePagerAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        void click(View view) {
            // A banner with an empty or null link does nothing when tapped.
            if (!TextUtils.isEmpty(banner.getUrl())) {
                // The banner's title also becomes the title of the web page screen.
                adapter.context.startActivity(new Intent(adapter.context, WebViewActivity.class)
                        .putExtra("httpUrl", banner.getUrl()).putExtra("title", banner.getTitle()));
            }
        }
    }
}
