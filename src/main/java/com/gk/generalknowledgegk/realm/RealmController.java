/*
 * Wraps one shared Realm database handle and exposes the app's offline store through it. It offers
 * read queries that return stored items filtered by type, category or sub-category ids, counters
 * of items whose isWatched flag is false, and deletes by id that each run in their own write
 * transaction. One instance is created lazily by the first with(...) call and kept in a static
 * field, so every caller shares the same Realm. That Realm comes from Realm.getDefaultInstance(),
 * so the default configuration must already be set when the first with(...) runs.
 * SaveAllDataOffline sets it in its constructor just before calling with.
 */
package com.gk.generalknowledgegk.realm;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gk.generalknowledgegk.model.modelOffline.offlineCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineCurrent;
import com.gk.generalknowledgegk.model.modelOffline.offlineFavouriteOneLiner;
import com.gk.generalknowledgegk.model.modelOffline.offlineJob;
import com.gk.generalknowledgegk.model.modelOffline.offlineMaterialDownload;
import com.gk.generalknowledgegk.model.modelOffline.offlineNotification;
import com.gk.generalknowledgegk.model.modelOffline.offlineOneLiner;
import com.gk.generalknowledgegk.model.modelOffline.offlineQuestion;
import com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineTechnology;

import io.realm.Realm;
import io.realm.RealmResults;

@SuppressWarnings("ALL")
public class RealmController
{

    /**
     * Opened once in the constructor and held for the life of the shared instance; a Realm
     * instance may only be used on the thread that opened it, so every method here belongs on that
     * thread.
     */
    private final Realm realm;
    /**
     * Null until the first with(...) call; after that every overload returns this same object,
     * whatever argument it is given.
     */
    private static RealmController instance;

    /**
     * The Application argument is not read; the Realm comes from whatever default configuration is
     * in effect at this moment, and a later change of default configuration does not affect the
     * instance already held.
     */
    public RealmController(Application application)
    {

        // get the Realm instance
        realm = Realm.getDefaultInstance();
    }

    /**
     * The fragment must be attached when no instance exists yet, because its activity is
     * dereferenced; once the instance exists the fragment is not touched.
     */
    public static RealmController with(Fragment fragment)
    {

        if (instance == null)
        {
            instance = new RealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static RealmController with(AppCompatActivity activity)
    {

        if (instance == null)
        {
            instance = new RealmController(activity.getApplication());
        }
        return instance;
    }

    /**
     * Same lazy creation as the other overloads; whichever overload runs first decides when the
     * Realm is opened.
     */
    public static RealmController with(Application application)
    {

        if (instance == null)
        {
            instance = new RealmController(application);
        }
        return instance;
    }

    /**
     * Never creates the instance, so it returns null if no with(...) call has happened yet.
     */
    public static RealmController getInstance()
    {

        return instance;
    }

    public Realm getRealm()
    {

        return realm;
    }

    //Refresh the realm instance
    public void refresh()
    {

        // Moves this Realm to the newest committed data so that results read afterwards reflect
        // writes made elsewhere.
        realm.refresh();
    }


    public void removeFavOfflineOneLiner(final offlineFavouriteOneLiner offlineFavouriteOneLiner)
    {

        // executeTransaction opens a write transaction, commits it when execute returns and
        // cancels it if execute throws, so the delete is all-or-nothing.
        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                // Matches by the id of the passed object, not by object identity, so every stored
                // favourite sharing that id is removed; the inner realm parameter is the Realm the
                // transaction runs on.
                RealmResults<offlineFavouriteOneLiner> result = realm.where(offlineFavouriteOneLiner.class)
                        .equalTo("id", offlineFavouriteOneLiner.getId())
                        .findAll();

                // clear() deletes the matched objects from the database itself, not only from the
                // result list; with no match it deletes nothing.
                result.clear();

            }
        });

    }

    /**
     * RealmResults are live, lazily loaded views, so a list returned here reflects later deletes
     * such as removeFavOfflineOneLiner.
     */
    public RealmResults<offlineFavouriteOneLiner> getOffLineList()
    {

        return realm.where(offlineFavouriteOneLiner.class)
                .findAll();
    }


    public RealmResults<offlineCategory> getCategoryList(String typeID)
    {

        // The field names passed to equalTo must match the model classes' field names exactly, or
        // Realm rejects the query at runtime.
        return realm.where(offlineCategory.class)
                .equalTo("typeId", typeID)
                .findAll();
    }

    public RealmResults<offlineSubCategory> getSubCategoryList(String catId, String typeId)
    {

        // Chained equalTo calls combine as AND, so a sub-category with the right catId but another
        // typeId is excluded.
        return realm.where(offlineSubCategory.class)
                .equalTo("catId", catId)
                .equalTo("typeId", typeId)
                .findAll();
    }
    /**
     * Overload without the category filter, returning the sub-categories of every category under
     * the type.
     */
    public RealmResults<offlineSubCategory> getSubCategoryList(String typeId)
    {

        return realm.where(offlineSubCategory.class)
                .equalTo("typeId", typeId)
                .findAll();
    }
    public RealmResults<offlineQuestion> getQuestionList(String typeId, String sub_cat_id)
    {

        return realm.where(offlineQuestion.class)
                .equalTo("subCatId", sub_cat_id)
                .equalTo("typeId", typeId)
                .findAll();
    }


    public RealmResults<offlineOneLiner> getOneLinerList(String typeID, String subCatID)
    {

        return realm.where(offlineOneLiner.class)
                .equalTo("typeId", typeID)
                .equalTo("subCatId", subCatID)
                .findAll();
    }

    public RealmResults<offlineMaterialDownload> getMaterialDownloadList()
    {

        return realm.where(offlineMaterialDownload.class)
                .findAll();
    }


    public RealmResults<offlineNotification> getNotificationList()
    {

        return realm.where(offlineNotification.class)
                .findAll();
    }

    public RealmResults<offlineJob> getJobList()
    {

        return realm.where(offlineJob.class)
                .findAll();
    }

    public RealmResults<offlineTechnology> getTechnologyList()
    {

        return realm.where(offlineTechnology.class)
                .findAll();
    }

    public RealmResults<offlineCurrent> getCurrentList()
    {

        return realm.where(offlineCurrent.class)
                .findAll();
    }


    /**
     * Counts notifications not yet marked watched: with 5 stored and 2 having isWatched true, the
     * result is 3; the query runs afresh on each call.
     */
    public int getNotificationTotalSize()
    {

        return realm.where(offlineNotification.class)
                .equalTo("isWatched", false)
                .findAll()
                .size();
    }

    public int getJobTotalSize()
    {

        return realm.where(offlineJob.class)
                .equalTo("isWatched", false)
                .findAll()
                .size();
    }

    /**
     * Counts unwatched sub-categories of a type across all its categories, while
     * getCategoryTotalSize narrows the count to one catId: if type "1" has 3 unwatched under catId
     * "a" and 1 under "b", this returns 4 and getCategoryTotalSize("1", "a") returns 3.
     */
    public int getHomeCategoryTotalSize(String typeId)
    {
        return realm.where(offlineSubCategory.class)
                .equalTo("typeId", typeId)
                .equalTo("isWatched", false)
                .findAll()
                .size();
    }


    public int getCategoryTotalSize(String typeId, String catId)
    {
        return realm.where(offlineSubCategory.class)
                .equalTo("typeId", typeId)
                .equalTo("catId", catId)
                .equalTo("isWatched", false)
                .findAll()
                .size();
    }


    public int getCurrentAffairTotalSize()
    {

        return realm.where(offlineCurrent.class)
                .equalTo("isWatched", false)
                .findAll()
                .size();
    }


    public int getTechnologyTotalSize()
    {

        return realm.where(offlineTechnology.class)
                .equalTo("isWatched", false)
                .findAll()
                .size();
    }

    public int getMaterialDownloadTotalSize()
    {

        return realm.where(offlineMaterialDownload.class)
                .equalTo("isWatched", false)
                .findAll()
                .size();
    }

    /**
     * Same delete pattern as removeFavOfflineOneLiner but keyed by a raw id string; an unknown id
     * leaves the data untouched.
     */
    public void removeNotification(final String id)
    {

        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                RealmResults<offlineNotification> realmResult = realm.where(offlineNotification.class)
                        .equalTo("id", id)
                        .findAll();

                realmResult.clear();

            }
        });

    }

    public void removeJob(final String id)
    {

        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                RealmResults<offlineJob> realmResult = realm.where(offlineJob.class)
                        .equalTo("id", id)
                        .findAll();

                realmResult.clear();

            }
        });

    }

    public void removeSubCategory(final String id)
    {

        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                RealmResults<offlineSubCategory> realmResult = realm.where(offlineSubCategory.class)
                        .equalTo("id", id)
                        .findAll();

                realmResult.clear();

            }
        });

    }

    public void removeCategory(final String id)
    {

        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                RealmResults<offlineCategory> realmResult = realm.where(offlineCategory.class)
                        .equalTo("id", id)
                        .findAll();

                realmResult.clear();

            }
        });

    }

    public void removeCurrentAfairs(final String id)
    {

        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                RealmResults<offlineCurrent> realmResult = realm.where(offlineCurrent.class)
                        .equalTo("id", id)
                        .findAll();

                realmResult.clear();

            }
        });

    }


    /**
     * Deletes only the offlineMaterialDownload rows with this id; nothing here touches any file
     * such a record may describe.
     */
    public void removePDF(final String id)
    {

        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                RealmResults<offlineMaterialDownload> realmResult = realm.where(offlineMaterialDownload.class)
                        .equalTo("id", id)
                        .findAll();

                realmResult.clear();

            }
        });

    }


    public void removeTechnology(final String id)
    {

        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                RealmResults<offlineTechnology> realmResult = realm.where(offlineTechnology.class)
                        .equalTo("id", id)
                        .findAll();

                realmResult.clear();

            }
        });

    }

    /**
     * Removes every offlineQuestion with this id in one transaction, whatever its typeId or
     * subCatId.
     */
    public void removeQuestions(final String id)
    {

        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                RealmResults<offlineQuestion> realmResult = realm.where(offlineQuestion.class)
                        .equalTo("id", id)
                        .findAll();

                realmResult.clear();

            }
        });

    }

    public void removeOneLiner(final String id)
    {

        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {

                RealmResults<offlineOneLiner> realmResult = realm.where(offlineOneLiner.class)
                        .equalTo("id", id)
                        .findAll();

                realmResult.clear();

            }
        });

    }


}
