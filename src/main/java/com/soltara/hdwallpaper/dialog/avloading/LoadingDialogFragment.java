/*
 * Shows a CachedWallpaper's details in a dialog as wide as the screen. newInstance stores the
 * wallpaper both in a field and in the arguments bundle. onCreateView reads it back from the
 * arguments, so the dialog still has it after the fragment is recreated and the field starts
 * empty. onCreateView must run before onViewCreated, which needs both the binding and the
 * wallpaper to fill the five text lines. The close button is the only way out that this code wires
 * up.
 */
package com.soltara.hdwallpaper.dialog.avloading;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.soltara.hdwallpaper.binding.FragmentDialogDetailsLiveWallBinding;
import com.soltara.hdwallpaper.model.CachedWallpaper;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dialog listing the date, size, resolution, path and name of a downloaded live wallpaper: the
 * twin of ImageDetailsDialog. In a CachedWallpaper, title holds the file path, path the media
 * title, lastAccess the size in bytes, label the resolution and startTime the date in ms.
 */
public final class LoadingDialogFragment extends DialogFragment implements View.OnClickListener {

    private FragmentDialogDetailsLiveWallBinding binding;
    private CachedWallpaper video;

    public static LoadingDialogFragment newInstance(CachedWallpaper video) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.video = video;
        Bundle args = new Bundle();
        args.putSerializable("video", video);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Both window changes are made before the dialog's content is set, because
            // requestWindowFeature has to come before that.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_details_live_wall, container, false);
        video = (CachedWallpaper) requireArguments().getSerializable("video");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Applied on every resume, so the dialog always fills the screen width and is only as
            // tall as its content.
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // startTime is in milliseconds and is formatted in the device's default time zone and
        // locale; for example, 0 gives the epoch date.
        String date = new SimpleDateFormat("dd MMM yyyy").format(new Date(video.startTime));
        binding.dateText.setText(getString(R.string.date) + ": " + date);
        // formatFileSize turns the raw byte count into a short, readable size with a unit for the
        // current locale.
        binding.textSize.setText(getString(R.string.size) + ": " + Formatter.formatFileSize(getContext(), video.lastAccess));
        binding.textResolution.setText(getString(R.string.resolution) + ": " + video.label);
        binding.textPath.setText(getString(R.string.path) + ": " + video.title);
        binding.textName.setText(getString(R.string.name) + ": " + video.path);
        binding.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close button has this class as its listener, so other views never reach this
        // check.
        if (v.getId() == R.id.close_btn) {
            getDialog().dismiss();
        }
    }
}
