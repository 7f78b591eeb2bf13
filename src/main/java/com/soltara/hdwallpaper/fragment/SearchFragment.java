/*
 * Runs a wallpaper search screen: a text field whose search action clears the shared result list,
 * shows a spinner and enqueues a request handled by SearchResultCallback, which fills the list and
 * refreshes a three-column grid. setupViews reads the binding, so onCreateView must have run
 * first. The list, adapter and binding are package-visible so the callback can write to them
 * directly. Tapping a result opens PhotoViewerFragment with the same list, and page changes
 * reported by the viewer scroll the grid to match.
 */
package com.soltara.hdwallpaper.fragment;

import android.content.Context;
import android.text.Editable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bsoft.core.AdHelper;
import com.bsoft.core.BannerAdLoader;
import com.soltara.hdwallpaper.adapter.ImageAdapter;
import com.soltara.hdwallpaper.adapter.NativeAdImageAdapter;
import com.soltara.hdwallpaper.api.ThemeApi;
import com.soltara.hdwallpaper.binding.SearchBinding;
import com.soltara.hdwallpaper.model.Wallpaper;
import com.soltara.hdwallpaper.util.KeyboardUtils;
import com.soltara.hdwallpaper.view.GridSpacingDecoration;
import com.mobile.magic.dynamic.wallpaperhd.R;

import java.util.ArrayList;
import java.util.List;

public final class SearchFragment extends BaseFragment implements ImageAdapter.OnItemClickListener, NativeAdImageAdapter.OnItemClickListener, PhotoViewerFragment.PhotoViewerListener {

    /**
     * Results shared with SearchResultCallback, which appends to it, and with the adapter; after a
     * response it may also hold ad placeholder entries.
     */
    List<Wallpaper> items = new ArrayList<>();

    private GridLayoutManager gridLayoutManager;

    NativeAdImageAdapter resultAdapter;

    SearchBinding binding;

@Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached to container here (false), because the fragment system adds the
        // returned view itself.
        binding = androidx.databinding.DataBindingUtil.inflate(inflater,R.layout.fragment_search_layout, container, false);

        return binding.getRoot();

    }

@Override
    protected final void setupViews() {
        binding.backButton.setOnClickListener(v -> onClearClick(v));

        Context context = requireActivity();
        // showSoftInput acts on the focused view, so the field takes focus first.
        binding.searchView.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.searchView, InputMethodManager.SHOW_FORCED);
        binding.searchView.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v,actionId,event));

        binding.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Builds the grid: three columns, with SearchSpanLookup asking resultAdapter for each
        // position's view type so ad rows span all three columns and wallpapers take one.
        GridSpacingDecoration decor = new GridSpacingDecoration(this.context);

        gridLayoutManager = new GridLayoutManager(this.context, 3);
        resultAdapter = new NativeAdImageAdapter(this.context,items,this);
        gridLayoutManager.setSpanSizeLookup(new SearchSpanLookup(this,resultAdapter));

        binding.recycleSearch.setLayoutManager(gridLayoutManager);

        binding.recycleSearch.setAdapter(resultAdapter);
        binding.recycleSearch.addItemDecoration(decor);
    }

    /**
     * Leaves the search screen by popping the back stack and closes the keyboard; with no fragment
     * manager it does nothing.
     */
    private void onClearClick(View v) {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
            KeyboardUtils.hideKeyboard(requireActivity(), binding.searchView);
        }
    }

    /**
     * Loads a banner into binding.adView using the banner unit id from string resources.
     */
    private void loadBannerAd() {
        BannerAdLoader bannerAdLoader = BannerAdLoader.with(requireActivity(), binding.adView);
        bannerAdLoader.setAdUnitId(getString(R.string.admob_banner_id)).load();
    }

    /**
     * Same grid setup as the end of setupViews; running both adds a second spacing decoration to
     * the same RecyclerView.
     */
    private void setupGrid() {
        GridSpacingDecoration decor = new GridSpacingDecoration(context);

        gridLayoutManager = new GridLayoutManager(context, 3);
        resultAdapter = new NativeAdImageAdapter(context,items,this);
        gridLayoutManager.setSpanSizeLookup(new SearchSpanLookup(this,resultAdapter));

        binding.recycleSearch.setLayoutManager(gridLayoutManager);

        binding.recycleSearch.setAdapter(resultAdapter);
        binding.recycleSearch.addItemDecoration(decor);
    }

    /**
     * Installs a span lookup for another adapter and sets the layout manager again so the grid
     * lays out with the new lookup.
     */
    private void updateGridSpan(NativeAdImageAdapter nativeAdImageAdapter) {
        gridLayoutManager.setSpanSizeLookup(new SearchSpanLookup(this,nativeAdImageAdapter));

        binding.recycleSearch.setLayoutManager(gridLayoutManager);
    }

    /**
     * Same sequence as the search action in onEditorAction: hide the empty message, clear results,
     * show the spinner, then request results for the current text.
     */
    private void resetAndSearch() {
        binding.textNoImage.setVisibility(View.GONE);
        items.clear();
        resultAdapter.notifyDataSetChanged();
        binding.progressCircular.setVisibility(View.VISIBLE);
        ThemeApi.getInstance().search(binding.searchView.getText().toString(), 15).enqueue(new SearchResultCallback(this));
    }

    /**
     * Requests results without clearing, so SearchResultCallback appends them after the current
     * items.
     */
    private void fetchSearchResults() {
        ThemeApi.getInstance().search(binding.searchView.getText().toString(), 15).enqueue(new SearchResultCallback(this));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a query; returning true consumes it, and false
        // lets other actions take their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.textNoImage.setVisibility(View.GONE);
            // The list is cleared and the adapter notified before the request, because the
            // callback appends rather than replaces.
            items.clear();
            resultAdapter.notifyDataSetChanged();
            binding.progressCircular.setVisibility(View.VISIBLE);
            ThemeApi.getInstance().search(binding.searchView.getText().toString(), 15).enqueue(new SearchResultCallback(this));
            return true;
        }
        return false;
    }


@Override
    public final void onItemClick(int position) {
        // The viewer gets the full items list, so this position indexes the same entries the grid
        // shows.
        replaceFragment(PhotoViewerFragment.newInstance(this.items, position, this), false);


        // AdHelper.showAd runs only when the current millisecond count is even, so roughly half of
        // the taps trigger it.
        long r = System.currentTimeMillis() % 2;
        if (r == 0) {
            AdHelper.showAd();
        }
    }


@Override
    public final void onPageChanged(int position) {
        // Keeps the grid in step with the viewer by scrolling to the page index it reports.
        binding.recycleSearch.scrollToPosition(position);
    }

    @Override
    public final void onNearLastPage() {
    }
}
