package com.draritro.marketinglibrary;

import android.content.Context;

import com.draritro.marketinglibrary.data.AppMaster;

/**
 * Puts promoted apps into the local store the way the sync service does, through AppMaster.addApp
 * and the content provider.
 */
public class TestApps {

    /**
     * Stores a not-installed app with its first four header images, as the publisher's apps have,
     * and returns it with its new id. Its images point at a closed port of this machine, so their
     * loads fail at once.
     */
    public static AppMaster store(Context context, String domain, String name) {
        AppMaster app = new AppMaster();
        app.setKEY_APP_DOMAIN(domain);
        app.setKEY_NAME(name);
        // Tests read these texts back, as "a.two in short" and "a.two at length", so the suffixes
        // must stay as they are.
        app.setKEY_DESCRIPTION(name + " in short");
        app.setKEY_LONG_DESCRIPTION(name + " at length");
        app.setKEY_STATUS("active");
        // The domain is part of every image path, so each stored app gets its own image addresses.
        app.setKEY_SMALL_ICON_URL("http://localhost:1/" + domain + "/icon.png");
        app.setKEY_BIG_ICON_URL("http://localhost:1/" + domain + "/big.png");
        app.setKEY_HEADER_URL_1("http://localhost:1/" + domain + "/header1.png");
        app.setKEY_HEADER_URL_1_TITLE(name + " header");
        app.setKEY_HEADER_URL_2("http://localhost:1/" + domain + "/header2.png");
        app.setKEY_HEADER_URL_3("http://localhost:1/" + domain + "/header3.png");
        app.setKEY_HEADER_URL_4("http://localhost:1/" + domain + "/header4.png");
        // The screens read every header slot, so the unused ones are empty rather than null.
        app.setKEY_HEADER_URL_5("");
        app.setKEY_HEADER_URL_6("");
        app.setKEY_HEADER_URL_7("");
        app.setKEY_HEADER_URL_8("");
        return AppMaster.addApp(app, context);
    }
}
