/*
 * Models a configuration entry and writes it to a Firebase Realtime Database location in three
 * ways. createConfig writes under a key derived from configflag and confignumber, createConfig2
 * writes under a generated push key, and updateConfig replaces the child named by strConfigID. All
 * three read their values from the argument object's toMap, not from this object. toMap omits
 * configid, so that field is never written.
 */
package com.draritro.marketinglibrary.data;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Config {

    public int confignumber = 0;
    public String configflag;
    public String configtitle;
    public String configdescription;
    public String configstatus;
    public int configpriority = 0;
    public int configorder = 0;
    public String configid;

    public void createConfig(Config objConfig, DatabaseReference databaseReference) {
        // Example: flag "ads" and number 3 give key "ads_00_3"; a null flag gives "null_00_3".
        // Equal flag and number overwrite the same child.
        String strKey = objConfig.configflag + "_00_" + objConfig.confignumber;
        DatabaseReference refConfig = databaseReference;
        Map<String, Object> objConfigValues = objConfig.toMap();

        refConfig.child(strKey).setValue(objConfigValues);
    }

    public void createConfig2(Config objConfig, DatabaseReference databaseReference) {
        DatabaseReference refConfig;
        Map<String, Object> objConfigValues = objConfig.toMap();

        // push() creates a new child with a generated unique key, so repeated calls add separate
        // entries.
        refConfig = databaseReference.push();
        refConfig.setValue(objConfigValues);
    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("confignumber", confignumber);
        result.put("configflag", configflag);
        result.put("configtitle", configtitle);
        result.put("configdescription", configdescription);
        result.put("configstatus", configstatus);
        result.put("configpriority", configpriority);
        result.put("configorder", configorder);
        return result;
    }

    public void updateConfig(Config objConfigKey, DatabaseReference databaseReference, String strConfigID) {
        DatabaseReference databaseReferenceConfig = databaseReference;
        Map<String, Object> objConfigValues = objConfigKey.toMap();
        Map<String, Object> objPacketChanged = new HashMap<String, Object>();
        objPacketChanged.put(strConfigID, objConfigValues);

        // updateChildren replaces only the child at strConfigID with the whole map and leaves its
        // siblings untouched.
        databaseReferenceConfig.updateChildren(objPacketChanged);
    }
}
