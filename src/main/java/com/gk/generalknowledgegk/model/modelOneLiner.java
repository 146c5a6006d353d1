/*
 * Gson fills these classes from the one-liner list reply: the outer object holds the status flag
 * and the list of OneLiner entries, and each annotated field takes the JSON key named in its
 * SerializedName. The classes expose getters only, so their values come from deserialisation and
 * are read afterwards.
 */
package com.gk.generalknowledgegk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply of the one-liner lists.
 */
public class modelOneLiner {
    /**
     * This is a primitive, so a reply without a status key leaves it at false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<OneLiner> data;

    public boolean getStatus() {
        return status;
    }

    public List<OneLiner> getData() {
        return data;
    }

    /**
     * One one-liner question with its answer. isOffline is a local flag the server does not send.
     */
    public static class OneLiner {
        private boolean isOffline;
        /**
         * Ids arrive as strings, so compare them with equals rather than as numbers.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("question")
        @Expose
        private String question;
        @SerializedName("ans")
        @Expose
        private String ans;
        @SerializedName("typeId")
        @Expose
        private String typeId;
        /**
         * The field keeps the JSON key's underscore, which is why its getter is named
         * getSub_cat_id.
         */
        @SerializedName("sub_cat_id")
        @Expose
        private String sub_cat_id;

        public boolean isOffline() {
            return isOffline;
        }

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getAns() {
            return ans;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getSub_cat_id() {
            return sub_cat_id;
        }
    }
}
