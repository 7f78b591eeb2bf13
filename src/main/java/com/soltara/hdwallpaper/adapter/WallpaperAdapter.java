/*
 * Shows one row per wallpaper category, with the category label and a cover picture taken from one
 * of its wallpapers. Every row at a multiple of five after the first uses a native ad layout
 * instead. The category list is shuffled in the constructor, and a click reports the row position
 * to an OnItemClickListener. Ads come from the AdManager singleton's list and are cycled by
 * position; when that list is empty the ad view is hidden.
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
import com.soltara.hdwallpaper.model.WallpaperBatch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    public OnItemClickListener listener = null;
    private Context context;
    private List<WallpaperBatch> categories;
    private List<UnifiedNativeAd> nativeAds;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_AD = 1;
    private List<Wallpaper> pending;
    private Random random = new Random();
    /**
     * Picked once, from 0 to 9, and shared by every row to choose which wallpaper of a category
     * supplies its cover.
     */
    private int itemIndex = random.nextInt(10);

    public WallpaperAdapter(Context context, List<WallpaperBatch> categories) {
        this.context = context;
        this.categories = categories;
        // Shuffles the caller's list in place, so positions reported to the listener match the
        // caller's own list order.
        Collections.shuffle(categories);
        nativeAds = AdManager.getInstance().nativeAds;
    }

    // Every fifth row, except the first one, shows a native ad.
    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 4 and 6 to 9 are items, while 5, 10 and 15 are ads. Ads replace rows
        // rather than being inserted, so the row count stays the size of the category list.
        if (position == 0) {
            return TYPE_ITEM;
        } else if (position % 5 == 0) {
            return TYPE_AD;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The ad holder extends the item holder, which lets onBindViewHolder cast every holder to
        // ItemViewHolder.
        if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.item_native_ads_custom, parent, false);
            return new NativeAdViewHolder(view);
        }
        View view = inflater.inflate(R.layout.custom_row, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        int viewType = getItemViewType(position);
        if (viewType == TYPE_AD && !nativeAds.isEmpty()) {
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            adViewHolder.adView.setVisibility(View.VISIBLE);
            // Ads are reused in a cycle: with three ads, position 5 shows ad 2 and position 10
            // shows ad 1.
            UnifiedNativeAd nativeAd = nativeAds.get(position % nativeAds.size());
            populateAdView(nativeAd, adViewHolder.adView);
        } else if (viewType == TYPE_AD) {
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            // With no ads loaded the ad view is hidden, but the row still goes on to bind a
            // category below.
            adViewHolder.adView.setVisibility(View.GONE);
        }

        WallpaperBatch wallpaperBatch = categories.get(position);
        holder.title.setText(wallpaperBatch.label);
        // Once a category with no more wallpapers than itemIndex is met, the index drops to 0 and
        // stays there for every later bind. For example, an index of 7 meeting a category of 5
        // wallpapers makes that row and all later rows use the first wallpaper.
        if (itemIndex >= wallpaperBatch.wallpapers.size()) {
            itemIndex = 0;
        }
        String path = wallpaperBatch.wallpapers.get(itemIndex).variations.preview.url;
        RequestBuilder<Drawable> request = Glide.with(context).load(path);
        // A 50 by 50 pixel load of the same URL stands in until the full cover is decoded.
        request.thumbnail(Glide.with(context).load(path).apply(RequestOptions.overrideOf(50, 50)));
        request.into(holder.image);
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }

    private WallpaperAdapter setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void onItemClicked(int position, View view) {
        // Clicks are dropped until a listener is assigned to the public field.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        TextView title;
        private ImageView image;
        private ProgressBar progressBar;

        ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            title = rootView.findViewById(R.id.theme_content);
            image = rootView.findViewById(R.id.coverImage);
        }
    }

    final class NativeAdViewHolder extends ItemViewHolder {
        UnifiedNativeAdView adView;

        NativeAdViewHolder(View rootView) {
            super(rootView);
            adView = rootView.findViewById(R.id.ad_view);
        }
    }

    /**
     * Binds one native ad to its view: each asset view is registered with the ad view and then
     * filled. setNativeAd is called last so the ad is attached after all assets are in place.
     */
    private static void populateAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setVisibility(View.VISIBLE);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        NativeAd.Image icon = ad.getIcon();
        // INVISIBLE keeps the icon's space in the layout when the ad has no icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The advertiser name is set only when there is no star rating; with a rating, the
        // advertiser view keeps whatever visibility it already had.
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            if (ad.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
