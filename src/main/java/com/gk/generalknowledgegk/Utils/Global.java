/*
 * Static helpers that the screens call directly. One static field holds the single progress
 * dialog, so showProgress and dismissProgress work as a pair across screens. Sharing sends plain
 * text through a chooser. The store helpers try a market link first and then a web link. The
 * version and file checks return plain values.
 */
package com.gk.generalknowledgegk.Utils;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.gk.generalknowledgegk.R;

import java.io.File;

/**
 * Helpers shared by the screens: one progress dialog at a time, share and store links, the app's
 * version and a file check.
 */
public class Global {
    /**
     * The dialog now up, or null when none is up.
     */
    private static ProgressDialog progressDialog;

    /**
     * Replaces any dialog still showing, so only one is ever up.
     */
    public static void showProgress(Context context, String message) {
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back can't close the dialog, so each showProgress needs a matching dismissProgress.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a later dismissProgress does nothing
        // and the next showProgress starts fresh.
        progressDialog = null;
    }

    public static void shareApp(Context context) {
        // The shared text is the app name, a blank line, then the store page link built from this
        // app's package name.
        share(context, context.getString(R.string.app_name) + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void shareQuestion(Context context, String text) {
        share(context, text);
    }

    private static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks the user, each time, which app receives the text.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateApp(Context context) {
        openStore(context, "market://details?id=" + context.getPackageName(),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void moreApps(Context context) {
        // The app name is URL-encoded and used as the publisher in a pub: search, so spaces and
        // symbols in the name don't break the query.
        String publisher = Uri.encode(context.getString(R.string.app_name));
        openStore(context, "market://search?q=pub:" + publisher, "https://play.google.com/store/search?q=pub:" + publisher);
    }

    /**
     * Opens the store app, or the store's web page where no store app is installed.
     */
    private static void openStore(Context context, String marketUrl, String webUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException leads here. If no app handles the web link either,
            // this second startActivity throws out of the method.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    public static String getVersionApp(Context context) {
        try {
            return "Version " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of throwing when the package info can't be found, so
            // callers can set the result as text directly.
            return "";
        }
    }

    public static boolean isFilePresent(String path) {
        // File.exists is true for directories as well as for files.
        return new File(path).exists();
    }
}
