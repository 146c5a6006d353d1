/*
 * Lists offline current items from a Realm query in a RecyclerView, inflating raw_sub_category for
 * each row. A bind hides the badge for items marked watched and shows it for the rest, then
 * renders the item's name as HTML. Taps on the title or the row container go to the onClickCurrent
 * listener with that item. Items and count are read from the RealmResults each time, so the list
 * follows what the query holds at bind time.
 */
package com.gk.generalknowledgegk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.interfaces.onClickCurrent;
import com.gk.generalknowledgegk.model.modelOffline.offlineCurrent;

import io.realm.RealmResults;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterCurrent extends RecyclerView.Adapter<AdapterCurrent.ViewHolder> {
   Context context;
   RealmResults<offlineCurrent> currentsList;
   onClickCurrent mListener;

   public AdapterCurrent(Context context, RealmResults<offlineCurrent> currentsList, onClickCurrent mListener) {
      this.context = context;
      this.currentsList = currentsList;
      this.mListener = mListener;
   }

   @Override
   public int getItemCount() {
      return this.currentsList.size();
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      // Both listeners capture this item, and each bind installs new ones, so a recycled row
      // reports the item it shows now.
      final offlineCurrent current = this.currentsList.get(position);
      // Both branches must stay: a recycled holder keeps its last visibility.
      if (current.isWatched()) {
         holder.xRlLeftCategory.setVisibility(View.GONE);
      } else {
         holder.xRlLeftCategory.setVisibility(View.VISIBLE);
      }

      // The image getter fetches the sources of any img tags in the name and draws them into this
      // view.
      holder.xTvCategoryTitle.setHtml(current.getName(), new HtmlHttpImageGetter(holder.xTvCategoryTitle));
      holder.xTvCategoryTitle.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            mListener.onClick(current);
         }
      });
      holder.xLlData.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            mListener.onClick(current);
         }
      });
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
      // The inflated layout must contain xLlData, xRlLeftCategory and xTvCategoryTitle, or the
      // ViewHolder's binding fails as soon as it is created.
      return new ViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.raw_sub_category, group, false));
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.xLlData)
      LinearLayout xLlData;
      @BindView(R.id.xRlLeftCategory)
      RelativeLayout xRlLeftCategory;
      @BindView(R.id.xTvCategoryTitle)
      HtmlTextView xTvCategoryTitle;

      public ViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }
}
