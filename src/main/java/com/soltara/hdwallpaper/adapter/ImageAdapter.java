/*
 * Supplies a RecyclerView with wallpaper previews in which every fifth position after the first is
 * shown as a native ad row. getItemViewType picks the row kind from the position alone, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills either kind: it loads
 * wallpaper images through Glide and, for ad rows, copies an ad from the AdManager singleton's
 * list into the ad view through populateAdView. The wallpapers, context, click listener and ad
 * list are all fixed when the adapter is constructed.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bsoft.core.AdManager;
import com.soltara.hdwallpaper.model.Wallpaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class ImageAdapter extends RecyclerView.Adapter {
    private static final int TYPE_IMAGE =0;
    private static final int TYPE_AD = 1;
    /**
     * Package-visible and replaced by the constructor argument; each row click forwards its
     * position here.
     */
    OnItemClickListener listener = null;
    private List<Wallpaper> images;
    private Context context;
    private List<UnifiedNativeAd> nativeAds;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public final int getItemCount() {
        // Ad rows do not add to the count but take the place of a wallpaper index, so a list of 12
        // wallpapers yields 12 rows, two of which (5 and 10) are ad rows.
        return this.images.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is tested first because 0 % 5 is also 0 and would otherwise make the first
        // row an ad.
        if (position == 0) {
            return TYPE_IMAGE;
        }
        if (position % 5 == 0) {
            return TYPE_AD;
        }
        return TYPE_IMAGE;
    }
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageContent;
        ImageView imageLoading;
        ProgressBar progressBar;

        ImageViewHolder(View view) {
            super(view);
            this.imageContent = view.findViewById(R.id.image_content);
            this.imageLoading = view.findViewById(R.id.image_loading);
            this.progressBar = view.findViewById(R.id.progress_circular);
        }
    }
    /**
     * Extends ImageViewHolder so that onBindViewHolder can cast every holder to ImageViewHolder
     * before it checks whether the row is an ad.
     */
    final class AdViewHolder extends ImageViewHolder {
        UnifiedNativeAdView adView;


        AdViewHolder(View view) {
            super(view);
             adView = view.findViewById(R.id.ad_view);
        }
    }
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == TYPE_AD) {
            View v = inflater.inflate(R.layout.item_native_ads, viewGroup, false);
            return new AdViewHolder(v);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_details, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder h= (ImageViewHolder) holder;
        int viewType = getItemViewType(position);
        // With no loaded ads the ad row stays in the list, but its ad view is set to GONE so it
        // takes no space.
        if (viewType == TYPE_AD && !nativeAds.isEmpty()) {
            AdViewHolder adHolder = (AdViewHolder) h;
            adHolder.adView.setVisibility(View.VISIBLE);
            // Ads are reused cyclically by position: with 3 loaded ads, position 10 shows ad 10 %
            // 3 = 1 and position 15 shows ad 0.
            populateAdView(nativeAds.get(position % nativeAds.size()), adHolder.adView);
        }else if (viewType == TYPE_AD){
            AdViewHolder adHolder = (AdViewHolder) h;
            adHolder.adView.setVisibility(View.GONE);
        }

        // Reached for both row kinds; the preview URL is read from the nested variations.preview
        // of the wallpaper at this position.
        String bitmapUrl = this.images.get(position).variations.preview.url;

        // A static loading drawable goes into the separate imageLoading view, cropped and rounded
        // with the same 16-pixel corner radius as the real image.
        RequestBuilder<Drawable> loadingRequest = Glide.with(context).load(R.drawable.loading).transform(new CenterCrop(), new RoundedCorners(16));
        loadingRequest.into(h.imageLoading);

        RequestBuilder<Drawable> fullSizeRequest = Glide.with(context).load(bitmapUrl).transform( new CenterCrop(),new RoundedCorners(16));
        // A 40 by 40 decode of the same URL is set as the thumbnail, so a small low-detail version
        // appears before the full-size image finishes.
        fullSizeRequest.thumbnail(Glide.with(context).load(bitmapUrl).apply(com.bumptech.glide.request.RequestOptions.overrideOf(40, 40)));
        fullSizeRequest.into(h.imageContent);

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reports the position captured when this row was bound, not the holder's current
                // adapter position.
                ImageAdapter.this.listener.onItemClick(position);
            }
        });
    }
    /**
     * Wires the ad view's child views to the native ad's assets, fills them, and only then hands
     * the ad to the view with setNativeAd. Optional assets that the ad lacks are hidden.
     */
    private static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setVisibility(View.VISIBLE);
        MediaView mediaView = adView.findViewById(R.id.ad_media);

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
            // INVISIBLE keeps the icon's space, so the surrounding layout does not shift when an
            // ad has no icon.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The advertiser is only shown when there is no star rating.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The ad list is read once from the AdManager singleton here, and ad rows later index into
     * that list as it stands at bind time.
     */
    public ImageAdapter(Context context, List<Wallpaper> images, OnItemClickListener listener) {
        this.listener = listener;
        this.images = images;
        this.context = context;
        this.nativeAds= AdManager.getInstance().nativeAds;
    }
}
