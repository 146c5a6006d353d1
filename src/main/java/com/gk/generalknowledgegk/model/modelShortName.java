package com.gk.generalknowledgegk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Server reply of the short names.
 */
public class modelShortName {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<ShortName> data;

    public boolean getStatus() {
        return status;
    }

    public List<ShortName> getData() {
        return data;
    }

    /**
     * One short name: isTextImage "1" is shown as HTML text, "2" as the image at data. It travels
     * in an intent extra.
     */
    public static class ShortName implements Serializable {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("data")
        @Expose
        private String data;
        @SerializedName("is_text_image")
        @Expose
        private String isTextImage;

        public String getName() {
            return name;
        }

        public String getData() {
            return data;
        }

        public String getIsTextImage() {
            return isTextImage;
        }
    }
}
