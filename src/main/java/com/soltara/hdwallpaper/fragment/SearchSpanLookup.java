package com.soltara.hdwallpaper.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.soltara.hdwallpaper.adapter.NativeAdImageAdapter;

/**
 * Gives the ad view type a width of 3 spans and every other type 1 span.
 */
final class SearchSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchFragment fragment;
    final NativeAdImageAdapter adapter;

    SearchSpanLookup(SearchFragment searchFragment, NativeAdImageAdapter nativeAdImageAdapter) {
        this.fragment = searchFragment;
        this.adapter = nativeAdImageAdapter;
    }

    @Override
    public final int getSpanSize(int position) {
        return this.adapter.getItemViewType(position) == NativeAdImageAdapter.TYPE_AD ? 3 : 1;
    }
}
