package com.gk.generalknowledgegk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply of the category lists; status false comes with no data.
 */
public class modelCategory {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<Category> data;

    public boolean getStatus() {
        return status;
    }

    public List<Category> getData() {
        return data;
    }

    /**
     * One category of a section, told apart by typeId.
     */
    public static class Category {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("typeId")
        @Expose
        private String typeId;

        public String getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getTypeId() {
            return typeId;
        }
    }
}
