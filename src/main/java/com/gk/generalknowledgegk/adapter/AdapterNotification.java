/*
 * Displays offline notifications held in Realm query results, using the raw_sub_category row
 * layout. Binding writes the HTML title, date and time and sets the unread marker from the watched
 * flag. Taps on the title or the row pass the notification to onClickNotification. The class
 * matches AdapterJob apart from its item type and listener, so a layout change affects both.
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
import com.gk.generalknowledgegk.interfaces.onClickNotification;
import com.gk.generalknowledgegk.model.modelOffline.offlineNotification;

import io.realm.RealmResults;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterNotification extends RecyclerView.Adapter<AdapterNotification.ViewHolder> {

    Context context;
    /**
     * Live Realm results; their size is reported by getItemCount. Each entry is fetched by
     * position at bind time.
     */
    RealmResults<offlineNotification> notificationList;
    onClickNotification mListener;

    public AdapterNotification(Context context, RealmResults<offlineNotification> notificationList, onClickNotification mListener) {
        this.context = context;
        this.notificationList = notificationList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the returned row to its parent
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_sub_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final offlineNotification notification = notificationList.get(position);

        // Made visible on each bind, so the date, time and separator show for every notification
        // row.
        holder.xLlDateTime.setVisibility(View.VISIBLE);
        holder.xView.setVisibility(View.VISIBLE);
        // HtmlHttpImageGetter draws any images referenced in the notification name inside the
        // title view.
        holder.xTvCategoryTitle.setHtml(notification.getName(), new HtmlHttpImageGetter(holder.xTvCategoryTitle));
        holder.xTvDate.setText(notification.getDate());
        holder.xTvTime.setText(notification.getTime());

        // A clickable title consumes its own taps, so both it and the container forward the same
        // notification to the listener.
        holder.xTvCategoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(notification);
            }
        });

        holder.xLlData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(notification);
            }
        });

        // The marker stays visible until the notification is watched. Setting it in both branches
        // stops a recycled holder from keeping another row's marker state.
        if (notification.isWatched()) {
            holder.xRlLeftCategory.setVisibility(View.GONE);
        } else {
            holder.xRlLeftCategory.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * Holder for one row. Fields are package-private so AdapterNotification$ViewHolder_ViewBinding
     * can fill them.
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
