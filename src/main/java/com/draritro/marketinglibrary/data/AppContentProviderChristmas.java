/*
 * Exposes the "Bhanuappslocal" table of the SQLite database opened by DatabaseHandler as a content
 * provider rooted at CONTENT_URI. A static UriMatcher maps ".../apps" to the whole table and
 * ".../apps/<number>" to a single row keyed by _id, and query, insert, update and delete each
 * branch on that match code. onCreate must run before those four methods because they all read
 * mDB. Writes notify observers of the URI they were given, and table queries register their cursor
 * on that URI so listening loaders refresh.
 */
package com.draritro.marketinglibrary.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class AppContentProviderChristmas extends ContentProvider {

    private static final String AUTHORITY = "com.draritro.marketinglibrary.data.AppContentProviderChristmas";
    private static final String APPS_BASE_PATH = "apps";
    /**
     * Directory URI for the table; appending a numeric id, as insert does, gives the single-row
     * form that matches APP_ID.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + APPS_BASE_PATH);

    /**
     * MIME types that getType returns for the directory and single-row URIs.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/mt-apps";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/mt-app";
    public static final int APPS = 100;
    public static final int APP_ID = 110;

    /**
     * Rooted at NO_MATCH, so any URI not registered below matches -1 and falls to the default
     * branches.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    
    static {
        sURIMatcher.addURI(AUTHORITY, APPS_BASE_PATH, APPS);
        sURIMatcher.addURI(AUTHORITY, APPS_BASE_PATH + "/#", APP_ID);
    }

    private DatabaseHandler mDB;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = mDB.getWritableDatabase();
        int rowsDeleted = 0;
        switch (uriType) {
            case APPS:
                rowsDeleted = sqlDB.delete("Bhanuappslocal", selection, selectionArgs);
                break;
            case APP_ID:
                String id = uri.getLastPathSegment();
                // With no selection the clause is just "_id=42"; with "name=?" it becomes "name=?
                // and _id=42", and selectionArgs still bind only the caller's placeholders.
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete("Bhanuappslocal", "_id=" + id, null);
                } else {
                    rowsDeleted = sqlDB.delete("Bhanuappslocal", selection + " and " + "_id=" + id, selectionArgs);
                }
                break;
            default:
                // Unknown URIs throw before any notification is sent.
                throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
        }
        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        // Unmatched URIs yield null here instead of an exception.
        String type = null;
        switch (sURIMatcher.match(uri)) {
            case APPS:
                type = CONTENT_TYPE;
                break;
            case APP_ID:
                type = CONTENT_ITEM_TYPE;
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = mDB.getWritableDatabase();
        long newID = 0;
        switch (uriType) {
            case APPS:
                newID = sqlDB.insert("Bhanuappslocal", null, values);
                break;
            default:
                break;
        }

        if (newID > 0) {
            result = ContentUris.withAppendedId(uri, newID);
            getContext().getContentResolver().notifyChange(uri, null);
        } else {
            // insertion failed
            throw new SQLException("Failed to insert row into " + uri);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; the database itself is opened lazily by
        // the get*Database calls.
        mDB = new DatabaseHandler(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Using SQLiteQueryBuilder instead of query() method
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor = null;

        // the distinct lookups pass their complete SQL statement as the selection
        if (sortOrder != null && (sortOrder.equalsIgnoreCase("DISTINCT_AUTHOR") || sortOrder.equalsIgnoreCase("DISTINCT_CATEGORY"))) {
            // In this branch sortOrder is only a flag: selection runs verbatim through rawQuery,
            // the URI is not matched, projection and selectionArgs are ignored and the cursor gets
            // no notification URI.
            cursor = mDB.getReadableDatabase().rawQuery(selection, null);
        } else {
            int uriType = sURIMatcher.match(uri);
            switch (uriType) {
                case APP_ID:
                    queryBuilder.setTables("Bhanuappslocal");
                    // adding the ID to the original query
                    queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                    break;
                case APPS:
                    // no filter
                    queryBuilder.setTables("Bhanuappslocal");
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI");
            }
            // groupBy and having are null; sortOrder is passed through as the ORDER BY clause.
            cursor = queryBuilder.query(mDB.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
            // make sure that potential listeners are getting notified
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = mDB.getWritableDatabase();
        int rowsUpdated = 0;
        String id;
        StringBuilder sBuilder;
        switch (uriType) {
            case APPS:
                rowsUpdated = sqlDB.update("Bhanuappslocal", values, selection, selectionArgs);
                break;
            case APP_ID:
                id = uri.getLastPathSegment();
                // The id condition comes first: "_id=42 AND name=?", with selectionArgs binding
                // the caller's placeholders.
                sBuilder = new StringBuilder("_id=" + id);
                if (!TextUtils.isEmpty(selection)) {
                    sBuilder.append(" AND " + selection);
                }
                rowsUpdated = sqlDB.update("Bhanuappslocal", values, sBuilder.toString(), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }
        // Notifies even when zero rows changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
