/*
 * Gson fills these classes from a reply shape shared by two lists: a status flag plus entries that
 * each hold a string id, a name and a details text. They only carry values, which are read through
 * getters after deserialisation.
 */
package com.gk.generalknowledgegk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply shared by the technology and current affairs lists.
 */
public class modelTechnologyOrCurrent {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<TechnologyOrCurrent> data;

    /**
     * This returns false both when the server sends false and when the status key is missing.
     */
    public boolean getStatus() {
        return status;
    }

    public List<TechnologyOrCurrent> getData() {
        return data;
    }

    /**
     * One technology or current affairs entry.
     */
    public static class TechnologyOrCurrent {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("details")
        @Expose
        private String details;

        /**
         * Ids are strings, so compare them with equals.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }
    }
}
