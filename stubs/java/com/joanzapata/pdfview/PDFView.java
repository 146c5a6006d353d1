// Stand-in for android-pdfview's PDFView: a text view that reports a PDF's name and page count instead of rendering it, written for this app (no PDF renderer here).
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** There are no pages to swipe; kept for the call chain. */
        public Configurator enableSwipe(boolean swipe) {
            return this;
        }

        /** Reads the file at once and shows its name and page line, or an error line. */
        public void load() {
            String name = file == null ? "" : file.getName();
            String content;
            try {
                content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            } catch (IOException | RuntimeException e) {
                setText("Could not open " + name);
                return;
            }
            if (!content.startsWith("%PDF")) {
                setText("Could not open " + name + ": not a PDF file");
                return;
            }
            int pages = 0;
            for (Matcher m = PAGE.matcher(content); m.find(); ) {
                pages++;
            }
            if (pages == 0) {
                setText(name + "\nPage " + defaultPage);
            } else {
                setText(name + "\nPage " + defaultPage + " of " + pages);
            }
        }
    }
}
