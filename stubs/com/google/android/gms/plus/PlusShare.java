// Stand-in for the Google+ share builder com.google.android.gms.plus.PlusShare (nested Builder),
// written from how aboutFragment and aboutAppActivity call it.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Holder of the share builder.
 */
public final class PlusShare {
    private PlusShare() {
    }

    /**
     * Builds a plain ACTION_SEND intent: the type as given, and EXTRA_TEXT holding the text
     * followed by a space and the link.
     */
    public static class Builder {
        private String type;
        private CharSequence text;
        private Uri link;

        /** The activity that will start the share; the plain intent needs nothing from it. */
        public Builder(Activity activity) {
        }

        /** Sets the MIME type, e.g. "text/plain". */
        public Builder setType(String mimeType) {
            type = mimeType;
            return this;
        }

        /** Sets the text to share. */
        public Builder setText(CharSequence shareText) {
            text = shareText;
            return this;
        }

        /** Sets the link to share; it is appended to the text. */
        public Builder setContentUrl(Uri contentUrl) {
            link = contentUrl;
            return this;
        }

        /** Returns the share intent. */
        public Intent getIntent() {
            // Any app may take this plain intent; the real builder aims it at the Google+ app.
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
