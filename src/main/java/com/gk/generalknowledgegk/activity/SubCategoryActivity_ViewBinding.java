/*
 * Looks up a SubCategoryActivity's list, pull-to-refresh and empty-state views by resource id,
 * stores them in its fields, and nulls them again on unbind. The one-argument constructor searches
 * the activity's window decor view through the two-argument one. Construction fails if a view is
 * missing or has the wrong type.
 */
package com.gk.generalknowledgegk.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gk.generalknowledgegk.R;

public class SubCategoryActivity_ViewBinding implements Unbinder {
   private SubCategoryActivity target;

   public SubCategoryActivity_ViewBinding(SubCategoryActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   public SubCategoryActivity_ViewBinding(SubCategoryActivity target, View view) {
      this.target = target;
      target.xRvSubCategoryList = Utils.findRequiredViewAsType(view, R.id.xRvSubCategoryList, "field 'xRvSubCategoryList'", RecyclerView.class);
      target.xPullToRefresh = Utils.findRequiredViewAsType(view, R.id.xPullToRefresh, "field 'xPullToRefresh'", SwipeRefreshLayout.class);
      target.xLlNoData = Utils.findRequiredViewAsType(view, R.id.xLlNoData, "field 'xLlNoData'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      SubCategoryActivity target = this.target;
      // A null target means unbind already ran, so a second call fails instead of passing
      // silently.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.xRvSubCategoryList = null;
         target.xPullToRefresh = null;
         target.xLlNoData = null;
      }
   }
}
