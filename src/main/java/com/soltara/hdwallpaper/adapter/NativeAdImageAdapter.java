/*
 * Supplies a RecyclerView with wallpaper previews, showing list entries flagged as placeholders as
 * native ads instead of images. getItemViewType reads that flag, and onCreateViewHolder inflates
 * either the ad layout or the image layout. onBindViewHolder then either fills an ad from the
 * AdManager singleton's list through populateAdView, or loads the wallpaper image with Glide and
 * attaches a click handler. Where ads appear depends only on which entries of the wallpaper list
 * carry the placeholder flag, not on their positions.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class NativeAdImageAdapter extends RecyclerView.Adapter {
    public static final int TYPE_IMAGE =0;
    public static final int TYPE_AD = 1;
    private List<WallpaperBatch> items;
    /**
     * Set by the constructor; it receives the current adapter position of a clicked image row, and
     * ad rows get no click handler in this class.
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
        // Placeholder entries count as rows, so the count includes the ad slots.
        return this.images.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // An entry with placeholder set becomes an ad row regardless of where it sits; for
        // example, a list with placeholders at indexes 3 and 8 gets ads at exactly those two rows.
        if (images.get(position).placeholder) {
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
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == TYPE_AD) {
            // Ad rows here use item_native_image_adapter, a different layout from the one
            // ImageAdapter inflates for its ads.
            View v = inflater.inflate(R.layout.item_native_image_adapter, viewGroup, false);
            return new AdViewHolder(v);
        }

        // create a new view
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_details, viewGroup, false);
        return new ImageViewHolder(view);
    }
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder h= (ImageViewHolder) holder;
        int viewType = getItemViewType(position);
        // Without loaded ads the placeholder row is kept, but its ad view is set to GONE so the
        // row collapses.
        if (viewType == TYPE_AD && !nativeAds.isEmpty()) {
            AdViewHolder adHolder = (AdViewHolder) h;
            adHolder.adView.setVisibility(View.VISIBLE);
            // The ad is chosen cyclically by position: with 4 loaded ads, a placeholder at
            // position 9 shows ad 9 % 4 = 1.
            populateAdView(this.nativeAds.get(position % this.nativeAds.size()), adHolder.adView);
        }else if (viewType == TYPE_AD){
            AdViewHolder adHolder = (AdViewHolder) h;
            adHolder.adView.setVisibility(View.GONE);
        } else {
            // Only image rows read a wallpaper URL, so placeholder entries are never asked for a
            // preview. The index comes from getAdapterPosition rather than from the position
            // argument.
            String bitmapUrl = this.images.get(h.getAdapterPosition()).variations.preview.url;
            // The loading drawable and the real image get the same center crop and 16-pixel
            // rounded corners, so the two views line up.
            RequestBuilder<Drawable> loadingRequest = Glide.with(this.context).load(R.drawable.loading).transform(new CenterCrop(), new RoundedCorners(16));
            loadingRequest.into(h.imageLoading);
            RequestBuilder<Drawable> fullSizeRequest = Glide.with(this.context).load(bitmapUrl).transform( new CenterCrop(),new RoundedCorners(16));
            // A 40 by 40 decode of the same URL serves as the thumbnail, so a small preview shows
            // while the full-size image loads.
            fullSizeRequest.thumbnail(Glide.with(this.context).load(bitmapUrl).apply(com.bumptech.glide.request.RequestOptions.overrideOf(40, 40)));
            fullSizeRequest.into(h.imageContent);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The holder's adapter position is read when the click happens, so the
                    // listener gets the row's index at that moment even if items moved after
                    // binding.
                    NativeAdImageAdapter.this.listener.onItemClick(h.getAdapterPosition());
                }
            });
        }
    }

    /**
     * The wallpaper list is held as given, and the ad list is read once from the AdManager
     * singleton; both are only read later, at bind time.
     */
    public NativeAdImageAdapter(Context context, List<Wallpaper> images, OnItemClickListener listener) {
        this.listener = listener;
        this.images = images;
        this.context = context;
        this.nativeAds= AdManager.getInstance().nativeAds;
    }


    /**
     * Registers each asset view on the ad view, fills it from the native ad, and hides assets the
     * ad lacks, before the ad is attached with setNativeAd.
     */
    private static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setVisibility(View.VISIBLE);
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // INVISIBLE keeps the icon's space, so an ad without an icon leaves the rest of the
            // row in place.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable( icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The advertiser is only shown when there is no star rating.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                // The advertiser view stays invisible when the ad has neither a star rating nor an
                // advertiser name.
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Attached only after all asset views have been registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
