/*
 * Shows wallpapers as rows of images, one row per item in the list given to the constructor. Each
 * bound row loads the item's preview URL through Glide. A tiny decode of the same image is shown
 * while the full one arrives.
 */
package com.soltara.hdwallpaper.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltara.hdwallpaper.model.Wallpaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.ArrayList;
import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private List<Wallpaper> items = new ArrayList<>();
    private Context context;
    private RetryListener listener;

    public ImageListAdapter(Context context, List<Wallpaper> items, RetryListener retryListener) {
        this.context = context;
        // The adapter keeps the caller's list reference rather than a copy, so changes the caller
        // makes appear once the adapter is notified.
        this.items = items;
        this.listener = retryListener;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_home, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String path = items.get(position).variations.preview.url;
        RequestBuilder<Drawable> request = Glide.with(context).load(items.get(position).variations.preview.url);
        // The thumbnail request decodes the same URL at 40 by 40 pixels, so a small preview shows
        // before the full image is ready.
        request.thumbnail(Glide.with(context).load(path).apply(RequestOptions.overrideOf(40, 40)));
        request.into(holder.image);
        // The position is captured when the row is bound, so the list must be re-bound after it
        // changes for a click to refer to the right item.
        holder.image.setOnClickListener((v) -> onItemClicked(position, v));
    }

    private void onItemClicked(int position, View v) {
        // Clicking an image does nothing.
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface RetryListener {
        void onRetry();
    }

    final class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up once here and reused every time this holder is rebound to
            // another position.
            image = itemView.findViewById(R.id.image_content);
        }
    }
}
