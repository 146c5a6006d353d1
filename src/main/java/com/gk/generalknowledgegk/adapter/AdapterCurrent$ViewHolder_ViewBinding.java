/*
 * Fills the title, row container and badge fields of an AdapterCurrent.ViewHolder from the row
 * view by resource id, and nulls them on unbind. A missing id or a view of the wrong type makes
 * construction fail, naming the field. unbind drops its target reference before clearing, so a
 * second call throws.
 */
package com.gk.generalknowledgegk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterCurrent$ViewHolder_ViewBinding implements Unbinder {
   private AdapterCurrent.ViewHolder target;

   public AdapterCurrent$ViewHolder_ViewBinding(AdapterCurrent.ViewHolder target, View view) {
      this.target = target;
      target.xTvCategoryTitle = Utils.findRequiredViewAsType(view, R.id.xTvCategoryTitle, "field 'xTvCategoryTitle'", HtmlTextView.class);
      target.xLlData = Utils.findRequiredViewAsType(view, R.id.xLlData, "field 'xLlData'", LinearLayout.class);
      target.xRlLeftCategory = Utils.findRequiredViewAsType(view, R.id.xRlLeftCategory, "field 'xRlLeftCategory'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      AdapterCurrent.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.xTvCategoryTitle = null;
         target.xLlData = null;
         target.xRlLeftCategory = null;
      }
   }
}
