/*
 * ButterKnife binder for CategoryActivity. It looks up the category RecyclerView, the
 * SwipeRefreshLayout and the no-data LinearLayout in the source view and writes them into the
 * activity's fields. unbind sets the same three fields back to null.
 */
package com.gk.generalknowledgegk.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

/**
 * Binds the list, the refresh layout and the no-data view of CategoryActivity.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;

    public CategoryActivity_ViewBinding(CategoryActivity target) {
        // Searching the decor view only works after the activity has called setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // holds another view type, so the layout must contain all three ids.
        target.xRvCategoryList = Utils.findRequiredViewAsType(source, R.id.xRvCategoryList, "field 'xRvCategoryList'", RecyclerView.class);
        target.xPullToRefresh = Utils.findRequiredViewAsType(source, R.id.xPullToRefresh, "field 'xPullToRefresh'", SwipeRefreshLayout.class);
        target.xLlNoData = Utils.findRequiredViewAsType(source, R.id.xLlNoData, "field 'xLlNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRvCategoryList = null;
        target.xPullToRefresh = null;
        target.xLlNoData = null;
    }
}
