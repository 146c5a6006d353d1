/*
 * Fills the ten view fields of an AdapterHome.ViewHolder from its row view by resource id. These
 * cover both the drawer form and the home form of the row, plus the count badge. Each lookup fails
 * at construction if the id is absent or the view's type differs, and the message names the field.
 * unbind nulls every field and the target, and it throws if called again.
 */
package com.gk.generalknowledgegk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

public class AdapterHome$ViewHolder_ViewBinding implements Unbinder {
   private AdapterHome.ViewHolder target;

   public AdapterHome$ViewHolder_ViewBinding(AdapterHome.ViewHolder target, View view) {
      // Stored so that unbind can reach the same holder later.
      this.target = target;
      target.xIvNew = Utils.findRequiredViewAsType(view, R.id.xIvNew, "field 'xIvNew'", ImageView.class);
      target.xIvIcon = Utils.findRequiredViewAsType(view, R.id.xIvIcon, "field 'xIvIcon'", ImageView.class);
      target.xTvTitle = Utils.findRequiredViewAsType(view, R.id.xTvTitle, "field 'xTvTitle'", TextView.class);
      target.xIvDrawerIcon = Utils.findRequiredViewAsType(view, R.id.xIvDrawerIcon, "field 'xIvDrawerIcon'", ImageView.class);
      target.xTvDrawerTitle = Utils.findRequiredViewAsType(view, R.id.xTvDrawerTitle, "field 'xTvDrawerTitle'", TextView.class);
      // The card is the only view that AdapterHome gives a click listener.
      target.xCvData = Utils.findRequiredViewAsType(view, R.id.xCvData, "field 'xCvData'", CardView.class);
      target.xLlDrawer = Utils.findRequiredViewAsType(view, R.id.xLlDrawer, "field 'xLlDrawer'", LinearLayout.class);
      target.xLlHome = Utils.findRequiredViewAsType(view, R.id.xLlHome, "field 'xLlHome'", LinearLayout.class);
      target.xTvLeftCategory = Utils.findRequiredViewAsType(view, R.id.xTvLeftCategory, "field 'xTvLeftCategory'", TextView.class);
      target.xRlLeftCategory = Utils.findRequiredViewAsType(view, R.id.xRlLeftCategory, "field 'xRlLeftCategory'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      AdapterHome.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling the stored target first makes any later unbind hit the check above and throw.
         this.target = null;
         target.xIvNew = null;
         target.xIvIcon = null;
         target.xTvTitle = null;
         target.xIvDrawerIcon = null;
         target.xTvDrawerTitle = null;
         target.xCvData = null;
         target.xLlDrawer = null;
         target.xLlHome = null;
         target.xTvLeftCategory = null;
         target.xRlLeftCategory = null;
      }
   }
}
