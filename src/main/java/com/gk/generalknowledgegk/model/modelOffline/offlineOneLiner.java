/*
 * Realm row for one one-liner. It holds the question and ans with the typeId and sub_cat_id keys
 * that place it in a section and sub category, plus the local isOffline favourite flag.
 */
package com.gk.generalknowledgegk.model.modelOffline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored one-liner; isOffline is the local favourite flag.
 */
public class offlineOneLiner extends RealmObject {
    private boolean isOffline;
    /**
     * Primary key: one row per id.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("ans")
    @Expose
    private String ans;
    /**
     * typeId and subCatId have setters but no getters in this class, so they are set when a row is
     * filled.
     */
    @SerializedName("typeId")
    @Expose
    private String typeId;
    /**
     * The JSON key sub_cat_id maps to the camel-case field subCatId.
     */
    @SerializedName("sub_cat_id")
    @Expose
    private String subCatId;

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }
}
