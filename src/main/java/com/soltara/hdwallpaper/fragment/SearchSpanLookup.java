package com.soltara.hdwallpaper.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.soltara.hdwallpaper.adapter.NativeAdImageAdapter;

/**
 * Gives view type 1 a width of 3 spans and every other type 1 span.
 */
final class SearchSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchFragment fragment;
    final NativeAdImageAdapter adapter;

    SearchSpanLookup(SearchFragment searchFragment, NativeAdImageAdapter nativeAdImageAdapter) {
        this.fragment = searchFragment;
        this.adapter = nativeAdImageAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        return this.adapter.getItemViewType(i) == 1 ? 3 : 1;
    }
}
