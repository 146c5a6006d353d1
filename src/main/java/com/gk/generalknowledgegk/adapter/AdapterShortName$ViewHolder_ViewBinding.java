/*
 * Fills the three view fields of an AdapterShortName.ViewHolder by looking up each id in the given
 * row view, and clears them again in unbind. The constructor binds everything up front. Unbind can
 * succeed only once, because it drops its target before clearing the fields.
 */
package com.gk.generalknowledgegk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterShortName$ViewHolder_ViewBinding implements Unbinder {
  private AdapterShortName.ViewHolder target;

  public AdapterShortName$ViewHolder_ViewBinding(AdapterShortName.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or its view is not of the
    // requested type.
    target.xTvShortNameText = Utils.findRequiredViewAsType(source, R.id.xTvShortNameText, "field 'xTvShortNameText'", HtmlTextView.class);
    target.xIvShortNameImage = Utils.findRequiredViewAsType(source, R.id.xIvShortNameImage, "field 'xIvShortNameImage'", ImageView.class);
    target.xLlData = Utils.findRequiredViewAsType(source, R.id.xLlData, "field 'xLlData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterShortName.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTvShortNameText = null;
    target.xIvShortNameImage = null;
    target.xLlData = null;
  }
}
