/*
 * Holds one sub-category both as a Realm row and as a Gson-mapped JSON object. The id is the Realm
 * primary key, and the name, details, catId and typeId fields carry the JSON names given in their
 * annotations. The watched flag has no JSON name and is kept only locally.
 */
package com.gk.generalknowledgegk.model.modelOffline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class offlineSubCategory extends RealmObject {
    private boolean isWatched;
    /**
     * Unique per row in Realm, so saving with copyToRealmOrUpdate replaces the row with that id
     * instead of adding a second one.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sub_category_name")
    @Expose
    private String subCategoryName;
    @SerializedName("sub_category_details")
    @Expose
    private String subCategoryDetails;
    @SerializedName("catId")
    @Expose
    private String catId;
    @SerializedName("typeId")
    @Expose
    private String typeId;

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

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
