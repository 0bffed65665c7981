/*
 * Maps one row of the app table behind AppContentProviderChristmas.CONTENT_URI to a plain object,
 * and gives static helpers that insert, read, update and delete those rows through the Context's
 * ContentResolver. Every read uses DatabaseHandler.CLS_APPS as the projection and copies each
 * column by name into a new AppMaster, so the column names used here must match that projection
 * and the provider's table. Writes use the same lower-case column names, while toMap keys its
 * entries by the upper-case field names instead. The isinstalled column ties the promoted-app
 * queries together: getAllPromotedApps sets it to 1 through updateApp for apps found on the
 * device, so later queries that filter on 0 leave those rows out.
 */
package com.draritro.marketinglibrary.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.draritro.marketinglibrary.MarketingHelper;
import com.google.firebase.database.Exclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds every column of one app row. The int and long fields default to 0 and the String fields to
 * null until a setter or a read helper fills them.
 */
public class AppMaster {

    /**
     * Row id taken from the _id column. addApp sets it from the URI that insert returns, and
     * updateApp and removeApp use it to address a single row.
     */
    private int KEY_ID;
    private String KEY_BIG_ICON_URL;
    /**
     * Creation and last-execution times are longs that pass unchanged between the table and
     * callers; no unit is enforced in this class.
     */
    private long KEY_CREATED_DATETIME;
    private String KEY_DESCRIPTION;
    private String KEY_FLAG;
    private long KEY_LAST_EXECUTION_DATETIME;
    private String KEY_NAME;
    private String KEY_LONG_DESCRIPTION;
    private int KEY_APP_PRIORITY;
    private String KEY_SMALL_ICON_URL;
    private String KEY_STATUS;
    /**
     * Package name that getAllPromotedApps passes to MarketingHelper.isPackageInstalled and that
     * getAppByDomain matches against.
     */
    private String KEY_APP_DOMAIN;
    /**
     * Int flag: the promoted-app queries select rows where it is 0, and getAllPromotedApps writes
     * 1 when the package turns out to be installed.
     */
    private int KEY_IS_INSTALLED;
    private int KEY_APP_ORDER;
    /**
     * First of eight header URLs. Each is paired with the _TITLE field of the same number, and all
     * sixteen have their own headerurlN and headerurlN_title columns.
     */
    private String KEY_HEADER_URL_1;
    private String KEY_HEADER_URL_2;
    private String KEY_HEADER_URL_3;
    private String KEY_HEADER_URL_4;
    private String KEY_HEADER_URL_5;
    private String KEY_HEADER_URL_6;
    private String KEY_HEADER_URL_7;
    private String KEY_HEADER_URL_8;
    private String KEY_HEADER_URL_1_TITLE;
    private String KEY_HEADER_URL_2_TITLE;
    private String KEY_HEADER_URL_3_TITLE;
    private String KEY_HEADER_URL_4_TITLE;
    private String KEY_HEADER_URL_5_TITLE;
    private String KEY_HEADER_URL_6_TITLE;
    private String KEY_HEADER_URL_7_TITLE;
    private String KEY_HEADER_URL_8_TITLE;

    /**
     * Copies every field except KEY_ID into ContentValues under the column names the read helpers
     * expect, inserts them, and writes the new row id back into the same object it returns. Any
     * exception from the insert or the id parsing is caught and ignored, and temp comes back with
     * KEY_ID unchanged, so a new object that still has KEY_ID 0 did not get an id from this call.
     */
    public static AppMaster addApp(AppMaster temp, Context context) {
        try {
            ContentValues values = new ContentValues();
            values.put("bigiconurl", temp.getKEY_BIG_ICON_URL());
            values.put("createddatetime", temp.getKEY_CREATED_DATETIME());
            // Long and int fields are stored as numbers, and null Strings are passed to
            // ContentValues as null.
            values.put("lastexecutiondatetime", temp.getKEY_LAST_EXECUTION_DATETIME());
            values.put("description", temp.getKEY_DESCRIPTION());
            values.put("appdomain", temp.getKEY_APP_DOMAIN());
            values.put("apporder", temp.getKEY_APP_ORDER());
            values.put("apppriority", temp.getKEY_APP_PRIORITY());
            values.put("flag", temp.getKEY_FLAG());
            values.put("headerurl1", temp.getKEY_HEADER_URL_1());
            values.put("headerurl2", temp.getKEY_HEADER_URL_2());
            values.put("headerurl3", temp.getKEY_HEADER_URL_3());
            values.put("headerurl4", temp.getKEY_HEADER_URL_4());
            values.put("headerurl5", temp.getKEY_HEADER_URL_5());
            values.put("headerurl6", temp.getKEY_HEADER_URL_6());
            values.put("headerurl7", temp.getKEY_HEADER_URL_7());
            values.put("headerurl8", temp.getKEY_HEADER_URL_8());
            values.put("headerurl1_title", temp.getKEY_HEADER_URL_1_TITLE());
            values.put("headerurl2_title", temp.getKEY_HEADER_URL_2_TITLE());
            values.put("headerurl3_title", temp.getKEY_HEADER_URL_3_TITLE());
            values.put("headerurl4_title", temp.getKEY_HEADER_URL_4_TITLE());
            values.put("headerurl5_title", temp.getKEY_HEADER_URL_5_TITLE());
            values.put("headerurl6_title", temp.getKEY_HEADER_URL_6_TITLE());
            values.put("headerurl7_title", temp.getKEY_HEADER_URL_7_TITLE());
            values.put("headerurl8_title", temp.getKEY_HEADER_URL_8_TITLE());
            values.put("isinstalled", temp.getKEY_IS_INSTALLED());
            values.put("longdescription", temp.getKEY_LONG_DESCRIPTION());
            values.put("appname", temp.getKEY_NAME());
            values.put("smalliconurl", temp.getKEY_SMALL_ICON_URL());
            values.put("status", temp.getKEY_STATUS());
            // parseId reads the last path segment of the returned URI as the row id. The cast to
            // int narrows that long for KEY_ID.
            long Id = ContentUris.parseId(context.getContentResolver().insert(AppContentProviderChristmas.CONTENT_URI, values));
            temp.setKEY_ID((int) Id);
        } catch (Exception e) {
        }
        return temp;
    }

    /**
     * Returns every row, each mapped to a new AppMaster, in an order that can change from call to
     * call because the sort string is RANDOM(). An empty table gives an empty list, not null.
     */
    public static List<AppMaster> getAllBhanuApps(Context context) {

        List<AppMaster> appMasterList = new ArrayList<AppMaster>();
        ContentResolver cr = context.getContentResolver();
        // No selection, so all rows are returned. CLS_APPS must include each column read below,
        // because getColumnIndex returns -1 for a column that is not in the projection.
        Cursor cs = cr.query(AppContentProviderChristmas.CONTENT_URI, DatabaseHandler.CLS_APPS, null, null, " RANDOM() ");
        // The cursor is closed after this branch, whether or not it had rows.
        if (cs.moveToFirst()) {
            // A do-while is used because moveToFirst has already placed the cursor on the first
            // row; a loop that called moveToNext first would skip that row.
            do {
                // A fresh object per row, so no two entries in the list share state.
                AppMaster temp = new AppMaster();
                temp.setKEY_BIG_ICON_URL(cs.getString(cs.getColumnIndex("bigiconurl")));
                temp.setKEY_CREATED_DATETIME(cs.getLong(cs.getColumnIndex("createddatetime")));
                temp.setKEY_LAST_EXECUTION_DATETIME(cs.getLong(cs.getColumnIndex("lastexecutiondatetime")));
                temp.setKEY_APP_DOMAIN(cs.getString(cs.getColumnIndex("appdomain")));
                temp.setKEY_DESCRIPTION(cs.getString(cs.getColumnIndex("description")));
                temp.setKEY_APP_ORDER(cs.getInt(cs.getColumnIndex("apporder")));
                temp.setKEY_APP_PRIORITY(cs.getInt(cs.getColumnIndex("apppriority")));
                temp.setKEY_FLAG(cs.getString(cs.getColumnIndex("flag")));
                // The _id value goes into KEY_ID so callers can pass it on to updateApp or
                // removeApp.
                temp.setKEY_ID(cs.getInt(cs.getColumnIndex("_id")));
                temp.setKEY_HEADER_URL_1(cs.getString(cs.getColumnIndex("headerurl1")));
                temp.setKEY_HEADER_URL_2(cs.getString(cs.getColumnIndex("headerurl2")));
                temp.setKEY_HEADER_URL_3(cs.getString(cs.getColumnIndex("headerurl3")));
                temp.setKEY_HEADER_URL_4(cs.getString(cs.getColumnIndex("headerurl4")));
                temp.setKEY_HEADER_URL_5(cs.getString(cs.getColumnIndex("headerurl5")));
                temp.setKEY_HEADER_URL_6(cs.getString(cs.getColumnIndex("headerurl6")));
                temp.setKEY_HEADER_URL_7(cs.getString(cs.getColumnIndex("headerurl7")));
                temp.setKEY_HEADER_URL_8(cs.getString(cs.getColumnIndex("headerurl8")));
                temp.setKEY_HEADER_URL_1_TITLE(cs.getString(cs.getColumnIndex("headerurl1_title")));
                temp.setKEY_HEADER_URL_2_TITLE(cs.getString(cs.getColumnIndex("headerurl2_title")));
                temp.setKEY_HEADER_URL_3_TITLE(cs.getString(cs.getColumnIndex("headerurl3_title")));
                temp.setKEY_HEADER_URL_4_TITLE(cs.getString(cs.getColumnIndex("headerurl4_title")));
                temp.setKEY_HEADER_URL_5_TITLE(cs.getString(cs.getColumnIndex("headerurl5_title")));
                temp.setKEY_HEADER_URL_6_TITLE(cs.getString(cs.getColumnIndex("headerurl6_title")));
                temp.setKEY_HEADER_URL_7_TITLE(cs.getString(cs.getColumnIndex("headerurl7_title")));
                temp.setKEY_HEADER_URL_8_TITLE(cs.getString(cs.getColumnIndex("headerurl8_title")));
                temp.setKEY_IS_INSTALLED(cs.getInt(cs.getColumnIndex("isinstalled")));
                temp.setKEY_LONG_DESCRIPTION(cs.getString(cs.getColumnIndex("longdescription")));
                temp.setKEY_NAME(cs.getString(cs.getColumnIndex("appname")));
                temp.setKEY_SMALL_ICON_URL(cs.getString(cs.getColumnIndex("smalliconurl")));
                temp.setKEY_STATUS(cs.getString(cs.getColumnIndex("status")));
                appMasterList.add(temp);
            } while (cs.moveToNext());
        }
        // The cursor is released once the list is built; the AppMaster objects hold copied values
        // and keep no reference to the cursor.
        cs.close();
        return appMasterList;
    }

    /**
     * Runs the same unfiltered query as getAllBhanuApps but only reads the row count.
     */
    public static int getAllBhanuAppsCount(Context context) {
        int itemCount = 0;
        ContentResolver cr = context.getContentResolver();
        // No sort order is given, since only the count is used.
        Cursor cs = cr.query(AppContentProviderChristmas.CONTENT_URI, DatabaseHandler.CLS_APPS, null, null, null);
        // Any cursor is closed here; an empty one counts 0.
        if (cs != null) {
            itemCount = cs.getCount();
            cs.close();
        }
        return itemCount;
    }

    /**
     * Picks one row at random whose isinstalled is 0, or returns null when no row matches. Unlike
     * getAllPromotedApps it does not check the device, so the app it returns may be installed if
     * its flag was never updated. except must not be null, because its length is read.
     */
    public static AppMaster getRandomPromotedApp(Context context, String except) {
        AppMaster temp = null;
        String where = null;
        ArrayList<String> selectionArguments = new ArrayList<String>();
        where = "isinstalled = ? ";
        // Bound as the string "0" for the single ? in the where clause.
        selectionArguments.add("0");
        if (except.length() > 0) {
            where += "";
        }
        // toArray with an empty array creates a result sized to the list, which here gives one
        // argument.
        String[] SELECTION_ARGUMENTS = selectionArguments.toArray(new String[0]);
        String[] selectionClause = DatabaseHandler.CLS_APPS;
        ContentResolver cr = context.getContentResolver();
        // The sort string orders the rows randomly and also limits the result to one, so at most
        // one row comes back.
        Cursor cs = cr.query(AppContentProviderChristmas.CONTENT_URI, selectionClause, where, SELECTION_ARGUMENTS, " RANDOM() LIMIT 1");
        // An empty result leaves temp null, and null is what the caller receives.
        if (cs != null && cs.getCount() > 0) {
            cs.moveToFirst();
            temp = new AppMaster();
            temp.setKEY_BIG_ICON_URL(cs.getString(cs.getColumnIndex("bigiconurl")));
            temp.setKEY_CREATED_DATETIME(cs.getLong(cs.getColumnIndex("createddatetime")));
            temp.setKEY_LAST_EXECUTION_DATETIME(cs.getLong(cs.getColumnIndex("lastexecutiondatetime")));
            temp.setKEY_APP_DOMAIN(cs.getString(cs.getColumnIndex("appdomain")));
            temp.setKEY_DESCRIPTION(cs.getString(cs.getColumnIndex("description")));
            temp.setKEY_APP_ORDER(cs.getInt(cs.getColumnIndex("apporder")));
            temp.setKEY_APP_PRIORITY(cs.getInt(cs.getColumnIndex("apppriority")));
            temp.setKEY_FLAG(cs.getString(cs.getColumnIndex("flag")));
            temp.setKEY_ID(cs.getInt(cs.getColumnIndex("_id")));
            temp.setKEY_HEADER_URL_1(cs.getString(cs.getColumnIndex("headerurl1")));
            temp.setKEY_HEADER_URL_2(cs.getString(cs.getColumnIndex("headerurl2")));
            temp.setKEY_HEADER_URL_3(cs.getString(cs.getColumnIndex("headerurl3")));
            temp.setKEY_HEADER_URL_4(cs.getString(cs.getColumnIndex("headerurl4")));
            temp.setKEY_HEADER_URL_5(cs.getString(cs.getColumnIndex("headerurl5")));
            temp.setKEY_HEADER_URL_6(cs.getString(cs.getColumnIndex("headerurl6")));
            temp.setKEY_HEADER_URL_7(cs.getString(cs.getColumnIndex("headerurl7")));
            temp.setKEY_HEADER_URL_8(cs.getString(cs.getColumnIndex("headerurl8")));
            temp.setKEY_HEADER_URL_1_TITLE(cs.getString(cs.getColumnIndex("headerurl1_title")));
            temp.setKEY_HEADER_URL_2_TITLE(cs.getString(cs.getColumnIndex("headerurl2_title")));
            temp.setKEY_HEADER_URL_3_TITLE(cs.getString(cs.getColumnIndex("headerurl3_title")));
            temp.setKEY_HEADER_URL_4_TITLE(cs.getString(cs.getColumnIndex("headerurl4_title")));
            temp.setKEY_HEADER_URL_5_TITLE(cs.getString(cs.getColumnIndex("headerurl5_title")));
            temp.setKEY_HEADER_URL_6_TITLE(cs.getString(cs.getColumnIndex("headerurl6_title")));
            temp.setKEY_HEADER_URL_7_TITLE(cs.getString(cs.getColumnIndex("headerurl7_title")));
            temp.setKEY_HEADER_URL_8_TITLE(cs.getString(cs.getColumnIndex("headerurl8_title")));
            temp.setKEY_IS_INSTALLED(cs.getInt(cs.getColumnIndex("isinstalled")));
            temp.setKEY_LONG_DESCRIPTION(cs.getString(cs.getColumnIndex("longdescription")));
            temp.setKEY_NAME(cs.getString(cs.getColumnIndex("appname")));
            temp.setKEY_SMALL_ICON_URL(cs.getString(cs.getColumnIndex("smalliconurl")));
            temp.setKEY_STATUS(cs.getString(cs.getColumnIndex("status")));
        }
        cs.close();
        return temp;
    }

    /**
     * Returns the rows whose isinstalled is 0, in random order, leaving out any whose package is
     * now installed on the device; those rows are set to 1 instead. So this call both reads the
     * flag and corrects it. When no rows match, the list is empty.
     */
    public static List<AppMaster> getAllPromotedApps(Context context) {
        List<AppMaster> appMasterList = new ArrayList<AppMaster>();

        String where = null;
        ArrayList<String> selectionArguments = new ArrayList<String>();
        where = "isinstalled = ? ";
        selectionArguments.add("0");
        String[] SELECTION_ARGUMENTS = selectionArguments.toArray(new String[0]);

        ContentResolver cr = context.getContentResolver();
        // Same isinstalled = 0 filter as getRandomPromotedApp, but with no row limit.
        Cursor cs = cr.query(AppContentProviderChristmas.CONTENT_URI, DatabaseHandler.CLS_APPS, where, SELECTION_ARGUMENTS, " RANDOM() ");
        // The count check guards the do-while, which reads the first row before it ever calls
        // moveToNext.
        if (cs != null && cs.getCount() > 0) {
            cs.moveToFirst();
            do {
                AppMaster temp = new AppMaster();
                temp.setKEY_BIG_ICON_URL(cs.getString(cs.getColumnIndex("bigiconurl")));
                temp.setKEY_CREATED_DATETIME(cs.getLong(cs.getColumnIndex("createddatetime")));
                temp.setKEY_LAST_EXECUTION_DATETIME(cs.getLong(cs.getColumnIndex("lastexecutiondatetime")));
                temp.setKEY_APP_DOMAIN(cs.getString(cs.getColumnIndex("appdomain")));
                temp.setKEY_DESCRIPTION(cs.getString(cs.getColumnIndex("description")));
                temp.setKEY_APP_ORDER(cs.getInt(cs.getColumnIndex("apporder")));
                temp.setKEY_APP_PRIORITY(cs.getInt(cs.getColumnIndex("apppriority")));
                temp.setKEY_FLAG(cs.getString(cs.getColumnIndex("flag")));
                temp.setKEY_ID(cs.getInt(cs.getColumnIndex("_id")));
                temp.setKEY_HEADER_URL_1(cs.getString(cs.getColumnIndex("headerurl1")));
                temp.setKEY_HEADER_URL_2(cs.getString(cs.getColumnIndex("headerurl2")));
                temp.setKEY_HEADER_URL_3(cs.getString(cs.getColumnIndex("headerurl3")));
                temp.setKEY_HEADER_URL_4(cs.getString(cs.getColumnIndex("headerurl4")));
                temp.setKEY_HEADER_URL_5(cs.getString(cs.getColumnIndex("headerurl5")));
                temp.setKEY_HEADER_URL_6(cs.getString(cs.getColumnIndex("headerurl6")));
                temp.setKEY_HEADER_URL_7(cs.getString(cs.getColumnIndex("headerurl7")));
                temp.setKEY_HEADER_URL_8(cs.getString(cs.getColumnIndex("headerurl8")));
                temp.setKEY_HEADER_URL_1_TITLE(cs.getString(cs.getColumnIndex("headerurl1_title")));
                temp.setKEY_HEADER_URL_2_TITLE(cs.getString(cs.getColumnIndex("headerurl2_title")));
                temp.setKEY_HEADER_URL_3_TITLE(cs.getString(cs.getColumnIndex("headerurl3_title")));
                temp.setKEY_HEADER_URL_4_TITLE(cs.getString(cs.getColumnIndex("headerurl4_title")));
                temp.setKEY_HEADER_URL_5_TITLE(cs.getString(cs.getColumnIndex("headerurl5_title")));
                temp.setKEY_HEADER_URL_6_TITLE(cs.getString(cs.getColumnIndex("headerurl6_title")));
                temp.setKEY_HEADER_URL_7_TITLE(cs.getString(cs.getColumnIndex("headerurl7_title")));
                temp.setKEY_HEADER_URL_8_TITLE(cs.getString(cs.getColumnIndex("headerurl8_title")));
                temp.setKEY_IS_INSTALLED(cs.getInt(cs.getColumnIndex("isinstalled")));
                temp.setKEY_LONG_DESCRIPTION(cs.getString(cs.getColumnIndex("longdescription")));
                temp.setKEY_NAME(cs.getString(cs.getColumnIndex("appname")));
                temp.setKEY_SMALL_ICON_URL(cs.getString(cs.getColumnIndex("smalliconurl")));
                temp.setKEY_STATUS(cs.getString(cs.getColumnIndex("status")));
                // Apps found installed are marked as such instead of being promoted
                if (MarketingHelper.isPackageInstalled(temp.getKEY_APP_DOMAIN(), context)) {
                    // Only the isinstalled column is written, and updateApp finds the row by the
                    // _id read above.
                    ContentValues values = new ContentValues();
                    values.put("isinstalled", 1);
                    updateApp(values, temp.getKEY_ID(), context);
                } else {
                    // Only apps not found on the device end up in the returned list.
                    appMasterList.add(temp);
                }
            } while (cs.moveToNext());
        }
        // The close is guarded here because the loop above only runs for a non-null cursor.
        if (cs != null)
            cs.close();
        return appMasterList;
    }

    /**
     * Updates one row by adding the id as a path segment to CONTENT_URI; for example, id 7 gives
     * CONTENT_URI/7. No selection is passed, so which row is updated depends only on the id in the
     * URI.
     */
    public static void updateApp(ContentValues values, int id, Context context) {
        Uri uri = Uri.parse(AppContentProviderChristmas.CONTENT_URI + "/" + id);
        context.getContentResolver().update(uri, values, null, null);
    }

    /**
     * Reads the row with the given id through an id-suffixed URI, the same way updateApp builds
     * its URI. When no row matches it still returns a new AppMaster with every field at its
     * default, KEY_ID 0 and strings null, rather than null, so callers must check a field to
     * detect a miss.
     */
    public static AppMaster getAppById(int id, Context context) {
        AppMaster temp = new AppMaster();
        String[] selectionClause = DatabaseHandler.CLS_APPS;
        Uri uri = Uri.parse(AppContentProviderChristmas.CONTENT_URI + "/" + id);
        Cursor cs = context.getContentResolver().query(uri, selectionClause, null, null, null);
        // A new cursor starts before the first row, so moveToFirst is needed before any column can
        // be read.
        if (cs != null && cs.getCount() > 0) {
            cs.moveToFirst();
            temp.setKEY_BIG_ICON_URL(cs.getString(cs.getColumnIndex("bigiconurl")));
            temp.setKEY_CREATED_DATETIME(cs.getLong(cs.getColumnIndex("createddatetime")));
            temp.setKEY_LAST_EXECUTION_DATETIME(cs.getLong(cs.getColumnIndex("lastexecutiondatetime")));
            temp.setKEY_APP_DOMAIN(cs.getString(cs.getColumnIndex("appdomain")));
            temp.setKEY_DESCRIPTION(cs.getString(cs.getColumnIndex("description")));
            temp.setKEY_APP_ORDER(cs.getInt(cs.getColumnIndex("apporder")));
            temp.setKEY_APP_PRIORITY(cs.getInt(cs.getColumnIndex("apppriority")));
            temp.setKEY_FLAG(cs.getString(cs.getColumnIndex("flag")));
            temp.setKEY_ID(cs.getInt(cs.getColumnIndex("_id")));
            temp.setKEY_HEADER_URL_1(cs.getString(cs.getColumnIndex("headerurl1")));
            temp.setKEY_HEADER_URL_2(cs.getString(cs.getColumnIndex("headerurl2")));
            temp.setKEY_HEADER_URL_3(cs.getString(cs.getColumnIndex("headerurl3")));
            temp.setKEY_HEADER_URL_4(cs.getString(cs.getColumnIndex("headerurl4")));
            temp.setKEY_HEADER_URL_5(cs.getString(cs.getColumnIndex("headerurl5")));
            temp.setKEY_HEADER_URL_6(cs.getString(cs.getColumnIndex("headerurl6")));
            temp.setKEY_HEADER_URL_7(cs.getString(cs.getColumnIndex("headerurl7")));
            temp.setKEY_HEADER_URL_8(cs.getString(cs.getColumnIndex("headerurl8")));
            temp.setKEY_HEADER_URL_1_TITLE(cs.getString(cs.getColumnIndex("headerurl1_title")));
            temp.setKEY_HEADER_URL_2_TITLE(cs.getString(cs.getColumnIndex("headerurl2_title")));
            temp.setKEY_HEADER_URL_3_TITLE(cs.getString(cs.getColumnIndex("headerurl3_title")));
            temp.setKEY_HEADER_URL_4_TITLE(cs.getString(cs.getColumnIndex("headerurl4_title")));
            temp.setKEY_HEADER_URL_5_TITLE(cs.getString(cs.getColumnIndex("headerurl5_title")));
            temp.setKEY_HEADER_URL_6_TITLE(cs.getString(cs.getColumnIndex("headerurl6_title")));
            temp.setKEY_HEADER_URL_7_TITLE(cs.getString(cs.getColumnIndex("headerurl7_title")));
            temp.setKEY_HEADER_URL_8_TITLE(cs.getString(cs.getColumnIndex("headerurl8_title")));
            temp.setKEY_IS_INSTALLED(cs.getInt(cs.getColumnIndex("isinstalled")));
            temp.setKEY_LONG_DESCRIPTION(cs.getString(cs.getColumnIndex("longdescription")));
            temp.setKEY_NAME(cs.getString(cs.getColumnIndex("appname")));
            temp.setKEY_SMALL_ICON_URL(cs.getString(cs.getColumnIndex("smalliconurl")));
            temp.setKEY_STATUS(cs.getString(cs.getColumnIndex("status")));
        }
        // The cursor is released after its values have been copied into temp.
        cs.close();
        return temp;
    }

    // domain may hold several package names separated by '~'
    public static AppMaster getAppByDomain(String domain, Context context) {
        // Builds an OR of appdomain matches, one per '~'-separated name, and returns one random
        // row among the matches. When nothing matches it returns a blank AppMaster, as getAppById
        // does.
        AppMaster temp = new AppMaster();
        String selectionClause = null;
        String[] selectionArgs = null;
        String[] selectionClauses = DatabaseHandler.CLS_APPS;
        // Starts empty so the loop can add one clause per name.
        String where = "";
        ArrayList<String> selectionArguments = new ArrayList<String>();
        // split runs before the length test, but its result is only used on the path for domains
        // longer than one character.
        String[] currentAppDomain = domain.split("~");
        // A domain of length 0 or 1 skips the split result and matches the raw string; any longer
        // one, with or without '~', goes through the loop. For example, "a.b~c.d" splits into two
        // names and produces "appdomain = ? OR appdomain = ? " with the args {"a.b", "c.d"}.
        if (domain.length() > 1) {
            for (int i = 0; i < currentAppDomain.length; i++) {
                where += "appdomain = ? OR ";
                // Names are added in split order, so each ? lines up with its own name.
                selectionArguments.add(currentAppDomain[i]);
            }
            // Each pass adds "appdomain = ? OR ". Cutting the last three characters removes the
            // final "OR " and leaves a trailing space, so a single name gives "appdomain = ? ".
            if (where.contains("OR"))
                where = where.substring(0, where.length() - 3);
            selectionArgs = selectionArguments.toArray(new String[0]);
        } else {
            selectionClause = "appdomain = ? ";
            where = selectionClause;
            // A one-element args array fills the single ? in the clause.
            selectionArgs = new String[]{domain};
        }
        // The names are sent as bound arguments rather than written into the SQL text, and the
        // sort string keeps one random row among the matches.
        Cursor cs = context.getContentResolver().query(AppContentProviderChristmas.CONTENT_URI, selectionClauses, where, selectionArgs,
                " RANDOM() LIMIT 1");
        if (cs != null && cs.getCount() > 0) {
            cs.moveToFirst();
            temp.setKEY_BIG_ICON_URL(cs.getString(cs.getColumnIndex("bigiconurl")));
            temp.setKEY_CREATED_DATETIME(cs.getLong(cs.getColumnIndex("createddatetime")));
            temp.setKEY_LAST_EXECUTION_DATETIME(cs.getLong(cs.getColumnIndex("lastexecutiondatetime")));
            temp.setKEY_APP_DOMAIN(cs.getString(cs.getColumnIndex("appdomain")));
            temp.setKEY_DESCRIPTION(cs.getString(cs.getColumnIndex("description")));
            temp.setKEY_APP_ORDER(cs.getInt(cs.getColumnIndex("apporder")));
            temp.setKEY_APP_PRIORITY(cs.getInt(cs.getColumnIndex("apppriority")));
            temp.setKEY_FLAG(cs.getString(cs.getColumnIndex("flag")));
            temp.setKEY_ID(cs.getInt(cs.getColumnIndex("_id")));
            temp.setKEY_HEADER_URL_1(cs.getString(cs.getColumnIndex("headerurl1")));
            temp.setKEY_HEADER_URL_2(cs.getString(cs.getColumnIndex("headerurl2")));
            temp.setKEY_HEADER_URL_3(cs.getString(cs.getColumnIndex("headerurl3")));
            temp.setKEY_HEADER_URL_4(cs.getString(cs.getColumnIndex("headerurl4")));
            temp.setKEY_HEADER_URL_5(cs.getString(cs.getColumnIndex("headerurl5")));
            temp.setKEY_HEADER_URL_6(cs.getString(cs.getColumnIndex("headerurl6")));
            temp.setKEY_HEADER_URL_7(cs.getString(cs.getColumnIndex("headerurl7")));
            temp.setKEY_HEADER_URL_8(cs.getString(cs.getColumnIndex("headerurl8")));
            temp.setKEY_HEADER_URL_1_TITLE(cs.getString(cs.getColumnIndex("headerurl1_title")));
            temp.setKEY_HEADER_URL_2_TITLE(cs.getString(cs.getColumnIndex("headerurl2_title")));
            temp.setKEY_HEADER_URL_3_TITLE(cs.getString(cs.getColumnIndex("headerurl3_title")));
            temp.setKEY_HEADER_URL_4_TITLE(cs.getString(cs.getColumnIndex("headerurl4_title")));
            temp.setKEY_HEADER_URL_5_TITLE(cs.getString(cs.getColumnIndex("headerurl5_title")));
            temp.setKEY_HEADER_URL_6_TITLE(cs.getString(cs.getColumnIndex("headerurl6_title")));
            temp.setKEY_HEADER_URL_7_TITLE(cs.getString(cs.getColumnIndex("headerurl7_title")));
            temp.setKEY_HEADER_URL_8_TITLE(cs.getString(cs.getColumnIndex("headerurl8_title")));
            temp.setKEY_IS_INSTALLED(cs.getInt(cs.getColumnIndex("isinstalled")));
            temp.setKEY_LONG_DESCRIPTION(cs.getString(cs.getColumnIndex("longdescription")));
            temp.setKEY_NAME(cs.getString(cs.getColumnIndex("appname")));
            temp.setKEY_SMALL_ICON_URL(cs.getString(cs.getColumnIndex("smalliconurl")));
            temp.setKEY_STATUS(cs.getString(cs.getColumnIndex("status")));
        }
        cs.close();
        return temp;
    }

    /**
     * A null selection deletes every row behind CONTENT_URI.
     */
    public static void removeAllApps(Context context) {
        context.getContentResolver().delete(AppContentProviderChristmas.CONTENT_URI, null, null);
    }

    /**
     * Deletes using a where clause built from the id; for example, id 7 gives "_id=7". Unlike
     * updateApp, it uses the base URI rather than an id-suffixed one.
     */
    public static void removeApp(int id, Context context) {
        context.getContentResolver().delete(AppContentProviderChristmas.CONTENT_URI, "_id=" + id, null);
    }

    /**
     * Plain accessors over the fields. They do no conversion, so the flags and counters come back
     * exactly as they were read from or written to the table.
     */
    public int getKEY_APP_ORDER() {
        return KEY_APP_ORDER;
    }

    public String getKEY_APP_DOMAIN() {
        return KEY_APP_DOMAIN;
    }

    public String getKEY_HEADER_URL_1() {
        return KEY_HEADER_URL_1;
    }

    public String getKEY_HEADER_URL_2() {
        return KEY_HEADER_URL_2;
    }

    public String getKEY_HEADER_URL_3() {
        return KEY_HEADER_URL_3;
    }

    public String getKEY_HEADER_URL_4() {
        return KEY_HEADER_URL_4;
    }

    public String getKEY_HEADER_URL_5() {
        return KEY_HEADER_URL_5;
    }

    public String getKEY_HEADER_URL_6() {
        return KEY_HEADER_URL_6;
    }

    public String getKEY_HEADER_URL_7() {
        return KEY_HEADER_URL_7;
    }

    public String getKEY_HEADER_URL_8() {
        return KEY_HEADER_URL_8;
    }

    public int getKEY_IS_INSTALLED() {
        return KEY_IS_INSTALLED;
    }

    /**
     * KEY_ID stays 0 on a new object until addApp or a read helper sets it.
     */
    public int getKEY_ID() {
        return KEY_ID;
    }

    public void setKEY_ID(int KEY_ID) {
        this.KEY_ID = KEY_ID;
    }

    public String getKEY_BIG_ICON_URL() {
        return KEY_BIG_ICON_URL;
    }

    public void setKEY_BIG_ICON_URL(String KEY_BIG_ICON_URL) {
        this.KEY_BIG_ICON_URL = KEY_BIG_ICON_URL;
    }

    /**
     * Returns the stored long unchanged; the table column and this field have the same type.
     */
    public long getKEY_CREATED_DATETIME() {
        return KEY_CREATED_DATETIME;
    }

    public void setKEY_CREATED_DATETIME(long KEY_CREATED_DATETIME) {
        this.KEY_CREATED_DATETIME = KEY_CREATED_DATETIME;
    }

    public String getKEY_DESCRIPTION() {
        return KEY_DESCRIPTION;
    }

    public void setKEY_DESCRIPTION(String KEY_DESCRIPTION) {
        this.KEY_DESCRIPTION = KEY_DESCRIPTION;
    }

    public String getKEY_FLAG() {
        return KEY_FLAG;
    }

    public void setKEY_FLAG(String KEY_FLAG) {
        this.KEY_FLAG = KEY_FLAG;
    }

    public long getKEY_LAST_EXECUTION_DATETIME() {
        return KEY_LAST_EXECUTION_DATETIME;
    }

    public void setKEY_LAST_EXECUTION_DATETIME(long KEY_LAST_EXECUTION_DATETIME) {
        this.KEY_LAST_EXECUTION_DATETIME = KEY_LAST_EXECUTION_DATETIME;
    }

    public String getKEY_NAME() {
        return KEY_NAME;
    }

    public void setKEY_NAME(String KEY_NAME) {
        this.KEY_NAME = KEY_NAME;
    }

    public String getKEY_SMALL_ICON_URL() {
        return KEY_SMALL_ICON_URL;
    }

    public void setKEY_SMALL_ICON_URL(String KEY_SMALL_ICON_URL) {
        this.KEY_SMALL_ICON_URL = KEY_SMALL_ICON_URL;
    }

    public String getKEY_STATUS() {
        return KEY_STATUS;
    }

    public void setKEY_STATUS(String KEY_STATUS) {
        this.KEY_STATUS = KEY_STATUS;
    }

    public int getKEY_APP_PRIORITY() {
        return KEY_APP_PRIORITY;
    }

    public String getKEY_LONG_DESCRIPTION() {
        return KEY_LONG_DESCRIPTION;
    }

    public void setKEY_APP_ORDER(int KEY_APP_ORDER) {
        this.KEY_APP_ORDER = KEY_APP_ORDER;
    }

    public void setKEY_APP_DOMAIN(String KEY_APP_DOMAIN) {
        this.KEY_APP_DOMAIN = KEY_APP_DOMAIN;
    }

    public void setKEY_HEADER_URL_1(String KEY_HEADER_URL_1) {
        this.KEY_HEADER_URL_1 = KEY_HEADER_URL_1;
    }

    public void setKEY_HEADER_URL_2(String KEY_HEADER_URL_2) {
        this.KEY_HEADER_URL_2 = KEY_HEADER_URL_2;
    }

    public void setKEY_HEADER_URL_3(String KEY_HEADER_URL_3) {
        this.KEY_HEADER_URL_3 = KEY_HEADER_URL_3;
    }

    public void setKEY_HEADER_URL_4(String KEY_HEADER_URL_4) {
        this.KEY_HEADER_URL_4 = KEY_HEADER_URL_4;
    }

    public void setKEY_HEADER_URL_5(String KEY_HEADER_URL_5) {
        this.KEY_HEADER_URL_5 = KEY_HEADER_URL_5;
    }

    public void setKEY_HEADER_URL_6(String KEY_HEADER_URL_6) {
        this.KEY_HEADER_URL_6 = KEY_HEADER_URL_6;
    }

    public void setKEY_HEADER_URL_7(String KEY_HEADER_URL_7) {
        this.KEY_HEADER_URL_7 = KEY_HEADER_URL_7;
    }

    public void setKEY_HEADER_URL_8(String KEY_HEADER_URL_8) {
        this.KEY_HEADER_URL_8 = KEY_HEADER_URL_8;
    }

    public void setKEY_IS_INSTALLED(int KEY_IS_INSTALLED) {
        this.KEY_IS_INSTALLED = KEY_IS_INSTALLED;
    }

    public void setKEY_APP_PRIORITY(int KEY_APP_PRIORITY) {
        this.KEY_APP_PRIORITY = KEY_APP_PRIORITY;
    }

    public void setKEY_LONG_DESCRIPTION(String KEY_LONG_DESCRIPTION) {
        this.KEY_LONG_DESCRIPTION = KEY_LONG_DESCRIPTION;
    }

    /**
     * Each title accessor belongs with the header URL of the same number, but nothing in this
     * class keeps the two in step.
     */
    public String getKEY_HEADER_URL_1_TITLE() {
        return KEY_HEADER_URL_1_TITLE;
    }

    public void setKEY_HEADER_URL_1_TITLE(String KEY_HEADER_URL_1_TITLE) {
        this.KEY_HEADER_URL_1_TITLE = KEY_HEADER_URL_1_TITLE;
    }

    public String getKEY_HEADER_URL_2_TITLE() {
        return KEY_HEADER_URL_2_TITLE;
    }

    public void setKEY_HEADER_URL_2_TITLE(String KEY_HEADER_URL_2_TITLE) {
        this.KEY_HEADER_URL_2_TITLE = KEY_HEADER_URL_2_TITLE;
    }

    public String getKEY_HEADER_URL_3_TITLE() {
        return KEY_HEADER_URL_3_TITLE;
    }

    public void setKEY_HEADER_URL_3_TITLE(String KEY_HEADER_URL_3_TITLE) {
        this.KEY_HEADER_URL_3_TITLE = KEY_HEADER_URL_3_TITLE;
    }

    public String getKEY_HEADER_URL_4_TITLE() {
        return KEY_HEADER_URL_4_TITLE;
    }

    public void setKEY_HEADER_URL_4_TITLE(String KEY_HEADER_URL_4_TITLE) {
        this.KEY_HEADER_URL_4_TITLE = KEY_HEADER_URL_4_TITLE;
    }

    public String getKEY_HEADER_URL_5_TITLE() {
        return KEY_HEADER_URL_5_TITLE;
    }

    public void setKEY_HEADER_URL_5_TITLE(String KEY_HEADER_URL_5_TITLE) {
        this.KEY_HEADER_URL_5_TITLE = KEY_HEADER_URL_5_TITLE;
    }

    public String getKEY_HEADER_URL_6_TITLE() {
        return KEY_HEADER_URL_6_TITLE;
    }

    public void setKEY_HEADER_URL_6_TITLE(String KEY_HEADER_URL_6_TITLE) {
        this.KEY_HEADER_URL_6_TITLE = KEY_HEADER_URL_6_TITLE;
    }

    public String getKEY_HEADER_URL_7_TITLE() {
        return KEY_HEADER_URL_7_TITLE;
    }

    public void setKEY_HEADER_URL_7_TITLE(String KEY_HEADER_URL_7_TITLE) {
        this.KEY_HEADER_URL_7_TITLE = KEY_HEADER_URL_7_TITLE;
    }

    public String getKEY_HEADER_URL_8_TITLE() {
        return KEY_HEADER_URL_8_TITLE;
    }

    public void setKEY_HEADER_URL_8_TITLE(String KEY_HEADER_URL_8_TITLE) {
        this.KEY_HEADER_URL_8_TITLE = KEY_HEADER_URL_8_TITLE;
    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("KEY_APP_DOMAIN", KEY_APP_DOMAIN);
        result.put("KEY_APP_ORDER", KEY_APP_ORDER);
        result.put("KEY_APP_PRIORITY", KEY_APP_PRIORITY);
        result.put("KEY_CREATED_DATETIME", KEY_CREATED_DATETIME);
        result.put("KEY_LAST_EXECUTION_DATETIME", KEY_LAST_EXECUTION_DATETIME);
        // KEY_ID is the local row id, and it goes into the map along with the other fields.
        result.put("KEY_ID", KEY_ID);
        result.put("KEY_NAME", KEY_NAME);
        result.put("KEY_DESCRIPTION", KEY_DESCRIPTION);
        result.put("KEY_LONG_DESCRIPTION", KEY_LONG_DESCRIPTION);
        result.put("KEY_FLAG", KEY_FLAG);
        result.put("KEY_STATUS", KEY_STATUS);
        result.put("KEY_SMALL_ICON_URL", KEY_SMALL_ICON_URL);
        result.put("KEY_BIG_ICON_URL", KEY_BIG_ICON_URL);
        // Int and long fields are boxed into Integer and Long values in the map.
        result.put("KEY_IS_INSTALLED", KEY_IS_INSTALLED);
        result.put("KEY_HEADER_URL_1", KEY_HEADER_URL_1);
        result.put("KEY_HEADER_URL_2", KEY_HEADER_URL_2);
        result.put("KEY_HEADER_URL_3", KEY_HEADER_URL_3);
        result.put("KEY_HEADER_URL_4", KEY_HEADER_URL_4);
        result.put("KEY_HEADER_URL_5", KEY_HEADER_URL_5);
        result.put("KEY_HEADER_URL_6", KEY_HEADER_URL_6);
        result.put("KEY_HEADER_URL_7", KEY_HEADER_URL_7);
        result.put("KEY_HEADER_URL_8", KEY_HEADER_URL_8);
        result.put("KEY_HEADER_URL_1_TITLE", KEY_HEADER_URL_1_TITLE);
        result.put("KEY_HEADER_URL_2_TITLE", KEY_HEADER_URL_2_TITLE);
        result.put("KEY_HEADER_URL_3_TITLE", KEY_HEADER_URL_3_TITLE);
        result.put("KEY_HEADER_URL_4_TITLE", KEY_HEADER_URL_4_TITLE);
        result.put("KEY_HEADER_URL_5_TITLE", KEY_HEADER_URL_5_TITLE);
        result.put("KEY_HEADER_URL_6_TITLE", KEY_HEADER_URL_6_TITLE);
        result.put("KEY_HEADER_URL_7_TITLE", KEY_HEADER_URL_7_TITLE);
        result.put("KEY_HEADER_URL_8_TITLE", KEY_HEADER_URL_8_TITLE);
        return result;
    }
}
