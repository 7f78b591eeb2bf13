/*
 * Shows downloaded wallpapers as a grid of thumbnails with a multi-select mode driven by the
 * DownloadImageFragment passed in as selection. Each row reads and writes the selected flag of its
 * LocalWallpaper. The fragment's inActionMode and allChecked fields decide whether checkboxes show
 * and whether every item counts as chosen. Outside action mode, clicks go to the DownloadListener.
 * Inside it, a click or checkbox change flips the item's flag and reports to
 * selection.toggleSelection. Long clicks reach the listener in every mode.
 */
package com.soltara.hdwallpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.soltara.hdwallpaper.fragment.DownloadImageFragment;
import com.soltara.hdwallpaper.model.LocalWallpaper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.List;

public final class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
    private Context context;
    /**
     * The list passed in is kept, not copied, and the selected flags on its items are the
     * selection state, so the caller and this adapter see the same flags.
     */
    List<LocalWallpaper> downloads;

    DownloadImageFragment selection;

    DownloadListener listener = null;

    /**
     * onItemClick is called only outside action mode, and onItemLongClick is called in every mode.
     * Its returned boolean becomes the long-click listener's result, where true consumes the
     * event.
     */
    public interface DownloadListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

    public DownloadAdapter(Context context, List<LocalWallpaper> downloads, DownloadListener listener, DownloadImageFragment selection) {
        this.listener = listener;
        this.context = context;
        this.downloads = downloads;
        this.selection = selection;
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_download, viewGroup, false);
        return new DownloadViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder viewHolder, int position) {

        LocalWallpaper wallpaper = downloads.get(position);
        // The same URL is also requested at 40x40 as a quick low-resolution preview that shows
        // until the full image loads, then cross-fades to it.
        Glide.with(context).load(wallpaper.thumbUrl).thumbnail(
                Glide.with(context).load(wallpaper.thumbUrl).
                        override(40, 40)

        ).transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.thumbnail);

        viewHolder.checkBox.setChecked(downloads.get(position).selected);

        // Checkboxes appear only in action mode; otherwise GONE removes them from the row's
        // layout.
        if (selection.inActionMode) {
            if (selection.allChecked) {
                viewHolder.checkBox.setChecked(downloads.get(position).selected);
            }
            viewHolder.checkBox.setVisibility(View.VISIBLE);

        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    final class DownloadViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private AppCompatCheckBox checkBox;

        private DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_content);
            checkBox = itemView.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (selection.inActionMode) {
                    if (isChecked) {

                        // getAdapterPosition is read when the event fires, so the flag lands on
                        // the item the holder currently shows, not the one it was first bound to.
                        downloads.get(getAdapterPosition()).selected = true;

                        // The scan stops at the first unselected item, so allChecked turns true
                        // only when none is left, e.g. when the last unchecked item of three gets
                        // checked.
                        boolean allSelected = true;
                        for (LocalWallpaper item : downloads) {
                            if (!item.selected) {
                                allSelected = false;
                                break;
                            }
                        }
                        if (allSelected) {
                            selection.allChecked = true;


                        }
                    } else {
                        // Unchecking any single item ends the all-selected state.
                        selection.allChecked = false;
                        downloads.get(getAdapterPosition()).selected = false;
                    }
                    selection.toggleSelection(checkBox,getAdapterPosition());
                }
            });
            itemView.setOnClickListener(this::onItemClick);
            itemView.setOnLongClickListener(this::onItemLongClick);
        }

        private void onItemClick(View v) {

            if (selection.inActionMode) {

                LocalWallpaper wallpaper = downloads.get(getAdapterPosition());
                selection.allChecked = false;

                // The flag is flipped before setChecked, so the checkbox listener, which runs when
                // the checked state changes, sees the value already written.
                if (wallpaper.selected) {
                    wallpaper.selected = false;
                    checkBox.setChecked(wallpaper.selected);
                } else {
                    wallpaper.selected = true;
                    checkBox.setChecked(wallpaper.selected);
                }
                selection.toggleSelection(checkBox, getAdapterPosition());

            } else {
                listener.onItemClick(getAdapterPosition());
            }

            // allChecked is cleared after every click, whether or not action mode is on.
            selection.allChecked = false;
        }

        private boolean onItemLongClick(View v) {

            return listener.onItemLongClick(getAdapterPosition());
        }
    }

}
