/*
 * Binds the views of the home screen layout to fields on a HomeActivity and clears them again. The
 * one-argument constructor looks views up under the activity's window decor view, and the
 * two-argument one searches any given root. Each field is filled by view ID and expected type.
 * After unbind, the fields are null and a second unbind throws.
 */
package com.gk.generalknowledgegk.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Uses the whole window as the search root, so this only works after the activity's content
     * view has been set.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the ID is missing
        // from the layout or the view has another type.
        target.xRvHomeList = Utils.findRequiredViewAsType(source, R.id.xRvHomeList, "field 'xRvHomeList'", RecyclerView.class);
        target.xRvHomeDrawerList = Utils.findRequiredViewAsType(source, R.id.xRvHomeDrawerList, "field 'xRvHomeDrawerList'", RecyclerView.class);
        target.xLlHome = Utils.findRequiredViewAsType(source, R.id.xLlHome, "field 'xLlHome'", LinearLayout.class);
        target.xLlShare = Utils.findRequiredViewAsType(source, R.id.xLlShare, "field 'xLlShare'", LinearLayout.class);
        target.xLlRate = Utils.findRequiredViewAsType(source, R.id.xLlRate, "field 'xLlRate'", LinearLayout.class);
        target.xLlAbout = Utils.findRequiredViewAsType(source, R.id.xLlAbout, "field 'xLlAbout'", LinearLayout.class);
        target.xLlMoreApp = Utils.findRequiredViewAsType(source, R.id.xLlMoreApp, "field 'xLlMoreApp'", LinearLayout.class);
        target.xLlPrivacy = Utils.findRequiredViewAsType(source, R.id.xLlPrivacy, "field 'xLlPrivacy'", LinearLayout.class);
        target.xTvVersionApp = Utils.findRequiredViewAsType(source, R.id.xTvVersionApp, "field 'xTvVersionApp'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so a repeated call hits the check above.
        this.target = null;

        target.xRvHomeList = null;
        target.xRvHomeDrawerList = null;
        target.xLlHome = null;
        target.xLlShare = null;
        target.xLlRate = null;
        target.xLlAbout = null;
        target.xLlMoreApp = null;
        target.xLlPrivacy = null;
        target.xTvVersionApp = null;
    }
}
