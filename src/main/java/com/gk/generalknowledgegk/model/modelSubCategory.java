/*
 * Gson fills these classes from the sub category list reply: a status flag plus a list of
 * SubCategory rows whose fields take the JSON keys in their SerializedName. SubCategory has
 * setters for id, name and details, so a row can be filled by hand as well as by deserialisation.
 * catId and typeId have only getters, so a row built by hand keeps them null.
 */
package com.gk.generalknowledgegk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply of the sub category lists.
 */
public class modelSubCategory {
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * This is null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<SubCategory> data;

    public boolean getStatus() {
        return status;
    }

    public List<SubCategory> getData() {
        return data;
    }

    /**
     * One sub category; SubCategoryActivity also builds these from stored rows.
     */
    public static class SubCategory {
        /**
         * Ids are strings, so match rows with equals.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("sub_category_name")
        @Expose
        private String subCategoryName;
        @SerializedName("sub_category_details")
        @Expose
        private String subCategoryDetails;
        /**
         * catId and typeId have no setters, so only deserialisation fills them.
         */
        @SerializedName("catId")
        @Expose
        private String catId;
        @SerializedName("typeId")
        @Expose
        private String typeId;

        public String getId() {
            return id;
        }

        /**
         * This setter is used when a row is assembled field by field instead of parsed.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }

        public String getSubCategoryDetails() {
            return subCategoryDetails;
        }

        public void setSubCategoryDetails(String subCategoryDetails) {
            this.subCategoryDetails = subCategoryDetails;
        }

        public String getCatId() {
            return catId;
        }

        public String getTypeId() {
            return typeId;
        }
    }
}
