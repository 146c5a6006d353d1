/*
 * Gson maps the status and data keys of the reply to these fields and each element of data to a
 * PDF. Both classes expose getters only, so a parsed reply is read and never changed.
 */
package com.gk.generalknowledgegk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply of the PDF list.
 */
public class modelMaterialDownload {
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * Null when the reply has no data key, since Gson leaves fields it doesn't find at their
     * defaults.
     */
    @SerializedName("data")
    @Expose
    private List<PDF> data;

    public boolean getStatus() {
        return status;
    }

    public List<PDF> getData() {
        return data;
    }

    /**
     * One PDF; its name is the link's file name without ".pdf".
     */
    public static class PDF {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Maps the pdflink key; the field keeps that spelling.
         */
        @SerializedName("pdflink")
        @Expose
        private String pdflink;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPdflink() {
            return pdflink;
        }
    }
}
