/*
 * Lists favorite live wallpapers, one row per item. Each row's thumbnail URL is built from the CDN
 * host and the wallpaper's id rather than read from a field on the item. Glide shows a small
 * decode of that file until the full thumbnail loads. Clicks go to a FavoriteListener: tapping the
 * row selects the wallpaper and tapping the favorite icon toggles it. The listener decides what
 * either action does.
 */
package com.soltara.hdwallpaper.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltara.hdwallpaper.api.Hosts;
import com.soltara.hdwallpaper.model.LiveWallpaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class LiveFavoritesAdapter extends RecyclerView.Adapter<LiveFavoritesAdapter.FavoriteViewHolder> {
    private FavoriteListener listener = null;
    private List<LiveWallpaper> items;
    private Context context;

    public LiveFavoritesAdapter(Context context, List<LiveWallpaper> items, FavoriteListener listener) {
        // Both click handlers call the listener without a null check, so it must not be null.
        this.listener = listener;
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_live_favorite, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        // For id 42 this gives the CDN host followed by /livewallpapers/live_thumb/42.jpg.
        String path = Hosts.cdn() + "/livewallpapers/live_thumb/" + items.get(position).id + ".jpg";
        RequestBuilder<Drawable> request = Glide.with(context).load(path);
        // The same URL decoded at 40 by 40 pixels serves as a placeholder until the full thumbnail
        // is decoded.
        request.thumbnail(Glide.with(context).load(path).apply(RequestOptions.overrideOf(40, 40)));
        request.into(holder.image);
        holder.itemView.setOnClickListener((v) -> onPreviewClicked(position, v));
        // The icon has its own click listener, so a tap on it reports a toggle and not a row
        // selection.
        holder.favoriteIcon.setOnClickListener((v) -> onFavoriteClicked(position, v));
    }

    private void onPreviewClicked(int position, View v) {
        listener.onItemSelected(items.get(position));
    }

    private void onFavoriteClicked(int position, View v) {
        // The adapter does not change its list here; any removal and refresh after a toggle is up
        // to the listener.
        listener.onFavoriteToggled(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView favoriteIcon;
        ProgressBar progressBar;

        FavoriteViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_content);
            favoriteIcon = itemView.findViewById(R.id.ic_favorite);
            progressBar = itemView.findViewById(R.id.progress_circular);
        }
    }

    public interface FavoriteListener {
        void onItemSelected(LiveWallpaper wallpaper);
        void onFavoriteToggled(LiveWallpaper wallpaper);
    }
}
