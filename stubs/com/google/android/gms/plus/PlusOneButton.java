// Stand-in for the Google+ view com.google.android.gms.plus.PlusOneButton, written from how
// aboutFragment and aboutAppActivity use it. There is no sign-in service here: it shows nothing.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view that layouts can hold. It keeps the URL and request code it is given.
 */
public class PlusOneButton extends View {
    String url;
    int requestCode;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the URL to +1 and the request code its sign-in would use. */
    public void initialize(String url, int requestCode) {
        // Only stored here; the real button draws a +1 button.
        this.url = url;
        this.requestCode = requestCode;
    }
}
