/*
 * Feeds a RecyclerView from a list of short-name entries, each drawn in the raw_short_name_image
 * row as either HTML text or a loaded image. onCreateViewHolder inflates a row, and ButterKnife
 * binds its views into ViewHolder. onBindViewHolder then reads the entry at that position,
 * switches which view is visible and wires the click handlers. The list is kept by reference, so
 * getItemCount and binding see a caller's changes, but the RecyclerView redraws only after it is
 * notified. Every tap on a row reports that row's entry to the onClickShortName listener.
 */
package com.gk.generalknowledgegk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.interfaces.onClickShortName;
import com.gk.generalknowledgegk.model.modelShortName;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterImageView extends RecyclerView.Adapter<AdapterImageView.ViewHolder> {

    /**
     * Backing list, indexed by adapter position; its size is the item count.
     */
    ArrayList<modelShortName.ShortName> shortNameList;
    Context context;
    onClickShortName mListener;

    public AdapterImageView(Context context, ArrayList<modelShortName.ShortName> shortNameList, onClickShortName listener) {
        this.context = context;
        this.shortNameList = shortNameList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_short_name_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Declared final so the anonymous click listeners below can capture it.
        final modelShortName.ShortName shortName = shortNameList.get(position);

        // "1" means the entry is shown as HTML text, otherwise as an image
        if (shortName.getIsTextImage().equalsIgnoreCase("1")) {
            holder.xTvShortNameText.setVisibility(View.VISIBLE);
            // HtmlHttpImageGetter lets img tags inside the HTML load their pictures into this same
            // text view.
            holder.xTvShortNameText.setHtml(shortName.getName(), new HtmlHttpImageGetter(holder.xTvShortNameText));
            // Both views get their visibility set on every bind because holders are recycled.
            // Otherwise a holder last used for an image entry would still show its image beside
            // the text.
            holder.xIvShortNameImage.setVisibility(View.GONE);
        } else {
            holder.xIvShortNameImage.setVisibility(View.VISIBLE);
            holder.xTvShortNameText.setVisibility(View.GONE);
            // The image source is getData, not getName. Picasso fetches it asynchronously and
            // fills the view when it arrives.
            Picasso.with(context).load(shortName.getData()).into(holder.xIvShortNameImage);
        }

        // The row container and both content views each get a listener. A clickable child consumes
        // its own taps, so without these child listeners, taps on the text or image would not
        // reach the row's listener.
        holder.xLlData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(shortName);
            }
        });
        holder.xIvShortNameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(shortName);
            }
        });
        holder.xTvShortNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(shortName);
            }
        });
    }


    @Override
    public int getItemCount() {
        return shortNameList.size();
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.xTvShortNameText)
        HtmlTextView xTvShortNameText;
        @BindView(R.id.xLlData)
        LinearLayout xLlData;
        @BindView(R.id.xIvShortNameImage)
        ImageView xIvShortNameImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three fields from itemView through
            // AdapterImageView$ViewHolder_ViewBinding. It throws if a required id is missing from
            // the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
