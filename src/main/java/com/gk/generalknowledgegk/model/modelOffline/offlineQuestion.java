/*
 * Realm row for one multiple-choice question. It holds the question text, four options mcq1 to
 * mcq4, the answer, and the typeId and subCatId it belongs to, all mapped from the server's JSON
 * keys. Unlike the other offline rows it has no local flag, so nothing about the user's progress
 * is stored here.
 */
package com.gk.generalknowledgegk.model.modelOffline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored MCQ of one section (typeId) and sub category (subCatId).
 */
public class offlineQuestion extends RealmObject {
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
    /**
     * The four options are separate fields, not a list, so code that shows or checks them reads
     * mcq1 to mcq4 one at a time.
     */
    @SerializedName("mcq1")
    @Expose
    private String mcq1;
    @SerializedName("mcq2")
    @Expose
    private String mcq2;
    @SerializedName("mcq3")
    @Expose
    private String mcq3;
    @SerializedName("mcq4")
    @Expose
    private String mcq4;
    /**
     * ans is a plain string with no link to a particular option field; the caller decides how it
     * is compared.
     */
    @SerializedName("ans")
    @Expose
    private String ans;
    @SerializedName("typeId")
    @Expose
    private String typeId;
    /**
     * The JSON key sub_cat_id is stored as subCatId. Together with typeId it places the question
     * in its section and sub category, and neither field has a getter in this class.
     */
    @SerializedName("sub_cat_id")
    @Expose
    private String subCatId;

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

    public String getMcq1() {
        return mcq1;
    }

    public void setMcq1(String mcq1) {
        this.mcq1 = mcq1;
    }

    public String getMcq2() {
        return mcq2;
    }

    public void setMcq2(String mcq2) {
        this.mcq2 = mcq2;
    }

    public String getMcq3() {
        return mcq3;
    }

    public void setMcq3(String mcq3) {
        this.mcq3 = mcq3;
    }

    public String getMcq4() {
        return mcq4;
    }

    public void setMcq4(String mcq4) {
        this.mcq4 = mcq4;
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
