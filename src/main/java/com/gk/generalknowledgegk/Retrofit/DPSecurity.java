/*
 * Wraps each ApiInterface call so screens only supply a callback and, where needed, ids. Every
 * method starts its request asynchronously with enqueue and returns at once, and results arrive at
 * the given RetrofitCallbacks. It inherits newapiService from DataProvider, so each new instance
 * builds its own service in that constructor. Several methods send the fixed value "1" as the data
 * field, and two of them choose between endpoints by catId.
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

public class DPSecurity extends DataProvider {

    public void getHomeData(RetrofitCallbacks<JsonObject> callbacks) {
        newapiService.getNewData().enqueue(callbacks);
    }

    /**
     * catId "7" requests the notification list and every other value the job list. A null catId
     * throws NullPointerException before any request is made.
     */
    public void getNotificationOrJob(RetrofitCallbacks<modelNotificationOrJob> callbacks, String catId) {
        if (catId.equalsIgnoreCase("7")) {
            newapiService.getNotification("1").enqueue(callbacks);
        } else {
            newapiService.getJob("1").enqueue(callbacks);
        }
    }

    /**
     * catId "13" selects technology and any other non-null value selects current affairs. Both
     * endpoints return the same model type, so one callback type serves either.
     */
    public void getTechnologyOrCurrent(RetrofitCallbacks<modelTechnologyOrCurrent> callbacks, String catId) {
        if (catId.equalsIgnoreCase("13")) {
            newapiService.getTechnology("1").enqueue(callbacks);
        } else {
            newapiService.getCurrentAffair("1").enqueue(callbacks);
        }
    }

    public void getCategory(RetrofitCallbacks<modelCategory> callbacks, String catId) {
        newapiService.getCategoryList(catId).enqueue(callbacks);
    }

    public void getSubCategory(RetrofitCallbacks<modelSubCategory> callbacks, String catId, String typeId) {
        newapiService.getSubCategoryList(catId, typeId).enqueue(callbacks);
    }

    public void getPdfList(RetrofitCallbacks<modelMaterialDownload> callbacks) {
        newapiService.getPdfList("1").enqueue(callbacks);
    }

    /**
     * Arguments pass through in order, so catId becomes the typeId form field and typeId becomes
     * subCatId.
     */
    public void getQuestionList(RetrofitCallbacks<modelQuestion> callbacks, String catId, String typeId) {
        newapiService.getQuestionList(catId, typeId).enqueue(callbacks);
    }

    public void getOneLiner(RetrofitCallbacks<modelOneLiner> callbacks, String catId, String typeId) {
        newapiService.getOneLiner(catId, typeId).enqueue(callbacks);
    }

    public void getDailyTest(RetrofitCallbacks<modelQuestion> callbacks) {
        newapiService.getDailyTest("1").enqueue(callbacks);
    }

    public void getAllCategory(RetrofitCallbacks<modelCategory> callbacks, String data) {
        newapiService.getAllCategory(data).enqueue(callbacks);
    }

    public void getAllSubCategory(RetrofitCallbacks<modelSubCategory> callbacks, String data) {
        newapiService.getAllSubCategory(data).enqueue(callbacks);
    }

    public void getAllQuestionList(RetrofitCallbacks<modelQuestion> callbacks, String data) {
        newapiService.getAllQuestionList(data).enqueue(callbacks);
    }

    public void getAllOneLiner(RetrofitCallbacks<modelOneLiner> callbacks, String data) {
        newapiService.getAllOneLiner(data).enqueue(callbacks);
    }

    public void getShortNames(RetrofitCallbacks<modelShortName> callbacks) {
        newapiService.getShortNames("1").enqueue(callbacks);
    }

    /**
     * Issues the same GET as getHomeData; the two differ only in name.
     */
    public void getCheckVersion(RetrofitCallbacks<JsonObject> callbacks) {
        newapiService.getNewData().enqueue(callbacks);
    }

}
