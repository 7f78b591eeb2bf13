/*
 * Supplies ViewPager pages for a list of favorite items, each page a zoomable PhotoView showing
 * the item's full image. instantiateItem inflates a page and starts a Glide load of urlImage,
 * showing a 100×100 load of urlPreview in the meantime. It then adds the page to the container and
 * returns it as the page key. destroyItem removes the page, and isViewFromObject matches a page to
 * its key by identity. A tap on any image goes to OnCachedImageListener.onImageClick.
 */
package com.soltara.hdwallpaper.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.soltara.hdwallpaper.db.ItemFavorite;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class CachedImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<ItemFavorite> items;
    private int mode;
    OnCachedImageListener listener;

    /**
     * Callback for a tap on any page image. It receives no position, so the receiver decides what
     * the tap means.
     */
    public interface OnCachedImageListener {
        void onImageClick();
    }

    public CachedImagePagerAdapter(Context context, List<ItemFavorite> items, int mode, OnCachedImageListener listener) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with no parent; container.addView below attaches it, and the
        // returned view serves as the page key.
        View layout = LayoutInflater.from(context).inflate(R.layout.pager_item, null);
        PhotoView photoView = layout.findViewById(R.id.image);
        final ProgressBar progress = layout.findViewById(R.id.progress_circular);

        String url = getItem(position).urlImage;
        String thumb = getItem(position).urlPreview;

        // DiskCacheStrategy.ALL keeps both the original download and the decoded, resized image in
        // Glide's disk cache.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder<Drawable> main = Glide.with(context)
                .load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        // Returning false lets Glide still deliver the error to the target. The
                        // listener only hides the spinner, whether the load fails or succeeds.
                        return false;
                    }

                    private boolean hideProgress() {
                        progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                });
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(thumb)
                .apply(RequestOptions
                        .overrideOf(100, 100));
        // The thumbnail request runs alongside the main load, and its image shows only until the
        // full image arrives. overrideOf(100, 100) keeps it small.
        main.thumbnail(request);
        main.apply(options)
                .into(photoView);
        container.addView(layout);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // listener must be non-null, or a tap on the image throws.
                listener.onImageClick();
            }
        });
        return layout;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    private ItemFavorite getItem(int position) {
        return items.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returns the inflated layout itself as
        // the key.
        return (obj == view);
    }
}
