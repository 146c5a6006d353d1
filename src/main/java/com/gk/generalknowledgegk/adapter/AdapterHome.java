/*
 * Shows a list of modelHome entries in which each row takes one of two forms, a drawer form or a
 * home card, chosen per item by isDrawer. A bind switches the two containers, sets the badge from
 * getLeftCategory, loads the same image URL into both icons and puts the name into both titles.
 * Both forms are filled on every bind, even though one of them is hidden. Clicks on the card go to
 * the onHomeClick listener. The list is the caller's ArrayList, read directly with no copy.
 */
package com.gk.generalknowledgegk.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.interfaces.onHomeClick;
import com.gk.generalknowledgegk.model.modelHome;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterHome extends RecyclerView.Adapter<AdapterHome.ViewHolder> {
   Context context;
   ArrayList<modelHome> homeList;
   onHomeClick mListener;
   Picasso picasso;

   public AdapterHome(Context context, ArrayList<modelHome> homeList, onHomeClick mListener) {
      this.context = context;
      this.homeList = homeList;
      this.mListener = mListener;
      // One Picasso instance per adapter, whose listener prints each failed load. Being the same
      // instance on every bind, it cancels a recycled holder's earlier load, which would
      // otherwise land later and show another section's icon.
      Picasso.Builder builder = new Picasso.Builder(this.context);
      builder.listener(new Picasso.Listener() {
         @Override
         public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
            // Failures are only printed; neither request below sets a placeholder or an error
            // image.
            exception.printStackTrace();
         }
      });
      this.picasso = builder.build();
   }

   @Override
   public int getItemCount() {
      return this.homeList.size();
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      final modelHome home = this.homeList.get(position);
      // Each branch sets both containers, so a recycled holder never shows both forms or neither.
      if (home.isDrawer()) {
         holder.xLlDrawer.setVisibility(View.VISIBLE);
         holder.xLlHome.setVisibility(View.GONE);
      } else {
         holder.xLlDrawer.setVisibility(View.GONE);
         holder.xLlHome.setVisibility(View.VISIBLE);
      }

      // The badge text is shown as given: "0" in any case hides the badge, "12" shows 12, and any
      // other string is shown exactly as it is.
      if (home.getLeftCategory().equalsIgnoreCase("0")) {
         holder.xRlLeftCategory.setVisibility(View.GONE);
      } else {
         holder.xRlLeftCategory.setVisibility(View.VISIBLE);
         holder.xTvLeftCategory.setText(home.getLeftCategory());
      }

      // Goes through this adapter's own Picasso instance, so failures here reach the listener
      // above.
      this.picasso.load(home.getImageUrl()).into(holder.xIvIcon);
      holder.xTvTitle.setText(home.getName());
      // The drawer icon uses the shared Picasso.with instance and skips the memory cache, so each
      // bind loads it again instead of taking a cached bitmap. Failures here never reach this
      // adapter's listener.
      Picasso.with(this.context).load(home.getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.xIvDrawerIcon);
      holder.xTvDrawerTitle.setText(home.getName());
      // Only the card takes clicks; this adapter gives the drawer form no listener.
      holder.xCvData.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            mListener.onClick(home);
         }
      });
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
      return new ViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.raw_home, group, false));
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.xCvData)
      CardView xCvData;
      @BindView(R.id.xIvDrawerIcon)
      ImageView xIvDrawerIcon;
      @BindView(R.id.xIvIcon)
      ImageView xIvIcon;
      @BindView(R.id.xIvNew)
      ImageView xIvNew;
      @BindView(R.id.xLlDrawer)
      LinearLayout xLlDrawer;
      @BindView(R.id.xLlHome)
      LinearLayout xLlHome;
      @BindView(R.id.xRlLeftCategory)
      RelativeLayout xRlLeftCategory;
      @BindView(R.id.xTvDrawerTitle)
      TextView xTvDrawerTitle;
      @BindView(R.id.xTvLeftCategory)
      TextView xTvLeftCategory;
      @BindView(R.id.xTvTitle)
      TextView xTvTitle;

      public ViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }
}
