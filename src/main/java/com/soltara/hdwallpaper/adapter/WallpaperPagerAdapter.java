/*
 * Supplies ViewPager pages for a list of wallpapers, in which placeholder items become native ad
 * pages. Wallpaper pages load the adapted image with Glide into a zoomable PhotoView, show the
 * preview image as a small thumbnail, and report taps through OnWallpaperPageListener.onOpen. Ad
 * pages take the first native ad held by AdManager, if there is one, and bind its assets into a
 * UnifiedNativeAdView. They report taps on the back icon through onBack. Each page is added to the
 * container and returned as its own key, and destroyItem removes it.
 */
package com.soltara.hdwallpaper.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bsoft.core.AdManager;
import com.soltara.hdwallpaper.model.Wallpaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class WallpaperPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Wallpaper> items;
    private int mode;
    WallpaperPagerAdapter.OnWallpaperPageListener listener;

    /**
     * onOpen fires on a tap on a wallpaper image, and onBack on the back icon of an ad page.
     * Neither receives a position.
     */
    public interface OnWallpaperPageListener {
        void onOpen();
        void onBack();
    }

    public WallpaperPagerAdapter(Context context, List<Wallpaper> items, int mode, OnWallpaperPageListener listener) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Placeholder items become ad pages. Every other item must have variations.adapted and
        // variations.preview set, or the image branch throws.
        if (items.get(position).placeholder) {
            View layout = LayoutInflater.from(context).inflate(R.layout.pager_item_ads, null);
            UnifiedNativeAdView adView = layout.findViewById(R.id.ad_view);

            // With no cached ad, the page is still added, with adView left as the layout declares
            // it.
            if (!AdManager.getInstance().nativeAds.isEmpty()) {
                // Always the first ad in the list is used, so ad pages built while the list is
                // unchanged all show the same ad.
                final UnifiedNativeAd nativeAd = AdManager.getInstance().nativeAds.get(0);
                adView.setVisibility(View.VISIBLE);

                MediaView adMedia = adView.findViewById(R.id.ad_media);
                adView.setMediaView(adMedia);
                adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_icon));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                // A missing icon is hidden with INVISIBLE, which keeps its space in the layout.
                NativeAd.Image icon = nativeAd.getIcon();

                if (icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // Without a star rating, the rating view is removed with GONE and the advertiser
                // name fills the slot if there is one. With a rating, the advertiser view is left
                // untouched.
                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                    // Set advertise label when no star rating
                    if (nativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                // setNativeAd comes last, after every asset view is registered and filled.
                adView.setNativeAd(nativeAd);
            }
            layout.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    listener.onBack();
                }
            });
            container.addView(layout);
            return layout;
        } else {
            View layout = LayoutInflater.from(context).inflate(R.layout.pager_item, null);
            PhotoView photoView = layout.findViewById(R.id.image);
            final ProgressBar progress = layout.findViewById(R.id.progress_circular);

            // The full image comes from variations.adapted.url and the smaller one from
            // variations.preview.url.
            String url = getItem(position).variations.adapted.url;
            String thumb = getItem(position).variations.preview.url;

            // Both the original and the resized image are kept in Glide's disk cache, so
            // revisiting a page can skip the download.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            RequestBuilder<Drawable> main = Glide.with(context)
                    .load(url).listener(new RequestListener<Drawable>() {
                        @Override
                        public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            // Returning false lets Glide still deliver the error to the target;
                            // the spinner is hidden on failure and on success alike.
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
            // The 100×100 preview load shows only until the full adapted image arrives.
            main.thumbnail(request);
            main.apply(options)
                    .into(photoView);
            container.addView(layout);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // listener must be non-null, or a tap on the image throws.
                    listener.onOpen();
                }
            });
            return layout;
        }
    }

    /**
     * Binds nativeAd into adView with the same steps as the placeholder branch of instantiateItem.
     * It registers the media, headline, call-to-action, icon, rating and advertiser views, fills
     * them, and then hands the ad to the view.
     */
    private static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setVisibility(View.VISIBLE);

        MediaView adMedia = adView.findViewById(R.id.ad_media);
        adView.setMediaView(adMedia);
        adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            // Set advertise label when no star rating
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }


    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    private Wallpaper getItem(int position) {
        return items.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returns the inflated layout itself as
        // the key, for ad pages and wallpaper pages alike.
        return (obj == view);
    }
}
