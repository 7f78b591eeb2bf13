/*
 * Shows locally cached live wallpapers as thumbnails with a multi-select mode coordinated with the
 * DownloadLiveWallpaperFragment passed in as selection. Each CachedWallpaper's pinned flag holds
 * whether it is selected. The fragment's inActionMode and allSelected fields decide checkbox
 * visibility and the all-selected state. In action mode a click flips pinned and reports through
 * selection.onItemChecked. Outside it, a click hands the whole CachedWallpaper to the
 * LiveListener, while long clicks always go to the listener by position.
 */
package com.soltara.hdwallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.soltara.hdwallpaper.fragment.DownloadLiveWallpaperFragment;
import com.soltara.hdwallpaper.model.CachedWallpaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveViewHolder> {
    private Context context;
    List<CachedWallpaper> items;


    DownloadLiveWallpaperFragment selection;


    LiveListener listener = null;

    /**
     * onItemClick receives the item itself, while onItemLongClick receives a position and returns
     * whether the long click was consumed.
     */
    public interface LiveListener {
        void onItemClick(CachedWallpaper cachedWallpaper);

        boolean onItemLongClick(int position);
    }

    public LiveAdapter(Context context, List<CachedWallpaper> images, LiveListener listener, DownloadLiveWallpaperFragment selection) {
        this.listener = listener;
        this.items = images;
        this.context = context;
        this.selection = selection;

    }

    @NonNull
    @Override
    public LiveAdapter.LiveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_live_downloaded, viewGroup, false);

        return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveAdapter.LiveViewHolder viewHolder, int position) {

        // The checkbox state comes from the item at viewHolder.getAdapterPosition(), and the thumbnail from the
        // item at position.
        CachedWallpaper wallpaper = items.get(viewHolder.getAdapterPosition());
        // The image source is the item's title string, requested once at full size and once at
        // 40x40 as a quick preview.
        String urlThumb = items.get(position).title;
        Glide.with(context).load(urlThumb).thumbnail(
                Glide.with(context).load(urlThumb).
                        apply(RequestOptions.overrideOf(40, 40))
        ).into(viewHolder.thumbnail);


        viewHolder.checkBox.setChecked(wallpaper.pinned);

        // Outside action mode the checkbox is GONE, so it takes no space in the row.
        if (selection.inActionMode) {
            if (selection.allSelected) {
                viewHolder.checkBox.setChecked(wallpaper.pinned);
            }
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return items.size();

    }

    final class LiveViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ProgressBar progressBar;
        AppCompatCheckBox checkBox;

        LiveViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_content);
            progressBar = itemView.findViewById(R.id.progress_circular);
            checkBox = itemView.findViewById(R.id.checkbox);

            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (selection.inActionMode) {
                    if (isChecked) {
                        // The position is read when the event fires, so the flag goes to the item
                        // this holder currently shows.
                        items.get(getAdapterPosition()).pinned = true;

                        // The scan stops at the first unpinned item, so allSelected becomes true
                        // only when every item is pinned, e.g. when the one remaining unpinned
                        // item of five is checked.
                        boolean allSelected = true;
                        for (CachedWallpaper item : items) {
                            if (!item.pinned) {
                                allSelected = false;
                                break;
                            }
                        }
                        if (allSelected) {
                            selection.allSelected = true;


                        }
                    } else {
                        // Unchecking any item clears allSelected.
                        selection.allSelected = false;
                        items.get(getAdapterPosition()).pinned = false;
                    }
                    selection.onItemChecked(checkBox, getAdapterPosition());
                }
            });

            itemView.setOnClickListener(this::onItemClick);
            itemView.setOnLongClickListener(this::onItemLongClick);
        }

        private void onItemClick(View v) {

            if (selection.inActionMode) {

                selection.allSelected = false;

                // pinned is flipped before setChecked, so the checkbox listener, which runs when
                // the checked state changes, sees the value already written.
                if (items.get(getAdapterPosition()).pinned) {
                    items.get(getAdapterPosition()).pinned = false;
                    checkBox.setChecked(items.get(getAdapterPosition()).pinned);
                } else {
                    items.get(getAdapterPosition()).pinned = true;
                    checkBox.setChecked(items.get(getAdapterPosition()).pinned);
                }
                selection.onItemChecked(checkBox, getAdapterPosition());

            } else {
                listener.onItemClick(items.get(getAdapterPosition()));
            }

            // Cleared after every click in either mode.
            selection.allSelected = false;
        }

        private boolean onItemLongClick(View v) {

            return listener.onItemLongClick(getAdapterPosition());
        }
    }
}
