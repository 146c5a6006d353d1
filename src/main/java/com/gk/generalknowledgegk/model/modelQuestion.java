/*
 * Gson fills these classes from the MCQ reply: the outer object carries the status flag, the
 * Question list and a count. Each Question holds the stem, four option texts, the answer and the
 * type and sub category ids, all as strings. There are no setters, so instances are built only by
 * deserialisation and then read through the getters.
 */
package com.gk.generalknowledgegk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply of the MCQ lists and the daily test; count is the number of questions.
 */
public class modelQuestion {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<Question> data;
    /**
     * This is an int that the reply sends separately from data, so a missing count key leaves it
     * at 0. Nothing here derives it from the list's size.
     */
    @SerializedName("count")
    @Expose
    private int count;

    public boolean getStatus() {
        return status;
    }

    public List<Question> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    /**
     * One MCQ; ans holds the text of the right option.
     */
    public static class Question {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("question")
        @Expose
        private String question;
        /**
         * The four options are separate fields rather than a list, so code that walks the options
         * has to read mcq1 to mcq4 one by one.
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
         * No option index is sent, so the right option is found by comparing this string with each
         * of mcq1 to mcq4 using equals.
         */
        @SerializedName("ans")
        @Expose
        private String ans;
        @SerializedName("typeId")
        @Expose
        private String typeId;
        /**
         * The field keeps the JSON key's underscore, which is why its getter is getSub_cat_id.
         */
        @SerializedName("sub_cat_id")
        @Expose
        private String sub_cat_id;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getMcq1() {
            return mcq1;
        }

        public String getMcq2() {
            return mcq2;
        }

        public String getMcq3() {
            return mcq3;
        }

        public String getMcq4() {
            return mcq4;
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
