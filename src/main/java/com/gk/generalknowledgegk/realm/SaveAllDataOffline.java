/*
 * Writes offline copies of content into the shared Realm database. The constructor first installs
 * the default Realm configuration and then fetches the Realm through RealmController's shared
 * instance, so the configuration is in place before that instance calls getDefaultInstance. Each
 * save method then upserts one object in its own short transaction.
 */
package com.gk.generalknowledgegk.realm;

import androidx.appcompat.app.AppCompatActivity;

import com.gk.generalknowledgegk.model.modelOffline.offlineCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineCurrent;
import com.gk.generalknowledgegk.model.modelOffline.offlineJob;
import com.gk.generalknowledgegk.model.modelOffline.offlineMaterialDownload;
import com.gk.generalknowledgegk.model.modelOffline.offlineNotification;
import com.gk.generalknowledgegk.model.modelOffline.offlineOneLiner;
import com.gk.generalknowledgegk.model.modelOffline.offlineQuestion;
import com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineTechnology;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@SuppressWarnings("ALL")
public class SaveAllDataOffline
{
     /**
      * Kept only to reach the shared RealmController; the activity does not decide which Realm is
      * opened.
      */
     AppCompatActivity activity;
     Realm realm;
     public SaveAllDataOffline(AppCompatActivity activity)
     {
         this.activity=activity;
         // deleteRealmIfMigrationNeeded makes any schema change that would need a migration wipe
         // all stored offline data on open instead of throwing; allowing writes and queries on the
         // UI thread lets these saves and RealmController's queries run on the main thread.
         Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                 .name(Realm.DEFAULT_REALM_NAME)
                 .schemaVersion(1)
                 .allowWritesOnUiThread(true)
                 .allowQueriesOnUiThread(true)
                 .deleteRealmIfMigrationNeeded()
                 .build());
         // Once the shared instance exists, this returns its already-open Realm, so only the
         // configuration set before the first with(...) call applies to it.
         realm= RealmController.with(this.activity).getRealm();
     }

    public void saveNotification(offlineNotification offlineNotification)
    {
        // copyToRealmOrUpdate inserts a new row or overwrites the row with the same primary key,
        // so saving an item twice leaves one copy; it needs the model class to declare a primary
        // key.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(offlineNotification);
        realm.commitTransaction();
    }

    public void saveJob(offlineJob offlineJob)
    {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(offlineJob);
        realm.commitTransaction();
    }

    public void saveCategory(offlineCategory offlineCategory)
    {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(offlineCategory);
        realm.commitTransaction();
    }
    public void saveSubCategory(offlineSubCategory offlineSubCategory)
    {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(offlineSubCategory);
        realm.commitTransaction();
    }
    public void saveMaterialDownload(offlineMaterialDownload offlineMaterialDownload)
    {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(offlineMaterialDownload);
        realm.commitTransaction();
    }
    public void saveCurrent(offlineCurrent offlineCurrent)
    {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(offlineCurrent);
        realm.commitTransaction();
    }
    public void saveTechnology(offlineTechnology offlineTechnology)
    {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(offlineTechnology);
        realm.commitTransaction();
    }
    /**
     * Same upsert pattern, so a re-downloaded question replaces its stored copy instead of adding
     * a duplicate.
     */
    public void saveQuestion(offlineQuestion offlineQuestion)
    {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(offlineQuestion);
        realm.commitTransaction();
    }
    public void saveOneLiner(offlineOneLiner offlineOneLiner)
    {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(offlineOneLiner);
        realm.commitTransaction();
    }
}
