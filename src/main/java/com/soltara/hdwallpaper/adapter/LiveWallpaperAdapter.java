/*
 * Feeds a list of online live wallpapers into a RecyclerView and mixes in native ad rows from
 * AdManager. getItemViewType marks every fifth position after the first as an ad, and
 * onCreateViewHolder inflates the matching ad or image layout. onBindViewHolder fills the ad, if
 * any are loaded, and then loads the thumbnail built from the wallpaper id at that position. The
 * item count equals the wallpaper list size, so ad rows take positions inside that range rather
 * than being added to it. Clicks hand the LiveWallpaper at the bound position to the
 * ImageListener.
 */
package com.soltara.hdwallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bsoft.core.AdManager;
import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.model.LiveWallpaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class LiveWallpaperAdapter extends RecyclerView.Adapter<LiveWallpaperAdapter.ImageViewHolder> {

    /**
     * View type codes: getItemViewType returns one of them and onCreateViewHolder branches on it.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;

    private Context context;
    private List<LiveWallpaper> wallpapers;
    private List<UnifiedNativeAd> ads;

    private ImageListener listener = null;

    public interface ImageListener {
        void onWallpaperClick(LiveWallpaper wallpaper);
    }

    public LiveWallpaperAdapter(Context context, List<LiveWallpaper> wallpapers, ImageListener listener) {
        this.listener = listener;
        this.wallpapers = wallpapers;
        this.context = context;
        // Keeps the list object AdManager holds at construction, so ads added to that same list
        // later show up on later binds.
        ads = AdManager.getInstance().nativeAds;
    }

    @NonNull
    @Override
    public LiveWallpaperAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        View feedView;
        // AdViewHolder extends ImageViewHolder, which lets both kinds be returned as the adapter's
        // holder type.
        if (viewType == TYPE_AD) {
            feedView = layoutInflater.inflate(R.layout.item_native_ads, viewGroup, false);
            return new AdViewHolder(feedView);
        } else {
            feedView = layoutInflater.inflate(R.layout.item_image_details, viewGroup, false);
            return new ImageViewHolder(feedView);
        }

    }


    // Every fifth row, except the first, holds a native ad.
    @Override
    public int getItemViewType(int position) {
        // Needed because 0 % 5 is 0, which would otherwise make the first row an ad. With it,
        // positions 5, 10 and 15 are ads and position 6 is not.
        if (position == 0) {
            return TYPE_ITEM;
        }
        if (position % 5 == 0) {
            return TYPE_AD;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveWallpaperAdapter.ImageViewHolder viewHolder, int position) {
        final int viewType = getItemViewType(position);
        if (viewType == TYPE_AD) {
            // With no ads loaded, the ad view is hidden with GONE rather than left empty.
            if (!ads.isEmpty()) {
                AdViewHolder adHolder = (AdViewHolder) viewHolder;
                adHolder.adView.setVisibility(View.VISIBLE);
                // Ads cycle by position, e.g. with 3 loaded ads the row at position 10 shows
                // ads.get(1) and position 15 shows ads.get(0).
                UnifiedNativeAd nativeAd = ads.get(position % ads.size());
                populateAdView(nativeAd, adHolder.adView);
            } else {
                AdViewHolder adHolder = (AdViewHolder) viewHolder;
                adHolder.adView.setVisibility(View.GONE);
            }
        }
        // A loading drawable goes into loadingImage with the same center crop and 16-pixel rounded
        // corners as the thumbnail.
        Glide.with(context)
                .load(R.drawable.loading)
                .transform(new CenterCrop(), new RoundedCorners(16))
                .into(viewHolder.loadingImage);

        // Runs for ad rows too. For id 42 the URL is Hosts.cdn() followed by
        // /livewallpapers/live_thumb/42.jpg.
        String urlThumb = Hosts.cdn() + "/livewallpapers/live_thumb/" +wallpapers.get(position).id+".jpg";
        // The full thumbnail is center-cropped and rounded, while a 40x40 request of the same URL
        // serves as a quick preview until it loads.
        Glide.with(context).load(urlThumb)
                .transform(new CenterCrop(), new RoundedCorners(16))
                .thumbnail(
                        Glide.with(context).load(urlThumb)
                                .apply(RequestOptions.overrideOf(40, 40))

                ).into(viewHolder.thumbnail);

        // Captures the bind-time position, so a click reports the wallpaper that was at that index
        // when the row was bound.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {

        listener.onWallpaperClick(wallpapers.get(position));
    }

    /**
     * Fills a native ad view. A missing icon uses INVISIBLE and keeps its space. The rating and
     * advertiser views share a slot: the rating shows when getStarRating() is non-null, otherwise the
     * advertiser text or an invisible placeholder.
     */
    private static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setVisibility(View.VISIBLE);
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The MediaView is registered with the ad view before setNativeAd, so the ad's main media
        // can be placed in it with center cropping.
        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);


        // Set other ad assets.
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

            if (nativeAd.getAdvertiser() != null) {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            } else {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            }
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        // Counts only wallpapers; ads never add rows.
        return wallpapers.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImage;
        ImageView thumbnail;
        ProgressBar progressBar;

        ImageViewHolder(View itemView) {
            super(itemView);
            loadingImage = itemView.findViewById(R.id.image_loading);
            thumbnail = itemView.findViewById(R.id.image_content);
            progressBar = itemView.findViewById(R.id.progress_circular);

        }
    }

    /**
     * Ad rows reuse the image holder's lookups, so loadingImage and thumbnail are also searched
     * for in the ad layout, and adView is the UnifiedNativeAdView found by id ad_view.
     */
    final class AdViewHolder extends ImageViewHolder {
        UnifiedNativeAdView adView;

        AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
        }
    }

}
