/*
 * Lists offline job entries from Realm query results in the raw_sub_category row, the same layout
 * AdapterNotification uses. Each bound row shows the HTML name with its date and time. A left-side
 * marker is shown or hidden by the entry's watched flag. Taps on the title or the row send the job
 * to the onClickJob listener. The results are read directly on each bind, not copied.
 */
package com.gk.generalknowledgegk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.interfaces.onClickJob;
import com.gk.generalknowledgegk.model.modelOffline.offlineJob;

import io.realm.RealmResults;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterJob extends RecyclerView.Adapter<AdapterJob.ViewHolder> {

    Context context;
    /**
     * Realm results are read through get and size during binding. Realm confines them to the
     * thread that opened the Realm, which here is the UI thread where binding runs.
     */
    RealmResults<offlineJob> jobList;
    onClickJob mListener;

    public AdapterJob(Context context, RealmResults<offlineJob> jobList, onClickJob mListener) {
        this.context = context;
        this.jobList = jobList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_sub_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final offlineJob job = jobList.get(position);

        // These are made visible on every bind, so the date-time block and separator show whatever
        // the shared layout's default visibility is.
        holder.xLlDateTime.setVisibility(View.VISIBLE);
        holder.xView.setVisibility(View.VISIBLE);
        // Image tags in the job name are loaded into the title view through HtmlHttpImageGetter.
        holder.xTvCategoryTitle.setHtml(job.getName(), new HtmlHttpImageGetter(holder.xTvCategoryTitle));
        holder.xTvDate.setText(job.getDate());
        holder.xTvTime.setText(job.getTime());

        // The title needs its own listener because, once clickable, it takes taps before the row
        // container would see them. Both paths report the same job.
        holder.xTvCategoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(job);
            }
        });
        holder.xLlData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(job);
            }
        });

        // An unwatched job shows the left marker and a watched one hides it. Both branches set
        // visibility so a recycled holder does not keep the previous row's state.
        if (job.isWatched()) {
            holder.xRlLeftCategory.setVisibility(View.GONE);
        } else {
            holder.xRlLeftCategory.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return jobList.size();
    }

    /**
     * Holder fields are package-private so AdapterJob$ViewHolder_ViewBinding can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.xTvTime)
        TextView xTvTime;
        @BindView(R.id.xTvDate)
        TextView xTvDate;
        @BindView(R.id.xLlDateTime)
        LinearLayout xLlDateTime;
        @BindView(R.id.xView)
        View xView;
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
