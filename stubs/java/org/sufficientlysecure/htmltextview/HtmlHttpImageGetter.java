// Stand-in for the HtmlTextView library's HtmlHttpImageGetter: loads <img> URLs on a background thread, written for this app (the library is not available here).
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * getDrawable returns an empty placeholder at once. When the image arrives it is put into that
 * placeholder on the main thread and the text is set again so the view lays out anew. Any failure
 * leaves the placeholder empty.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final InsetDrawable placeholder = new InsetDrawable(null, 0);
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(source).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    final Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap == null) {
                        return;
                    }
                    // The main-thread handler, not View.post, so a detached view is updated too.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            BitmapDrawable image = new BitmapDrawable(textView.getResources(), bitmap);
                            int width = image.getIntrinsicWidth();
                            int height = image.getIntrinsicHeight();
                            image.setBounds(0, 0, width, height);
                            placeholder.setDrawable(image);
                            placeholder.setBounds(0, 0, width, height);
                            textView.setText(textView.getText());
                        }
                    });
                } catch (Exception ignored) {
                    // The image stays empty.
                }
            }
        }, "HtmlHttpImageGetter");
        loader.setDaemon(true);
        loader.start();
        return placeholder;
    }
}
