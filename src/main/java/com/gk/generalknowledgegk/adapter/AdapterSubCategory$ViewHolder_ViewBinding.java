/*
 * Fills the title, container and marker fields of an AdapterSubCategory.ViewHolder from the row
 * view, and clears them again in unbind. The constructor looks up all three views at once. Unbind
 * works only once, because it drops its target before nulling the fields.
 */
package com.gk.generalknowledgegk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterSubCategory$ViewHolder_ViewBinding implements Unbinder {
  private AdapterSubCategory.ViewHolder target;

  public AdapterSubCategory$ViewHolder_ViewBinding(AdapterSubCategory.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view is not of the expected type.
    target.xTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.xTvCategoryTitle, "field 'xTvCategoryTitle'", HtmlTextView.class);
    target.xLlData = Utils.findRequiredViewAsType(source, R.id.xLlData, "field 'xLlData'", LinearLayout.class);
    target.xRlLeftCategory = Utils.findRequiredViewAsType(source, R.id.xRlLeftCategory, "field 'xRlLeftCategory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdapterSubCategory.ViewHolder target = this.target;
    // A repeated unbind sees the null target and throws, instead of quietly clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTvCategoryTitle = null;
    target.xLlData = null;
    target.xRlLeftCategory = null;
  }
}
