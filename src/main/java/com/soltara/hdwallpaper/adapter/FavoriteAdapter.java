/*
 * Lists favorite wallpapers as thumbnails, each with a favorite icon. Tapping a row reports its
 * position to the FavoriteListener, and tapping the icon hands the ItemFavorite itself to
 * onFavoriteRemove. The adapter never changes items itself; the listener decides what removal
 * means.
 */
package com.soltara.hdwallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltara.hdwallpaper.db.ItemFavorite;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {
    private Context context;
    private List<ItemFavorite> items;

    private FavoriteListener listener = null;

    public interface FavoriteListener {
        void onItemClick(int position);

        void onFavoriteRemove(ItemFavorite wallpaper);

    }

    /**
     * The list is kept, not copied, so the caller must notify the adapter after changing it for
     * rows to match.
     */
    public FavoriteAdapter(Context context, List<ItemFavorite> images, FavoriteListener listener) {
        this.listener = listener;
        this.items = images;
        this.context = context;
    }

    @NonNull
    @Override
    public FavoriteAdapter.FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_favorite, viewGroup, false);
        return new FavoriteAdapter.FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteAdapter.FavoriteViewHolder viewHolder, int position) {
        String urlThumb = items.get(position).urlPreview;
        // Loads urlPreview, with a 40x40 request of the same URL shown as a quick preview until
        // the full image arrives.
        Glide.with(context).load(urlThumb).thumbnail(
                Glide.with(context).load(urlThumb).
                        apply(RequestOptions.overrideOf(40, 40))
        ).into(viewHolder.thumbnail);


        // Both listeners capture the position given at bind time, not the holder's current adapter
        // position, so they map to the right item only while the list matches the last bind.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(position, v));
        viewHolder.favoriteIcon.setOnClickListener(v -> onFavoriteClick(position, v));
    }

    private void onItemClick(int position, View v) {
        listener.onItemClick(position);
    }

    private void onFavoriteClick(int position, View v) {
        // The item object is looked up by the captured position and passed instead of the index.
        listener.onFavoriteRemove(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView favoriteIcon;
        ProgressBar progressBar;

        FavoriteViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_content);
            favoriteIcon = itemView.findViewById(R.id.ic_favorite);
            progressBar = itemView.findViewById(R.id.progress_circular);
        }
    }


}
