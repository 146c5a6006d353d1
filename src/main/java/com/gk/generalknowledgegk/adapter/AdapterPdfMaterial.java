/*
 * Shows PDF material entries from Realm results in the raw_pdf row: an HTML title, an icon for
 * downloading or viewing, and a new-item marker. On each bind, the icon is chosen by checking
 * external storage for a file named after the entry. The marker comes from the watched flag, and
 * taps on the title or the row go to onClickPdf. The icon reflects the disk only when the row is
 * bound, so after a download the row changes only once it is rebound.
 */
package com.gk.generalknowledgegk.adapter;

import android.content.Context;
import android.os.Environment;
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
import com.gk.generalknowledgegk.Utils.Global;
import com.gk.generalknowledgegk.interfaces.onClickPdf;
import com.gk.generalknowledgegk.model.modelOffline.offlineMaterialDownload;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterPdfMaterial extends RecyclerView.Adapter<AdapterPdfMaterial.ViewHolder> {

    Context context;
    /**
     * Realm results read by position when each row is bound.
     */
    RealmResults<offlineMaterialDownload> pdfList;
    onClickPdf mListener;

    public AdapterPdfMaterial(Context context, RealmResults<offlineMaterialDownload> pdfList, onClickPdf mListener) {
        this.context = context;
        this.pdfList = pdfList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_pdf, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final offlineMaterialDownload pdf = pdfList.get(position);

        // The PDF name is rendered as HTML here and is also used below to build the file name.
        holder.xTvCategoryTitle.setHtml(pdf.getName(), new HtmlHttpImageGetter(holder.xTvCategoryTitle));

        // The title needs its own listener because a clickable child consumes its taps. The title
        // and the container both report the same entry.
        holder.xTvCategoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(pdf);
            }
        });
        holder.xLlData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(pdf);
            }
        });

        // Show a "view" icon when the PDF is already downloaded, otherwise a "download" icon
        if (Global.isFilePresent(Environment.getExternalStorageDirectory() + "//General Knowledge/PDF/" + pdf.getName() + ".pdf")) {
            // Both branches set the icon, so a recycled holder never keeps another row's icon.
            Picasso.with(context).load(R.drawable.ic_view).into(holder.xIvDownload);
        } else {
            Picasso.with(context).load(R.drawable.ic_download).into(holder.xIvDownload);
        }

        // The new-item icon shows only while the entry has not been watched.
        if (pdf.isWatched()) {
            holder.xIvNew.setVisibility(View.GONE);
        } else {
            holder.xIvNew.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return pdfList.size();
    }

    /**
     * Fields are package-private so AdapterPdfMaterial$ViewHolder_ViewBinding can fill them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.xTvCategoryTitle)
        HtmlTextView xTvCategoryTitle;
        @BindView(R.id.xIvDownload)
        ImageView xIvDownload;
        @BindView(R.id.xLlData)
        LinearLayout xLlData;
        @BindView(R.id.xIvNew)
        ImageView xIvNew;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
