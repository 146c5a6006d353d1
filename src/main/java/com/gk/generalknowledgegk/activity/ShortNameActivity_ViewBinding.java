/*
 * Binds the short-name screen's pager, pull-to-refresh layout and tab strip to fields on a
 * ShortNameActivity, looking them up by ID and type under either the window's decor view or a
 * given root. unbind nulls those three fields and throws if it is called a second time.
 */
package com.gk.generalknowledgegk.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;
import com.google.android.material.tabs.TabLayout;

public class ShortNameActivity_ViewBinding implements Unbinder {
    private ShortNameActivity target;

    public ShortNameActivity_ViewBinding(ShortNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShortNameActivity_ViewBinding(ShortNameActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.xPullToRefresh = Utils.findRequiredViewAsType(source, R.id.xPullToRefresh, "field 'xPullToRefresh'", SwipeRefreshLayout.class);
        // The layout ID here is tabs, while the field it fills is named tabLayout.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ShortNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.xPullToRefresh = null;
        target.tabLayout = null;
    }
}
