/*
 * Plays a downloaded video wallpaper full screen in a loop and offers back, delete, details and
 * set-as-wallpaper actions over it. onCreate reads a CachedWallpaper from the launching intent and
 * uses its title as the local file path for the VideoView. It also wires a tap area that shows or
 * hides the control panels, and sends the four buttons to onClick. The set-wallpaper flow builds a
 * confirmation dialog whose yes handler stores the path through WallpaperPrefs and opens the
 * system live-wallpaper preview for VideoLiveWallpaperService. Deleting removes the file and
 * finishes with RESULT_OK, handing the path back to the caller under videopath.
 */
package com.soltara.hdwallpaper.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.soltara.hdwallpaper.binding.ActivityDetailsDownloadWallpaperBinding;
import com.soltara.hdwallpaper.dialog.avloading.LoadingDialogFragment;
import com.soltara.hdwallpaper.model.CachedWallpaper;
import com.soltara.hdwallpaper.service.VideoLiveWallpaperService;
import com.soltara.hdwallpaper.util.AppUtils;
import com.soltara.hdwallpaper.util.ToastUtils;
import com.soltara.hdwallpaper.util.WallpaperPrefs;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.io.File;
import java.io.IOException;

/**
 * The activity is its own listener for VideoView preparation, errors and completion and for the
 * button clicks, so every callback reads the fields set in onCreate.
 */
public class DetailDownloadLiveWallpaperActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    private static final int REQUEST_CODE = 4097;

    /**
     * Builder for the set-wallpaper dialog. While it is null, the next tap on set_wall builds a
     * new dialog, and each yes or no handler sets it back to null.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog deleteDialog, setWallDialog;

    ActivityDetailsDownloadWallpaperBinding binding;

    private SimpleExoPlayer player;

    private CachedWallpaper videoData;
    private File videoFile;
    private Uri videoUri;

    /**
     * True while the top and bottom panels are hidden. It starts false, so the first tap on the
     * video hides them.
     */
    boolean controlsHidden;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_details_download_wallpaper_layout);
        // The launching intent must carry a CachedWallpaper under videodata. Without it, videoData
        // is null and the next line throws.
        videoData = (CachedWallpaper) getIntent().getSerializableExtra("videodata");

        // videoFile is only used to check that the file still exists before the details dialog
        // opens.
        videoFile = new File(videoData.title);
        // The same title string is parsed as a Uri. MediaPlayer treats a Uri with no scheme as a
        // file path, so a title like /storage/clip.mp4 plays directly.
        videoUri = Uri.parse(videoData.title);

        // Loading is asynchronous. onPrepared hides the spinner and starts playback, onError
        // leaves the screen, and onCompletion restarts the clip.
        binding.videoView.setVideoURI(videoUri);
        binding.videoView.setOnPreparedListener(this);
        binding.videoView.setOnErrorListener(this);
        binding.videoView.setOnCompletionListener(this);

        // Toggles both control panels, and controlsHidden records the current state. Hiding plays
        // slide_up_up on the top bar and slide_down on the bottom bar; showing plays
        // slide_down_down and slide_up.
        binding.viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Animation slideUp = AnimationUtils.loadAnimation(DetailDownloadLiveWallpaperActivity.this, R.anim.slide_up);
                Animation slideUpUp = AnimationUtils.loadAnimation(DetailDownloadLiveWallpaperActivity.this, R.anim.slide_up_up);
                Animation slideDown = AnimationUtils.loadAnimation(DetailDownloadLiveWallpaperActivity.this, R.anim.slide_down);
                Animation slideDownDown = AnimationUtils.loadAnimation(DetailDownloadLiveWallpaperActivity.this, R.anim.slide_down_down);
                if (!controlsHidden) {
                    controlsHidden = true;
                    binding.topContent.setVisibility(View.INVISIBLE);
                    binding.topContent.setAnimation(slideUpUp);
                    binding.bottomContent.setVisibility(View.INVISIBLE);
                    binding.bottomContent.setAnimation(slideDown);
                } else {
                    controlsHidden = false;
                    binding.topContent.setVisibility(View.VISIBLE);
                    binding.bottomContent.setVisibility(View.VISIBLE);
                    binding.topContent.setAnimation(slideDownDown);
                    binding.bottomContent.setAnimation(slideUp);
                }
            }
        });

        binding.backButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);
        binding.setWall.setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupVideo() {
        videoUri = Uri.parse(videoData.title);

        binding.videoView.setVideoURI(videoUri);
        binding.videoView.setOnPreparedListener(this);
        binding.videoView.setOnErrorListener(this);
        binding.videoView.setOnCompletionListener(this);

        binding.viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Animation slideUp = AnimationUtils.loadAnimation(DetailDownloadLiveWallpaperActivity.this, R.anim.slide_up);
                Animation slideUpUp = AnimationUtils.loadAnimation(DetailDownloadLiveWallpaperActivity.this, R.anim.slide_up_up);
                Animation slideDown = AnimationUtils.loadAnimation(DetailDownloadLiveWallpaperActivity.this, R.anim.slide_down);
                Animation slideDownDown = AnimationUtils.loadAnimation(DetailDownloadLiveWallpaperActivity.this, R.anim.slide_down_down);
                if (!controlsHidden) {
                    controlsHidden = true;
                    binding.topContent.setVisibility(View.INVISIBLE);
                    binding.topContent.setAnimation(slideUpUp);
                    binding.bottomContent.setVisibility(View.INVISIBLE);
                    binding.bottomContent.setAnimation(slideDown);
                } else {
                    controlsHidden = false;
                    binding.topContent.setVisibility(View.VISIBLE);
                    binding.bottomContent.setVisibility(View.VISIBLE);
                    binding.topContent.setAnimation(slideDownDown);
                    binding.bottomContent.setAnimation(slideUp);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; an id matching no case does nothing.
        switch (v.getId()) {
            case R.id.back_button: {
                finish();
                break;
            }
            case R.id.delete_btn: {
                showDeleteDialog();
                break;
            }
            case R.id.more_button:
                // The details dialog opens only when the file is still on disk, and it is not
                // cancelable.
                if (videoFile.exists()) {
                    FragmentManager fm = getSupportFragmentManager();
                    LoadingDialogFragment detailsDialog = LoadingDialogFragment.newInstance(videoData);
                    detailsDialog.setCancelable(false);
                    // The details dialog is shown only when a fragment manager is returned; it is
                    // tagged with the fragment's simple class name.
                    if (fm != null) {
                        detailsDialog.show(fm, detailsDialog.getClass().getSimpleName());
                    }
                } else {
                    ToastUtils.showToastRes(this, R.string.file_not_exit, R.drawable.bg_toast_warning);
                }
                break;
            case R.id.set_wall: {
                // The two branches differ only in message and yes handler. When
                // WallpaperPrefs.isLive is false, the first-time message is used and yes goes to
                // onLiveWallpaperConfirmed. Otherwise yes goes to onSetWallpaperConfirmed, which
                // also clears the current wallpaper first.
                if (!WallpaperPrefs.isLive(this)) {
                    // setWallDialog is reset on every tap, so a dialog appears only when
                    // dialogBuilder is null and a new one is built. The yes and no handlers clear
                    // dialogBuilder so the next tap builds again.
                    setWallDialog = null;
                    if (dialogBuilder == null) {
                        dialogBuilder = new AlertDialog.Builder(this);
                        dialogBuilder.setTitle(getResources().getString(R.string.set_wall))
                                .setMessage(getResources().getString(R.string.set_wall_message_fisrt))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.yes, (dialog, which) -> onLiveWallpaperConfirmed(dialog, which))
                                .setNegativeButton(android.R.string.no, (dialog, which) -> onLiveWallpaperCancelled(dialog, which));

                        setWallDialog = dialogBuilder.create();

                        if (setWallDialog.getWindow() != null) {
                            // Setting windowAnimations on the window attributes gives the dialog
                            // the DialogTheme enter and exit animations.
                            setWallDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        }
                    }
                    if (setWallDialog != null && !setWallDialog.isShowing()) {
                        setWallDialog.show();
                    }
                } else {
                    setWallDialog = null;
                    if (dialogBuilder == null) {
                        dialogBuilder = new AlertDialog.Builder(this);
                        dialogBuilder.setTitle(getResources().getString(R.string.set_wall))
                                .setMessage(getResources().getString(R.string.set_wall_message))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.yes, (dialog, which) -> onSetWallpaperConfirmed(dialog, which))
                                .setNegativeButton(android.R.string.no, (dialog, which) -> onSetWallpaperCancelled(dialog, which));

                        setWallDialog = dialogBuilder.create();

                        if (setWallDialog.getWindow() != null) {
                            setWallDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        }
                    }
                    if (setWallDialog != null && !setWallDialog.isShowing()) {
                        setWallDialog.show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Stores the video path before opening the system preview for VideoLiveWallpaperService, where
     * the user confirms the change.
     */
    private void onLiveWallpaperConfirmed(DialogInterface dialog, int which) {
        WallpaperPrefs.setLiveWallpaper(DetailDownloadLiveWallpaperActivity.this, videoData.title);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(DetailDownloadLiveWallpaperActivity.this, VideoLiveWallpaperService.class));
        startActivity(intent);
        dialogBuilder = null;
    }

    private void onLiveWallpaperCancelled(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    /**
     * Builds and shows the same dialog as the live-wallpaper branch of the set_wall click, under
     * the same rule that it is built only while dialogBuilder is null.
     */
    private void showSetWallDialog() {
        setWallDialog = null;
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getResources().getString(R.string.set_wall))
                    .setMessage(getResources().getString(R.string.set_wall_message))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> onSetWallpaperConfirmed(dialog, which))
                    .setNegativeButton(android.R.string.no, (dialog, which) -> onSetWallpaperCancelled(dialog, which));

            setWallDialog = dialogBuilder.create();

            if (setWallDialog.getWindow() != null) {
                setWallDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            }
        }
        if (setWallDialog != null && !setWallDialog.isShowing()) {
            setWallDialog.show();
        }
    }

    private void onSetWallpaperConfirmed(DialogInterface dialog, int which) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // clear() resets the current wallpaper to the system default. An IOException is only
            // printed, and the live wallpaper is still set up.
            wallpaperManager.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
        WallpaperPrefs.setLiveWallpaper(DetailDownloadLiveWallpaperActivity.this, videoData.title);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(DetailDownloadLiveWallpaperActivity.this, VideoLiveWallpaperService.class));
        startActivity(intent);
        dialogBuilder = null;
    }

    private void onSetWallpaperCancelled(DialogInterface dialog, int which) {
        dialogBuilder = null;
    }

    /**
     * Builds a fresh, non-cancelable dialog on every call; only the yes button deletes.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.delete_image_title))
                .setMessage(getResources().getString(R.string.delete_image_message))
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> onDeleteConfirmed(dialog, which))
                .setNegativeButton(android.R.string.no, (dialog, which) -> onDeleteCancelled(dialog, which));
        deleteDialog = builder.create();
        if (deleteDialog.getWindow() != null) {
            deleteDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        }
        deleteDialog.show();
    }

    /**
     * Deletes the file, returns the launching intent with the path under videopath, and finishes,
     * the same steps as onDeleteConfirmed.
     */
    private void returnVideoResult() {
        AppUtils.deleteFile(this, videoData.title);
        Intent data = getIntent();
        data.putExtra("videopath", videoData.title);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The spinner stays up until the player is prepared, then playback starts.
        binding.progressCircular.setVisibility(View.GONE);
        binding.videoView.start();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Any playback error, such as a missing or unreadable file, leaves the screen through
        // onBackPressed.
        onBackPressed();
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Restarting on completion makes the clip loop without end.
        binding.videoView.start();
    }

    /**
     * No does nothing beyond closing the non-cancelable dialog.
     */
    private static void onDeleteCancelled(DialogInterface dialog, int which) {
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // The file is deleted through AppUtils.deleteFile using the same path the player used,
        // before the result is set.
        AppUtils.deleteFile(this, videoData.title);
        // Reusing getIntent() means the result also carries the original videodata extra alongside
        // videopath.
        Intent data = getIntent();
        data.putExtra("videopath", videoData.title);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
