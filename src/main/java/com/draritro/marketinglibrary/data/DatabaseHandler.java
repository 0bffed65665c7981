/*
 * Defines the SQLite schema for a single table of app listings and manages its creation and
 * upgrade through the Android open-helper lifecycle. The column-name constants are public so that
 * other code can build queries and projections against the same names, and CLS_APPS gathers every
 * column into one projection. The framework calls onCreate when the database file does not exist
 * yet, and calls onUpgrade when DATABASE_VERSION is higher than the stored version. onUpgrade
 * drops the table and recreates it, so stored rows do not survive a version change.
 */
package com.draritro.marketinglibrary.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this value makes the framework call onUpgrade on the next open, which erases every
     * row in the table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "marketingLibDB";
    public static final String TABLE_BHANUAPPS_MASTER = "Bhanuappslocal";
    public static final String KEY_ID = "_id";
    public static final String KEY_NAME = "appname";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_LONG_DESCRIPTION = "longdescription";
    public static final String KEY_IS_INSTALLED = "isinstalled";
    public static final String KEY_STATUS = "status";
    public static final String KEY_APP_DOMAIN = "appdomain";
    public static final String KEY_APP_ORDER = "apporder";
    public static final String KEY_APP_PRIORITY = "apppriority";
    public static final String KEY_BIG_ICON_URL = "bigiconurl";
    public static final String KEY_SMALL_ICON_URL = "smalliconurl";
    public static final String KEY_HEADER_URL_1 = "headerurl1";
    public static final String KEY_HEADER_URL_2 = "headerurl2";
    public static final String KEY_HEADER_URL_3 = "headerurl3";
    public static final String KEY_HEADER_URL_4 = "headerurl4";
    public static final String KEY_HEADER_URL_5 = "headerurl5";
    public static final String KEY_HEADER_URL_6 = "headerurl6";
    public static final String KEY_HEADER_URL_7 = "headerurl7";
    public static final String KEY_HEADER_URL_8 = "headerurl8";
    public static final String KEY_HEADER_URL_1_TITLE = "headerurl1_title";
    public static final String KEY_HEADER_URL_2_TITLE = "headerurl2_title";
    public static final String KEY_HEADER_URL_3_TITLE = "headerurl3_title";
    public static final String KEY_HEADER_URL_4_TITLE = "headerurl4_title";
    public static final String KEY_HEADER_URL_5_TITLE = "headerurl5_title";
    public static final String KEY_HEADER_URL_6_TITLE = "headerurl6_title";
    public static final String KEY_HEADER_URL_7_TITLE = "headerurl7_title";
    public static final String KEY_HEADER_URL_8_TITLE = "headerurl8_title";
    public static final String KEY_FLAG = "flag";
    public static final String KEY_CREATED_DATETIME = "createddatetime";
    public static final String KEY_LAST_EXECUTION_DATETIME = "lastexecutiondatetime";
    /**
     * Lists the same columns as the CREATE TABLE statement but in a different order, so cursors
     * built from this projection must look up columns by name rather than by their position in the
     * schema.
     */
    public final static String[] CLS_APPS = {KEY_APP_DOMAIN, KEY_APP_ORDER, KEY_APP_PRIORITY, KEY_CREATED_DATETIME, KEY_LAST_EXECUTION_DATETIME,
            KEY_ID, KEY_NAME, KEY_DESCRIPTION, KEY_LONG_DESCRIPTION, KEY_FLAG, KEY_STATUS, KEY_SMALL_ICON_URL, KEY_BIG_ICON_URL, KEY_IS_INSTALLED,
            KEY_HEADER_URL_1, KEY_HEADER_URL_2, KEY_HEADER_URL_3, KEY_HEADER_URL_4, KEY_HEADER_URL_5, KEY_HEADER_URL_6, KEY_HEADER_URL_7, KEY_HEADER_URL_8,
            KEY_HEADER_URL_1_TITLE, KEY_HEADER_URL_2_TITLE, KEY_HEADER_URL_3_TITLE, KEY_HEADER_URL_4_TITLE, KEY_HEADER_URL_5_TITLE, KEY_HEADER_URL_6_TITLE, KEY_HEADER_URL_7_TITLE, KEY_HEADER_URL_8_TITLE};


    Context _context;

    public DatabaseHandler(Context context) {
        // A null cursor factory means default cursors; the database file is opened or created
        // lazily on the first getReadableDatabase or getWritableDatabase call, not in this
        // constructor.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        _context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so inserts that omit it get an id
        // assigned automatically; the DATE columns get numeric affinity, since SQLite has no
        // separate date type.
        String CREATE_BHANUAPPS_MASTER_TABLE = "CREATE TABLE " + TABLE_BHANUAPPS_MASTER + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_DESCRIPTION + " TEXT," + KEY_LONG_DESCRIPTION + " TEXT,"
                + KEY_IS_INSTALLED + " INTEGER," + KEY_STATUS + " TEXT," + KEY_APP_DOMAIN + " TEXT," + KEY_APP_ORDER + " INTEGER," + KEY_APP_PRIORITY + " INTEGER,"
                + KEY_BIG_ICON_URL + " TEXT," + KEY_FLAG + " TEXT," + KEY_HEADER_URL_1 + " TEXT," + KEY_HEADER_URL_2 + " TEXT," + KEY_HEADER_URL_3 + " TEXT," + KEY_HEADER_URL_4 + " TEXT," + KEY_HEADER_URL_5 + " TEXT," + KEY_HEADER_URL_6 + " TEXT," + KEY_HEADER_URL_7 + " TEXT," + KEY_HEADER_URL_8 + " TEXT,"
                + KEY_HEADER_URL_1_TITLE + " TEXT," + KEY_HEADER_URL_2_TITLE + " TEXT," + KEY_HEADER_URL_3_TITLE + " TEXT," + KEY_HEADER_URL_4_TITLE + " TEXT," + KEY_HEADER_URL_5_TITLE + " TEXT," + KEY_HEADER_URL_6_TITLE + " TEXT," + KEY_HEADER_URL_7_TITLE + " TEXT," + KEY_HEADER_URL_8_TITLE + " TEXT,"
                + KEY_SMALL_ICON_URL + " TEXT," + KEY_CREATED_DATETIME + " DATE," + KEY_LAST_EXECUTION_DATETIME + " DATE" + " )";
        // Runs only once per install, inside the framework's creation transaction; later schema
        // changes reach existing databases only through onUpgrade.
        db.execSQL(CREATE_BHANUAPPS_MASTER_TABLE);
    }

    /**
     * Both version numbers are ignored, so any version change, including one that skips versions,
     * discards all data and rebuilds the empty schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BHANUAPPS_MASTER);
        // Create tables again
        onCreate(db);
    }
}
