/*
 * ButterKnife binder. The constructor stores the details HtmlTextView in the activity's field, and
 * unbind clears it once.
 */
package com.gk.generalknowledgegk.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds the details view of CategoryDetailActivity.
 */
public class CategoryDetailActivity_ViewBinding implements Unbinder {
    private CategoryDetailActivity target;

    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
        // Uses the decor view as the source, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
        this.target = target;

        target.xTvDetails = Utils.findRequiredViewAsType(source, R.id.xTvDetails, "field 'xTvDetails'", HtmlTextView.class);
    }

    @Override
    public void unbind() {
        CategoryDetailActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xTvDetails = null;
    }
}
