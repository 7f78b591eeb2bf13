/*
 * Shows a dialog with details of one locally stored wallpaper: its name, date, size and two more
 * text fields, plus a close button. newInstance puts the wallpaper into the fragment arguments.
 * onCreateView inflates the data-binding layout and reads the wallpaper back from those arguments.
 * onViewCreated, which runs after it, needs both to fill the text views. onResume widens the
 * dialog window to the full width of the parent.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.soltara.hdwallpaper.binding.FragmentDialogDetailsBinding;
import com.soltara.hdwallpaper.model.LocalWallpaper;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageDetailsDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private FragmentDialogDetailsBinding binding;
    private LocalWallpaper wallpaper;


    /**
     * The wallpaper is kept in this field and in the arguments, from which onCreateView reads it
     * back, so a dialog the system re-creates (rotation, process restore) shows it too.
     */
    public static ImageDetailsDialog newInstance(LocalWallpaper wallpaper) {
        ImageDetailsDialog fragment = new ImageDetailsDialog();
        fragment.wallpaper = wallpaper;
        Bundle args = new Bundle();
        args.putSerializable("wallpaper", wallpaper);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Before the dialog is shown, its window can be null. The animation style and the no-title
        // flag are applied only when it exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_details, container, false);
        // requireArguments throws if the fragment was built without newInstance, because then no
        // arguments are set.
        wallpaper = (LocalWallpaper) requireArguments().getSerializable("wallpaper");

        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The size is set at this point, once the dialog's window is shown. The window takes the
        // full width, and its height follows the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Uses the default locale, pattern "dd MMM yyyy", and reads timestamp as milliseconds
        // since the epoch, as the Date constructor expects.
        String dateStr = new SimpleDateFormat("dd MMM yyyy").format(new Date(wallpaper.timestamp));
        dateStr = requireContext().getResources().getString(R.string.date) + ": " + dateStr;
        // Turns the byte count into a short readable string with a unit, formatted for the
        // context's locale.
        final String size = Formatter.formatFileSize(getContext(), wallpaper.size);
        binding.textSize.setText(requireContext().getResources().getString(R.string.size) + ": " + size);
        binding.dateText.setText(dateStr);
        binding.textResolution.setText(requireContext().getResources().getString(R.string.resolution) + ": " + wallpaper.url);
        binding.textPath.setText((requireContext().getResources().getString(R.string.path)) + ": " + wallpaper.thumbUrl);
        binding.textName.setText(requireContext().getResources().getString(R.string.name) + ": " + wallpaper.name);
        // Clicks come back to onClick below, which checks the view id.
        binding.closeButton.setOnClickListener(this);
    }


    @SuppressLint("SetTextI18n")
    private void populateViews() {

        String dateStr = new SimpleDateFormat("dd MMM yyyy").format(new Date(wallpaper.timestamp));
        dateStr = requireContext().getResources().getString(R.string.date) + ": " + dateStr;
        final String size = Formatter.formatFileSize(getContext(), wallpaper.size);
        binding.textSize.setText(requireContext().getResources().getString(R.string.size) + ": " + size);
        binding.dateText.setText(dateStr);
        binding.textResolution.setText(requireContext().getResources().getString(R.string.resolution) + ": " + wallpaper.url);
        binding.textPath.setText((requireContext().getResources().getString(R.string.path)) + ": " + wallpaper.thumbUrl);
        binding.textName.setText(requireContext().getResources().getString(R.string.name) + ": " + wallpaper.name);
        binding.closeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only a view with the close_btn id dismisses the dialog; clicks from any other view are
        // ignored.
        if (v.getId() == R.id.close_btn) {
            getDialog().dismiss();
        }
    }
}
