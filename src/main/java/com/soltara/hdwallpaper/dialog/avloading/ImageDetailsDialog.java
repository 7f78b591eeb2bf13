package com.soltara.hdwallpaper.dialog.avloading;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ah;
import androidx.annotation.ai;
import androidx.databinding.m;

import com.soltara.hdwallpaper.binding.FragmentDialogDetailsBinding;
import com.soltara.hdwallpaper.model.LocalWallpaper;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dialog listing the date, size, url, thumbUrl and name of a LocalWallpaper.
 */
public final class ImageDetailsDialog extends androidx.fragment.app.b_2 implements View.OnClickListener {

    private FragmentDialogDetailsBinding binding;
    private LocalWallpaper wallpaper;


    /**
     * The wallpaper is kept only in this field. The dialog must be built through this method
     * before its view is set up, because the setup reads the wallpaper's fields.
     */
    public static ImageDetailsDialog newInstance(LocalWallpaper wallpaper) {
        ImageDetailsDialog fragment = new ImageDetailsDialog();
        fragment.wallpaper = wallpaper;
        return fragment;
    }

    @Override
    public View a(@ah LayoutInflater inflater, ViewGroup container) {


        if (j_3 != null && j_3.getWindow() != null) {
            j_3.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            j_3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        binding = m.a(inflater, R.layout.fragment_dialog_details, container);

        return binding.c;
    }


    @Override
    public void z() {
        super.z();
        if (j_3 != null && j_3.getWindow() != null) {
            // The existing attributes are read, changed and written back, so all other window
            // attributes keep their values. Full width, height fitted to content.
            WindowManager.LayoutParams params = j_3.getWindow().getAttributes();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            j_3.getWindow().setAttributes(params);
        }
    }

    @Override
    public void a(@ah View view, @ai Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        j_3.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Month names follow the default locale. The timestamp is read as milliseconds since the
        // epoch.
        String dateStr = new SimpleDateFormat("dd MMM yyyy").format(new Date(wallpaper.timestamp));
        dateStr = p().getResources().getString(R.string.date) + ": " + dateStr;
        // wallpaper.size is taken as a byte count and turned into a readable size string.
        final String size = Formatter.formatFileSize(o(), wallpaper.size);
        binding.textSize.setText(p().getResources().getString(R.string.size) + ": " + size);
        binding.dateText.setText(dateStr);
        binding.textResolution.setText(p().getResources().getString(R.string.resolution) + ": " + wallpaper.url);
        binding.textPath.setText((p().getResources().getString(R.string.path)) + ": " + wallpaper.thumbUrl);
        binding.textName.setText(p().getResources().getString(R.string.name) + ": " + wallpaper.name);
        binding.closeButton.setOnClickListener(this);
    }


    @SuppressLint("SetTextI18n")
    private void populateViews() {

        String dateStr = new SimpleDateFormat("dd MMM yyyy").format(new Date(wallpaper.timestamp));
        dateStr = p().getResources().getString(R.string.date) + ": " + dateStr;
        final String size = Formatter.formatFileSize(o(), wallpaper.size);
        binding.textSize.setText(p().getResources().getString(R.string.size) + ": " + size);
        binding.dateText.setText(dateStr);
        binding.textResolution.setText(p().getResources().getString(R.string.resolution) + ": " + wallpaper.url);
        binding.textPath.setText((p().getResources().getString(R.string.path)) + ": " + wallpaper.thumbUrl);
        binding.textName.setText(p().getResources().getString(R.string.name) + ": " + wallpaper.name);
        binding.closeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            // Only a view with id R.id.close_btn dismisses the dialog. Clicks from any other view
            // do nothing.
            j_3.dismiss();
        }
    }
}
