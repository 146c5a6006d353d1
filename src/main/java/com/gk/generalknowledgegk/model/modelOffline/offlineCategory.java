/*
 * A Realm row that mirrors the category JSON, so Gson can fill it from the same keys. It adds a
 * local isWatched flag that carries no JSON key annotation.
 */
package com.gk.generalknowledgegk.model.modelOffline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored category of one section (typeId).
 */
public class offlineCategory extends RealmObject {
    private boolean isWatched;
    /**
     * Primary key: one row per id.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * typeId names the section that the category belongs to.
     */
    @SerializedName("typeId")
    @Expose
    private String typeId;

    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
