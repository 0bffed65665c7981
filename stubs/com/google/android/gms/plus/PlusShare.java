// Stand-in for the Google+ share builder com.google.android.gms.plus.b (nested builder b.a),
// written from how aboutFragment and aboutAppActivity call it.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Holder of the share builder.
 */
public final class b {
    private b() {
    }

    /**
     * Builds a plain ACTION_SEND intent: the type as given, and EXTRA_TEXT holding the text
     * followed by a space and the link.
     */
    public static class a {
        private String type;
        private CharSequence text;
        private Uri link;

        /** The activity that will start the share; the plain intent needs nothing from it. */
        public a(Activity activity) {
        }

        /** Sets the MIME type, e.g. "text/plain". */
        public a a(String mimeType) {
            type = mimeType;
            return this;
        }

        /** Sets the text to share. */
        public a a(CharSequence shareText) {
            text = shareText;
            return this;
        }

        /** Sets the link to share; it is appended to the text. */
        public a a(Uri contentUrl) {
            link = contentUrl;
            return this;
        }

        /** Returns the share intent. */
        public Intent a() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(type);
            String all = text == null ? "" : text.toString();
            if (link != null) {
                all = all.isEmpty() ? link.toString() : all + " " + link;
            }
            intent.putExtra(Intent.EXTRA_TEXT, all);
            return intent;
        }
    }
}
