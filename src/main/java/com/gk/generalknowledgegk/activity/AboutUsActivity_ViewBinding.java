/*
 * ButterKnife binder. The constructor looks up the version TextView in the given view and stores
 * it in the activity's field. unbind clears that field once and throws on a second call.
 */
package com.gk.generalknowledgegk.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

/**
 * Binds the version view of AboutUsActivity.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        // Without a source view, the window's decor view is searched, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.xTvVersionApp = Utils.findRequiredViewAsType(source, R.id.xTvVersionApp, "field 'xTvVersionApp'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xTvVersionApp = null;
    }
}
