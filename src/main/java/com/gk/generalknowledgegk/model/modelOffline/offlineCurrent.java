/*
 * Realm row for one current affairs entry. id, name and details come from the server keys, and the
 * local isWatched flag is read and set through isWatched and setWatched.
 */
package com.gk.generalknowledgegk.model.modelOffline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored current affairs entry; isWatched marks it read.
 */
public class offlineCurrent extends RealmObject {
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
     * details holds the raw string from the server.
     */
    @SerializedName("details")
    @Expose
    private String details;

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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
