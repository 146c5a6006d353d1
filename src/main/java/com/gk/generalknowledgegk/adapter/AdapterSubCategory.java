/*
 * Lists offline sub-categories held in Realm query results, showing each name as HTML and showing
 * a marker view only while the item is unwatched. Rows are inflated from raw_sub_category, and the
 * ViewHolder binds the title, container and marker through ButterKnife. A tap on either the title
 * or the row container calls onSubCategoryClick with that row's item.
 */
package com.gk.generalknowledgegk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.interfaces.onClickCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory;

import io.realm.RealmResults;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterSubCategory extends RecyclerView.Adapter<AdapterSubCategory.ViewHolder> {

    Context context;
    /**
     * The RealmResults passed in are kept as they are, and size and items are read from them
     * whenever the adapter is asked.
     */
    RealmResults<offlineSubCategory> subCategoryList;
    onClickCategory mListener;

    public AdapterSubCategory(Context context, RealmResults<offlineSubCategory> subCategoryList, onClickCategory mListener) {
        this.context = context;
        this.subCategoryList = subCategoryList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public AdapterSubCategory.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_sub_category, parent, false);
        return new AdapterSubCategory.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSubCategory.ViewHolder holder, int position) {
        final offlineSubCategory subCategory = subCategoryList.get(position);
        // The sub-category name is rendered as HTML, and any img tags load their images into this
        // same view.
        holder.xTvCategoryTitle.setHtml(subCategory.getSubCategoryName(), new HtmlHttpImageGetter(holder.xTvCategoryTitle));
        // The title and the container each get a listener, so a tap on either reaches the same
        // callback. Both listeners are replaced on every bind so that recycled rows report their
        // current item.
        holder.xTvCategoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSubCategoryClick(subCategory);
            }
        });
        holder.xLlData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSubCategoryClick(subCategory);
            }
        });

        // The marker is visible only for unwatched items. Both branches set visibility so that a
        // recycled row does not keep the previous item's state.
        if (subCategory.isWatched()) {
            holder.xRlLeftCategory.setVisibility(View.GONE);
        } else {
            holder.xRlLeftCategory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The item count tracks the current size of the results on each call.
        return subCategoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.xTvCategoryTitle)
        HtmlTextView xTvCategoryTitle;
        @BindView(R.id.xLlData)
        LinearLayout xLlData;
        @BindView(R.id.xRlLeftCategory)
        RelativeLayout xRlLeftCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
