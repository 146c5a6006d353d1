/*
 * Shows a Realm query result of offline categories as a RecyclerView list, with one raw_category
 * row per item. Each bind renders the category name as HTML and sends taps on the title or on the
 * row container to the onClickCategory listener with that category. It also asks RealmController
 * for a count, keyed by the category's type id and id, to fill a corner badge. Size and items come
 * straight from the RealmResults on each call, with no copy.
 */
package com.gk.generalknowledgegk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.interfaces.onClickCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineCategory;
import com.gk.generalknowledgegk.realm.RealmController;

import io.realm.RealmResults;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.ViewHolder> {
   Context context;
   RealmResults<offlineCategory> categoryList;
   onClickCategory mListener;

   public AdapterCategory(Context context, RealmResults<offlineCategory> categoryList, onClickCategory mListener) {
      this.context = context;
      this.categoryList = categoryList;
      this.mListener = mListener;
   }

   @Override
   public int getItemCount() {
      return this.categoryList.size();
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      // setOnClickListener replaces the holder's earlier listeners, so a recycled row always
      // reports the category bound last.
      final offlineCategory category = this.categoryList.get(position);
      // HtmlHttpImageGetter lets img tags in the name load over HTTP into this same text view.
      holder.xTvCategoryTitle.setHtml(category.getCategoryName(), new HtmlHttpImageGetter(holder.xTvCategoryTitle));
      holder.xTvCategoryTitle.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            mListener.onCategoryClick(category);
         }
      });
      holder.xLlData.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            mListener.onCategoryClick(category);
         }
      });
      // The badge below depends only on this count for the category's type and id.
      int categoryTotalSize = RealmController.getInstance().getCategoryTotalSize(category.getTypeId(), category.getId());
      // A zero or negative count hides the badge entirely.
      if (categoryTotalSize <= 0) {
         holder.xRlLeftCategory.setVisibility(View.GONE);
      } else {
         // Above 99 the real count is kept and a plus sign is added: 150 shows "150+", 99 shows
         // "99" and 42 shows "42".
         if (categoryTotalSize > 99) {
            holder.xTvLeftCategory.setText(categoryTotalSize + "+");
         } else {
            holder.xTvLeftCategory.setText("" + categoryTotalSize);
         }

         // Visibility is set in both branches because a recycled holder may still be GONE from an
         // earlier row whose count was zero.
         holder.xRlLeftCategory.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
      return new ViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.raw_category, group, false));
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.xLlData)
      LinearLayout xLlData;
      @BindView(R.id.xRlLeftCategory)
      RelativeLayout xRlLeftCategory;
      @BindView(R.id.xTvCategoryTitle)
      HtmlTextView xTvCategoryTitle;
      @BindView(R.id.xTvLeftCategory)
      TextView xTvLeftCategory;

      public ViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }
}
