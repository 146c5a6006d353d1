/*
 * Resolves the seven views of an AdapterJob row and stores them in the holder: the date and time
 * texts and their container, a separator view, the HTML title, the row container and a left-side
 * marker layout. unbind sets them all back to null. Each typed lookup checks the view's class, so
 * an id that points at a different widget type fails when the row is created, not later when it is
 * drawn.
 */
package com.gk.generalknowledgegk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterJob$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, so a repeated call hits the check below.
   */
  private AdapterJob.ViewHolder target;

  @UiThread
  public AdapterJob$ViewHolder_ViewBinding(AdapterJob.ViewHolder target, View source) {
    this.target = target;

    target.xTvTime = Utils.findRequiredViewAsType(source, R.id.xTvTime, "field 'xTvTime'", TextView.class);
    target.xTvDate = Utils.findRequiredViewAsType(source, R.id.xTvDate, "field 'xTvDate'", TextView.class);
    target.xLlDateTime = Utils.findRequiredViewAsType(source, R.id.xLlDateTime, "field 'xLlDateTime'", LinearLayout.class);
    // No type check here because the field is declared as plain View, so any widget with this id
    // is accepted.
    target.xView = Utils.findRequiredView(source, R.id.xView, "field 'xView'");
    target.xTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.xTvCategoryTitle, "field 'xTvCategoryTitle'", HtmlTextView.class);
    target.xLlData = Utils.findRequiredViewAsType(source, R.id.xLlData, "field 'xLlData'", LinearLayout.class);
    target.xRlLeftCategory = Utils.findRequiredViewAsType(source, R.id.xRlLeftCategory, "field 'xRlLeftCategory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterJob.ViewHolder target = this.target;
    // Guards against unbinding twice. Once cleared, this object cannot be reused for the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTvTime = null;
    target.xTvDate = null;
    target.xLlDateTime = null;
    target.xView = null;
    target.xTvCategoryTitle = null;
    target.xLlData = null;
    target.xRlLeftCategory = null;
  }
}
