/*
 * Lists offline technology entries held in Realm query results, showing each name as HTML and
 * flagging unwatched entries with a marker view. It reuses the raw_sub_category row layout, so its
 * ViewHolder binds the same three view ids as the sub-category list. A tap on the title or on the
 * row container calls onClickTechnology's onClick with that row's entry.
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
import com.gk.generalknowledgegk.interfaces.onClickTechnology;
import com.gk.generalknowledgegk.model.modelOffline.offlineTechnology;

import io.realm.RealmResults;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterTechnology extends RecyclerView.Adapter<AdapterTechnology.ViewHolder> {

    Context context;
    /**
     * These are the caller's RealmResults, and every count and item lookup goes straight to them.
     */
    RealmResults<offlineTechnology> technologyList;
    onClickTechnology mListener;

    public AdapterTechnology(Context context, RealmResults<offlineTechnology> technologyList, onClickTechnology mListener) {
        this.context = context;
        this.technologyList = technologyList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is shared with the sub-category list, so both adapters depend on the same
        // view ids.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_sub_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final offlineTechnology technology = technologyList.get(position);
        // getName() is rendered as HTML, and embedded img tags load into the title view itself.
        holder.xTvCategoryTitle.setHtml(technology.getName(), new HtmlHttpImageGetter(holder.xTvCategoryTitle));
        // Listeners are set fresh on every bind so that a recycled holder reports its current
        // entry.
        holder.xTvCategoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(technology);
            }
        });
        holder.xLlData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(technology);
            }
        });

        // The marker is hidden for watched entries and shown otherwise. Setting it in both
        // branches clears any state left over from the row's previous item.
        if (technology.isWatched()) {
            holder.xRlLeftCategory.setVisibility(View.GONE);
        } else {
            holder.xRlLeftCategory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the live size of the results at the moment RecyclerView asks.
        return technologyList.size();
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
