/*
 * Declares the backend HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, and each method returns an unstarted Call that DPSecurity enqueues. Most
 * endpoints are form-encoded POSTs with one or two fields, while the update check is a plain GET.
 * Paths come from ServiceUrl constants and resolve against the client's base URL.
 */
package com.gk.generalknowledgegk.Retrofit;

import com.gk.generalknowledgegk.model.modelCategory;
import com.gk.generalknowledgegk.model.modelMaterialDownload;
import com.gk.generalknowledgegk.model.modelNotificationOrJob;
import com.gk.generalknowledgegk.model.modelOneLiner;
import com.gk.generalknowledgegk.model.modelQuestion;
import com.gk.generalknowledgegk.model.modelShortName;
import com.gk.generalknowledgegk.model.modelSubCategory;
import com.gk.generalknowledgegk.model.modelTechnologyOrCurrent;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST(ServiceUrl.GK_NOTIFICATION)
    Call<modelNotificationOrJob> getNotification(@Field("data") String data);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_JOB)
    Call<modelNotificationOrJob> getJob(@Field("data") String data);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_TECHNOLOGY)
    Call<modelTechnologyOrCurrent> getTechnology(@Field("data") String data);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_CURRENT_AFFAIR)
    Call<modelTechnologyOrCurrent> getCurrentAffair(@Field("data") String data);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_CATEGORY)
    Call<modelCategory> getCategoryList(@Field("typeId") String typeId);

    /**
     * The first argument, named data, goes out as the catId field and the second as typeId.
     */
    @FormUrlEncoded
    @POST(ServiceUrl.GK_SUB_CATEGORY)
    Call<modelSubCategory> getSubCategoryList(@Field("catId") String data, @Field("typeId") String typeId);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_MATERIAL_DOWNLOAD)
    Call<modelMaterialDownload> getPdfList(@Field("data") String data);

    /**
     * The first argument is sent as typeId and the second, named typeId, as subCatId, so callers
     * must pass them in that order.
     */
    @FormUrlEncoded
    @POST(ServiceUrl.GK_QUESTION)
    Call<modelQuestion> getQuestionList(@Field("typeId") String data, @Field("subCatId") String typeId);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_ONE_LINER)
    Call<modelOneLiner> getOneLiner(@Field("typeId") String data, @Field("subCatId") String typeId);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_DAILY_TEST)
    Call<modelQuestion> getDailyTest(@Field("data") String data);

    /**
     * Returns raw Gson JSON rather than a model class, so callers read its fields by name.
     */
    @GET(ServiceUrl.CHECK_NEW)
    Call<JsonObject> getNewData();

    @FormUrlEncoded
    @POST(ServiceUrl.GK_ALL_CATEGORY)
    Call<modelCategory> getAllCategory(@Field("data") String data);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_ALL_SUB_CATEGORY)
    Call<modelSubCategory> getAllSubCategory(@Field("data") String data);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_ALL_QUESTIONS)
    Call<modelQuestion> getAllQuestionList(@Field("data") String data);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_ALL_ONE_LINER)
    Call<modelOneLiner> getAllOneLiner(@Field("data") String data);

    @FormUrlEncoded
    @POST(ServiceUrl.GK_SHORT_NAME)
    Call<modelShortName> getShortNames(@Field("data") String data);

}
