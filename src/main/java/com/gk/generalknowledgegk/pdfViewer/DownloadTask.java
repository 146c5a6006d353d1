package com.gk.generalknowledgegk.pdfViewer;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.gk.generalknowledgegk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download starts as soon as the object is built. Every task uses notification id 1, so two
 * downloads at once update the same notification.
 */
public class DownloadTask {
    int id = 1;
    private NotificationCompat.Builder mBuilder;
    private String downloadUrl = "", downloadFileName = "";
    private Context context;
    private static final String TAG = "Download Task";
    private NotificationManager mNotifyManager;

    public DownloadTask(Context context, String downloadUrl) {
        this.context = context;

        this.downloadUrl = downloadUrl;
        // The file name is the text after the last '/'. Example: ".../files/gk.pdf" gives
        // "/gk.pdf", and the next line drops the slash to "gk.pdf". A link with no '/' makes
        // lastIndexOf return -1, and substring throws.
        downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/'), downloadUrl.length());//Create file name by picking download file name from URL
        downloadFileName = downloadFileName.substring(1, downloadFileName.length());
        Log.e(TAG, downloadFileName);

        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //Start Downloading Task
        new DownloadingTask().execute();
    }

    private class DownloadingTask extends AsyncTask<Void, Integer, Void> {

        File outputFile = null;
        String pdfStorage = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(downloadFileName)
                    .setContentText("Downloading file....")
                    .setSmallIcon(R.drawable.ic_logo);
            mBuilder.setProgress(100, 0, false);
            mNotifyManager.notify(id, mBuilder.build());
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                //Create url object
                downloadUrl = downloadUrl.replaceAll(" ", "%20");
                // Only spaces are encoded before parsing; other characters are passed on as given.
                URL url = new URL(downloadUrl);

                //Open Connection
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");//Assign Request method
                urlConnection.connect();//connect url connection

                //Check HTTP response code
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {//Check response code is 200 or not
                    // A non-200 code is logged and nothing is saved: its body is no PDF.
                    Log.e(TAG, "Server returned HTTP " + urlConnection.getResponseCode()
                            + " " + urlConnection.getResponseMessage());//Print Response code and message in log cat
                    return null;
                }

                //Create project specific directory
                pdfStorage = Environment.getExternalStorageDirectory() + "//General Knowledge/PDF/";
                // This is the folder where MaterialDownloadActivity looks for downloaded PDFs.
                if (!new File(pdfStorage).exists()) {
                    new File(pdfStorage).mkdirs();
                }
                outputFile = new File(pdfStorage, downloadFileName);

                //Create new file
                if (!outputFile.exists()) {
                    // An existing file with the same name is overwritten, because FileOutputStream
                    // truncates it on open.
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                }

                FileOutputStream fos = new FileOutputStream(outputFile);//Load Stream in FIle object
                InputStream is = urlConnection.getInputStream();//Get InputStream from the connection

                //Get File length
                int lenghtOfFile = urlConnection.getContentLength();


                //Copy/ Take bytes from InputStream
                byte[] buffer = new byte[1024];
                int len1 = 0, total = 0, progress;
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                    total += len1;
                    progress = (int) (total * 100L / lenghtOfFile);
                    publishProgress(progress);//Publishing progress.... update notification with progress status
                }


                //Close streams
                fos.close();
                is.close();

            } catch (Exception e) {
                // Any failure here is logged, such as a bad URL, no storage permission or a
                // dropped connection. A partly written file is deleted, and onPostExecute shows
                // "Download failed".
                e.printStackTrace();
                if (outputFile != null)
                    outputFile.delete();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread. values[0] is the percent last passed to publishProgress, on
            // a bar whose maximum is 100.
            mBuilder.setProgress(100, values[0], false);//Update notification Progress Status
            mNotifyManager.notify(id, mBuilder.build());
        }

        @Override
        protected void onPostExecute(Void result) {
            // outputFile is set only once a 200 reply has started; a failure clears it again.
            mBuilder.setContentText(outputFile != null ? "Download complete" : "Download failed")
                    .setProgress(0, 100, false);//Progress value 0 will remove progress bar from notification
            mNotifyManager.notify(id, mBuilder.build());
            // Refreshes the list through the static adapter, which setAdapter must have set before
            // any download finishes.
            MaterialDownloadActivity.adapterPdfMaterial.notifyDataSetChanged();
        }
    }
}
