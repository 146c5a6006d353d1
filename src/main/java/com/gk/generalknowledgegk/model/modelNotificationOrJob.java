/*
 * One Gson reply type serves both the notification list and the job list. Both carry the same five
 * fields per entry: id, name, details, date and time. Every field has a getter only.
 */
package com.gk.generalknowledgegk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply shared by the notification and job lists.
 */
public class modelNotificationOrJob {
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * Null when the reply has no data key. In that case status keeps its default of false, because
     * Gson leaves fields it doesn't find untouched.
     */
    @SerializedName("data")
    @Expose
    private List<Notification> data;

    public boolean getStatus() {
        return status;
    }

    public List<Notification> getData() {
        return data;
    }

    /**
     * One notification or job with its date and time.
     */
    public static class Notification {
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
         * date and time stay the separate strings the server sent; nothing here parses or combines
         * them.
         */
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("time")
        @Expose
        private String time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }
}
