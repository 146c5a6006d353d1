/*
 * Realm row for one PDF. It holds id, name and pdflink from the same server keys as
 * modelMaterialDownload.PDF, plus the local isWatched flag.
 */
package com.gk.generalknowledgegk.model.modelOffline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored PDF entry; isWatched hides its new marker.
 */
public class offlineMaterialDownload extends RealmObject {
    /**
     * False by default, so a newly stored entry keeps its new marker until setWatched(true) is
     * called.
     */
    private boolean isWatched;
    /**
     * Primary key: one row per id.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Maps the pdflink key, the link that the entry's name is taken from.
     */
    @SerializedName("pdflink")
    @Expose
    private String pdflink;

    public boolean isWatched() {
        return isWatched;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPdflink() {
        return pdflink;
    }

    public void setPdflink(String pdflink) {
        this.pdflink = pdflink;
    }
}
