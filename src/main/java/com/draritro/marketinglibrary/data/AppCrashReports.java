/*
 * Holds one crash report as public string fields and writes it to a Firebase Realtime Database
 * location. createCrashMain stores the argument report's toMap result, not this object's, under a
 * child named by the current time in milliseconds. Two reports written under the same reference
 * within one millisecond therefore share a key, and the later one replaces the earlier. toMap
 * copies each field under its own name, except appuid, which is stored as "uid".
 */
package com.draritro.marketinglibrary.data;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class AppCrashReports {

    public String appuid;
    public String appdomain;
    public String appname;
    public String appversioncode;
    public String errormessage;
    public String errorstack;
    public String userandroidversion;
    public String userdetails;
    public String errordatetime;

    public void createCrashMain(AppCrashReports objCrashReports, DatabaseReference databaseReference) {
        String strKey = String.valueOf(System.currentTimeMillis());
        DatabaseReference refCrashReports = databaseReference;
        Map<String, Object> objCrashReportsValues = objCrashReports.toMap();

        refCrashReports.child(strKey).setValue(objCrashReportsValues);
    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("uid", appuid);
        result.put("appdomain", appdomain);
        result.put("appname", appname);
        result.put("appversioncode", appversioncode);
        result.put("errormessage", errormessage);
        result.put("errorstack", errorstack);
        result.put("userandroidversion", userandroidversion);
        result.put("userdetails", userdetails);
        result.put("errordatetime", errordatetime);
        return result;
    }
}
