/*
 * Finds the title, download icon, row container and new-item icon in an AdapterPdfMaterial row and
 * assigns them to the holder. unbind sets them back to null. Each lookup requires its id to exist
 * with the expected view class, and each binding object can be unbound once.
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

public class AdapterPdfMaterial$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so any later unbind throws.
   */
  private AdapterPdfMaterial.ViewHolder target;

  @UiThread
  public AdapterPdfMaterial$ViewHolder_ViewBinding(AdapterPdfMaterial.ViewHolder target,
      View source) {
    this.target = target;

    target.xTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.xTvCategoryTitle, "field 'xTvCategoryTitle'", HtmlTextView.class);
    target.xIvDownload = Utils.findRequiredViewAsType(source, R.id.xIvDownload, "field 'xIvDownload'", ImageView.class);
    target.xLlData = Utils.findRequiredViewAsType(source, R.id.xLlData, "field 'xLlData'", LinearLayout.class);
    target.xIvNew = Utils.findRequiredViewAsType(source, R.id.xIvNew, "field 'xIvNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPdfMaterial.ViewHolder target = this.target;
    // Repeated unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTvCategoryTitle = null;
    target.xIvDownload = null;
    target.xLlData = null;
    target.xIvNew = null;
  }
}
