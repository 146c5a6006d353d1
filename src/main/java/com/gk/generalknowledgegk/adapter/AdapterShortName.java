/*
 * Shows a list of ShortName items in a RecyclerView, drawing each row either as HTML text or as an
 * image, depending on the shortType fixed at construction. onCreateViewHolder inflates
 * raw_short_name_image, and the ViewHolder binds that layout's text view, image view and container
 * through ButterKnife. onBindViewHolder picks which of the two content views is visible for the
 * row. It also routes taps on any of the three views to the single onClickShortName listener,
 * passing that row's item.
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
import com.gk.generalknowledgegk.model.modelShortName.ShortName;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterShortName extends RecyclerView.Adapter<AdapterShortName.ViewHolder> {

    Context context;
    /**
     * The caller's list is stored without copying, so later changes to it affect what the adapter
     * shows.
     */
    ArrayList<ShortName> shortNameList;
    onClickShortName mListener;
    /**
     * A value of 1 selects text mode; any other value, including 0, selects image mode.
     */
    int shortType;

    public AdapterShortName(Context context, ArrayList<ShortName> shortNameList, int shortType, onClickShortName mListener) {
        this.context = context;
        this.shortNameList = shortNameList;
        this.mListener = mListener;
        this.shortType = shortType;
    }

    @NonNull
    @Override
    public AdapterShortName.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_short_name_image, parent, false);
        return new AdapterShortName.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterShortName.ViewHolder holder, final int position) {

        final ShortName shortName = shortNameList.get(position);
        // Both visibilities are set on every bind because a recycled holder may still carry the
        // other mode's state.
        if (shortType == 1) {
            holder.xTvShortNameText.setVisibility(View.VISIBLE);
            holder.xIvShortNameImage.setVisibility(View.GONE);
            // The HtmlHttpImageGetter lets img tags inside the name load their pictures into this
            // same text view.
            holder.xTvShortNameText.setHtml(shortName.getName(), new HtmlHttpImageGetter(holder.xTvShortNameText));
        } else {
            holder.xTvShortNameText.setVisibility(View.GONE);
            holder.xIvShortNameImage.setVisibility(View.VISIBLE);
            // Image mode shows getData() as the picture source and ignores getName().
            Picasso.with(context)
                    .load(shortName.getData())
                    .into(holder.xIvShortNameImage);
        }

        // The listeners are replaced on each bind so a recycled row reports its current item, not
        // the one it showed earlier. The hidden view keeps its listener, but a GONE view receives
        // no taps.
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
        holder.xLlData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(shortName);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size. If the list shrinks without the adapter being
        // notified, get(position) can go out of range.
        return shortNameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.xTvShortNameText)
        HtmlTextView xTvShortNameText;
        @BindView(R.id.xIvShortNameImage)
        ImageView xIvShortNameImage;
        @BindView(R.id.xLlData)
        LinearLayout xLlData;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This fills the @BindView fields from itemView and fails if any of the three ids is
            // absent from the layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
