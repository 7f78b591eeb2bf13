// Stand-in for com.a.a.a.p, the page transformer both viewers set, from a shrunk library nothing
// identifies: it leaves the pages in place.
package com.a.a.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class p implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
