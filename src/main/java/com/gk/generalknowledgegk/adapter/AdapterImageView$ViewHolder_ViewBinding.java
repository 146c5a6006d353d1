/*
 * Looks up the three child views of an AdapterImageView row by resource id and stores them in the
 * holder's fields. unbind sets those fields back to null. The constructor must run before the
 * holder's views are used, and unbind works only once for each binding object.
 */
package com.gk.generalknowledgegk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterImageView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this field to null first, so a later second call can be
   * detected.
   */
  private AdapterImageView.ViewHolder target;

  @UiThread
  public AdapterImageView$ViewHolder_ViewBinding(AdapterImageView.ViewHolder target, View source) {
    this.target = target;

    target.xTvShortNameText = Utils.findRequiredViewAsType(source, R.id.xTvShortNameText, "field 'xTvShortNameText'", HtmlTextView.class);
    target.xLlData = Utils.findRequiredViewAsType(source, R.id.xLlData, "field 'xLlData'", LinearLayout.class);
    target.xIvShortNameImage = Utils.findRequiredViewAsType(source, R.id.xIvShortNameImage, "field 'xIvShortNameImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterImageView.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTvShortNameText = null;
    target.xLlData = null;
    target.xIvShortNameImage = null;
  }
}
