/*
 * Binds the HTML text view and image view of the short-name details layout to a
 * ShortNameDetailsActivity, looking them up under the window's decor view or a given root. unbind
 * clears both fields and refuses a second call.
 */
package com.gk.generalknowledgegk.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ShortNameDetailsActivity_ViewBinding implements Unbinder {
    private ShortNameDetailsActivity target;

    public ShortNameDetailsActivity_ViewBinding(ShortNameDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShortNameDetailsActivity_ViewBinding(ShortNameDetailsActivity target, View source) {
        this.target = target;

        // The text field must be an HtmlTextView, not a plain TextView, or the lookup fails.
        target.xTvShortNameText = Utils.findRequiredViewAsType(source, R.id.xTvShortNameText, "field 'xTvShortNameText'", HtmlTextView.class);
        target.xIvShortNameImage = Utils.findRequiredViewAsType(source, R.id.xIvShortNameImage, "field 'xIvShortNameImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShortNameDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xTvShortNameText = null;
        target.xIvShortNameImage = null;
    }
}
