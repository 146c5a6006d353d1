// Stand-in for the HtmlTextView library's HtmlTextView: a TextView that shows HTML via android.text.Html, written for this app (the library is not available here).
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Null html is shown as empty text. */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }
}
