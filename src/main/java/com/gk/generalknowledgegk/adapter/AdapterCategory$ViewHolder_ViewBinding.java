/*
 * Fills the four view fields of an AdapterCategory.ViewHolder from its row view by resource id,
 * and nulls them again on unbind. Each lookup fails at construction if the id is missing or the
 * view has another type, and the message names the field. unbind drops its target reference first,
 * so a second call throws instead of running twice.
 */
package com.gk.generalknowledgegk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterCategory$ViewHolder_ViewBinding implements Unbinder {
   private AdapterCategory.ViewHolder target;

   public AdapterCategory$ViewHolder_ViewBinding(AdapterCategory.ViewHolder target, View view) {
      // The target is kept so that unbind can find the holder whose fields it must clear.
      this.target = target;
      target.xTvCategoryTitle = Utils.findRequiredViewAsType(view, R.id.xTvCategoryTitle, "field 'xTvCategoryTitle'", HtmlTextView.class);
      target.xLlData = Utils.findRequiredViewAsType(view, R.id.xLlData, "field 'xLlData'", LinearLayout.class);
      target.xRlLeftCategory = Utils.findRequiredViewAsType(view, R.id.xRlLeftCategory, "field 'xRlLeftCategory'", RelativeLayout.class);
      target.xTvLeftCategory = Utils.findRequiredViewAsType(view, R.id.xTvLeftCategory, "field 'xTvLeftCategory'", TextView.class);
   }

   @Override
   public void unbind() {
      AdapterCategory.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.xTvCategoryTitle = null;
         target.xLlData = null;
         target.xRlLeftCategory = null;
         target.xTvLeftCategory = null;
      }
   }
}
