/*
 * Connects the PDF list, the data layout and the swipe-to-refresh layout of
 * MaterialDownloadActivity to its fields, looking each up by id under the activity's decor view.
 * unbind clears them again. The constructor fails if a view is missing or of the wrong type, and a
 * second unbind throws.
 */
package com.gk.generalknowledgegk.pdfViewer;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

public class MaterialDownloadActivity_ViewBinding implements Unbinder {
  private MaterialDownloadActivity target;

  public MaterialDownloadActivity_ViewBinding(MaterialDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialDownloadActivity_ViewBinding(MaterialDownloadActivity target, View source) {
    this.target = target;

    target.xRvPdfList = Utils.findRequiredViewAsType(source, R.id.xRvPdfList, "field 'xRvPdfList'", RecyclerView.class);
    target.xRlData = Utils.findRequiredViewAsType(source, R.id.xRlData, "field 'xRlData'", RelativeLayout.class);
    target.xPullToRefresh = Utils.findRequiredViewAsType(source, R.id.xPullToRefresh, "field 'xPullToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaterialDownloadActivity target = this.target;
    // A null target marks a binding that has already been undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRvPdfList = null;
    target.xRlData = null;
    target.xPullToRefresh = null;
  }
}
