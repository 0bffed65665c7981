/*
 * Defines a public-field record for one app listing and writes records into a Firebase Realtime
 * Database tree below a DatabaseReference the caller supplies. Keys come from an app's dotted
 * domain with every dot replaced by an underscore, because database keys may not contain a dot.
 * updateApp, updateAppold and createApp read only the BhanuApps passed to them, flatten it with
 * toMap and send the result in one updateChildren call. createPromotedApps builds twelve AppMaster
 * records from literals and issues a separate setValue for each under
 * apps/<promotedto>/promotedapps, skipping the entry whose key matches promotedto. Every write is
 * asynchronous, and none of these methods waits for it to finish.
 */
package com.draritro.marketinglibrary.data;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase maps the public fields by name when this class is read with getValue. The write helpers
 * below use toMap instead, whose keys equal the field names except for the id. The helpers are
 * instance methods but act only on their BhanuApps argument, so the receiver's own fields play no
 * part in what they write.
 */
public class BhanuApps {

    /**
     * toMap stores this under the key "uid", not "appuid", so code reading a node written by these
     * helpers must look for "uid".
     */
    public String appuid;
    /**
     * This dotted domain becomes the database key in updateApp and updateAppold. Both dereference
     * it without a check, so it must be set before either is called.
     */
    public String appdomain;
    public String appname;
    public String appshortdescription;
    public String applongdescription;
    public String appiconurl;
    /**
     * A new instance starts at 0. toMap boxes the value to an Integer, so the stored priority is
     * always a number, while the String fields may be stored as null.
     */
    public int apppriority = 0;
    public String appstatus;

    /**
     * Firebase's getValue(BhanuApps.class) needs a public no-argument constructor to create the
     * object before it fills the public fields.
     */
    public BhanuApps() {
    }

    @Exclude
    public Map<String, Object> toMap() {
        // Each call makes a new map, so a caller may add or change entries without touching this
        // object or any earlier result.
        HashMap<String, Object> result = new HashMap<>();
        // Only the id is renamed here. Every other key below equals its field name exactly.
        result.put("uid", appuid);
        result.put("appdomain", appdomain);
        result.put("appname", appname);
        result.put("appshortdescription", appshortdescription);
        result.put("applongdescription", applongdescription);
        result.put("appiconurl", appiconurl);
        // The value is autoboxed, so a priority of 0 is still written as 0 and not left out.
        result.put("apppriority", apppriority);
        result.put("appstatus", appstatus);

        // The map always holds all eight keys. A String field that was never set is present with a
        // null value rather than missing.
        return result;
    }


    /**
     * Passes a one-entry map keyed by the argument's underscored domain to rootRef.updateChildren.
     */
    public void updateApp(BhanuApps bhanuApps, DatabaseReference rootRef){

        // The key is the domain with every dot turned into an underscore, so "com.draritro.claro"
        // becomes "com_draritro_claro". A null appdomain throws NullPointerException here, before
        // anything is passed to rootRef.
        String appKey = bhanuApps.appdomain.replace(".","_");
        // The map holds the field values as they are at this moment. Strings are immutable and the
        // int is boxed, so changing bhanuApps after this line does not change what is written.
        Map<String, Object> appValues = bhanuApps.toMap();
        Map<String, Object> childUpdates = new HashMap<>();
        // Nesting the whole field map as the value of a single child key makes updateChildren
        // overwrite that child node as a unit. Properties stored there earlier that are not among
        // toMap's eight keys are removed, while the node's siblings under rootRef stay as they
        // are.
        childUpdates.put(appKey, appValues);
        // The write is made relative to rootRef and runs asynchronously. The returned Task is not
        // kept, so this method reports neither success nor failure.
        rootRef.updateChildren(childUpdates);


    }

    /**
     * Passes a two-entry map to rootRef.updateChildren. Both entries carry the same values.
     */
    public void updateAppold(BhanuApps bhanuApps, DatabaseReference rootRef){

        // The domain is rewritten because database keys may not contain '.'. A null appdomain
        // throws NullPointerException here, before any write is issued.
        String appKey = bhanuApps.appdomain.replace(".","_");
        // Both entries below refer to this same map instance, so both paths receive the same eight
        // values.
        Map<String, Object> appValues = bhanuApps.toMap();
        Map<String, Object> childUpdates = new HashMap<>();
        // The same toMap() result is placed under two keys, each ending in the underscored
        // domain, so each call replaces only this app.
        childUpdates.put("/bhanuapps/" + appKey, appValues);
        // This key nests the app under "/apps/" using the underscored domain, for example
        // "/apps/com_draritro_claro".
        childUpdates.put("/apps/" + appKey, appValues);
        // The leading slashes are resolved against rootRef, not against the database root. With
        // rootRef at the root, a domain "a.b" becomes writes to bhanuapps/a_b and apps/a_b. Both
        // paths go in one updateChildren call, which the database applies atomically, so either
        // both nodes are replaced or neither is.
        rootRef.updateChildren(childUpdates);


    }


    /**
     * Passes the same one-entry map as updateApp to rootRef.updateChildren, so the other apps stay.
     */
    public void createApp(BhanuApps bhanuApps, DatabaseReference rootRef){

        // written as a child update, so only this app's node is replaced
        updateApp(bhanuApps, rootRef);


    }


    /**
     * Writes up to twelve fixed promotion entries beneath apps/<promotedto>/promotedapps, one
     * setValue per entry, each keyed by its underscored domain. promotedto is used as a path
     * segment exactly as given, so it must already be in underscored form. A dotted value never
     * matches a skip check and makes child() throw DatabaseException in the first block, before
     * any write. A null promotedto throws NullPointerException at the first equalsIgnoreCase.
     * Calling the method again overwrites the same paths with fresh timestamps.
     */
    public void createPromotedApps(DatabaseReference rootRef, String promotedto){

        {
            // Each block sits in its own braces so it can reuse the names appMaster and values.
            // All twelve blocks run the same statements and differ only in their literal values
            // and keys.
            AppMaster appMaster = new AppMaster();

            // Every block sets status "active", flag "new", installed 0 and priority 1. Only the
            // domain, order, texts and image links change from block to block.
            appMaster.setKEY_STATUS("active");
            // The record keeps the dotted domain. The key used in this block's write is the same
            // text with its dots replaced by underscores, written out as a literal rather than
            // derived from this value.
            appMaster.setKEY_APP_DOMAIN("com.draritro.appshortcutmaker");
            // Order values are distinct and rise from block to block, from 1 in the first block to
            // 13 in the last.
            appMaster.setKEY_APP_ORDER(1);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/App%20Shortcut%20Maker/small_icon_zpspshzbvxu.png");
            appMaster.setKEY_NAME("App Shortcut Maker");
            appMaster.setKEY_LONG_DESCRIPTION("Create Shortcuts for any apps, activities, Custom Icons and more.");
            // This is written as a constant 0. Nothing in this method checks the device.
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/App%20Shortcut%20Maker/big_icon_zpsldajqmyo.png");
            // The clock is read again below for the last-execution field, so the two timestamps in
            // one record can differ by the milliseconds that pass between the two calls.
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/App%20Shortcut%20Maker/header_2_zpsrdnhegzy.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Create shortcuts of apps, actvities");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/App%20Shortcut%20Maker/header_1_zps9pin2vpy.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Icon from Images");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/App%20Shortcut%20Maker/header_3_zpsocgbe9w3.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Icon Pack Supports");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/App%20Shortcut%20Maker/header_1_zps9pin2vpy.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Find Favorite Apps easily");
            // Slots 5 to 8 get empty strings rather than being left unset, so every record sets
            // all eight header url and title pairs.
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            // Priority is 1 in every block, so priority alone does not separate the entries. The
            // order value is the field that differs.
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Create shorcuts of any apps, activities");
            // This is the second clock read for this record. It comes after all other setters, so
            // it is never earlier than the created time set above unless the system clock moves
            // back.
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            // The record is flattened only after every setter has run, so the map reflects all the
            // values set above.
            Map<String, Object> values = appMaster.toMap();
            // The skip keeps an app out of its own promoted list. Because the match ignores case,
            // a promotedto that differs from this key only in letter case also suppresses the
            // write, although database keys are case-sensitive and would name a different node.
            if(!promotedto.equalsIgnoreCase("com_draritro_appshortcutmaker")){
                // setValue replaces the whole node at apps/<promotedto>/promotedapps/<key> with
                // this map, dropping any child fields there that the map lacks. The write is
                // asynchronous and independent of the other blocks, so if it fails the other
                // writes are neither stopped nor undone.
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_appshortcutmaker").setValue(values);
            }

        }

        {
            // Worked case: if promotedto equals this second block's key, the first block writes,
            // this block writes nothing, and the remaining ten blocks still write, giving eleven
            // writes in all.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.recentapps");
            appMaster.setKEY_APP_ORDER(2);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/DIESEL/small_icon_zpsrs7h8els.png");
            appMaster.setKEY_NAME("DIESEL : Most used apps");
            appMaster.setKEY_LONG_DESCRIPTION("Quickly access recent apps from notification with lot more options");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/DIESEL/big_icon_zpsoedjv95i.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/DIESEL/header_1_zpslhpzbhnq.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Quickly access apps from notification");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/DIESEL/header_2_zps7yhg8et9.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Icon packs Support, Unique Icon shapes");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/DIESEL/header_3_zpsbaqagaso.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Blacklist unwanted apps");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/DIESEL/header_4_zpszadsfd5v.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Fully customizable!");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Quickly access recent apps from notification");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            // This skip key must match the underscored form of "com.draritro.recentapps" and the
            // child key on the next line.
            if(!promotedto.equalsIgnoreCase("com_draritro_recentapps")){
                // The child calls chain from rootRef. With rootRef at the database root the full
                // path is apps/<promotedto>/promotedapps/<key>, and any other rootRef moves the
                // whole subtree beneath it.
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_recentapps").setValue(values);
            }

        }

        {
            // A new AppMaster is built here, so nothing set in an earlier block carries over into
            // this record.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.notificationreminders");
            appMaster.setKEY_APP_ORDER(3);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Notification%20Reminders/small_icon_zps4ik6jowm.png");
            appMaster.setKEY_NAME("Notification Reminder : Quick Notes");
            appMaster.setKEY_LONG_DESCRIPTION("Quick Notes on the go in just 3 seconds !!");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Notification%20Reminders/big_icon_zpsh57ntb92.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/Notification%20Reminders/header_1_zpsgs2kv5ra.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Quick Notes on the go");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/Notification%20Reminders/header_2_zpsgreqyxo5.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Schedule Reminders");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/Notification%20Reminders/header_3_zpsqeauccxz.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Daily, Monthly Reminders");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/Notification%20Reminders/header_4_zpspn4uzhh6.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Notes in Notification");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Notes on the go in just 3 seconds !!");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            if(!promotedto.equalsIgnoreCase("com_draritro_notificationreminders")){
                // child splits a promotedto that contains '/' into several levels, so the entry
                // would land deeper in the tree than directly under apps.
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_notificationreminders").setValue(values);
            }

        }

        {
            // If promotedto matches none of the twelve keys, none of the skip checks fires and all
            // twelve blocks write.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.screenoff");
            appMaster.setKEY_APP_ORDER(4);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Screen%20Off%20Pro/small_icon_zpsnt1fkusu.png");
            appMaster.setKEY_NAME("Screen off Pro");
            appMaster.setKEY_LONG_DESCRIPTION("Lock phone with cool animations, Save power button !!");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Screen%20Off%20Pro/big_icon_zpsy92sw4cr.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/Screen%20Off%20Pro/header_1_zpso9tyxgbl.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Save Power Button");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/Screen%20Off%20Pro/header_2_zpsrs4yg7uk.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Cool Lock Animations");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/Screen%20Off%20Pro/header_3_zpskmwcticg.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Light App for simple use");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/Screen%20Off%20Pro/header_4_zpsm5bf2c6e.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Floating Options to lock");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Lock phone with cool animations, Save power button !!");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            if(!promotedto.equalsIgnoreCase("com_draritro_screenoff")){
                // The skip test compares against promotedto only. The domain inside the record
                // plays no part in deciding whether this write happens.
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_screenoff").setValue(values);
            }

        }

        {
            AppMaster appMaster = new AppMaster();


            // Same pattern again. The texts and image links are literals, so changing what is
            // promoted means editing this block and keeping its domain, skip key and child key in
            // agreement.
            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.appsinnotification");
            appMaster.setKEY_APP_ORDER(5);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/TUFFS/small_icon_zps5vmwbf2s.png");
            appMaster.setKEY_NAME("TUFFS : Notification Shortcuts");
            appMaster.setKEY_LONG_DESCRIPTION("Access apps, contacts and more from notification.");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/TUFFS/big_icon_zpsfz3fnd8v.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/TUFFS/header_2_zpsdqyli6o3.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("100000+ Downloads");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/TUFFS/header_1_zpsb2nli0rh.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Style Notification bar");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/TUFFS/header_4_zps41a8gqco.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Favorite apps on tap");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/TUFFS/header_3_zps6hqrpiaw.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Icon pack Support");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Access apps, contacts and more from notification !!");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            // The skip literal and the child key are separate copies of the same string, and both
            // must change together if the domain changes.
            if(!promotedto.equalsIgnoreCase("com_draritro_appsinnotification")) {
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_appsinnotification").setValue(values);
            }

        }

        {
            // The order set below jumps by two from the previous block, while every other step
            // between neighbouring blocks is one. Readers of these records see only the stored
            // number.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.childlocklauncher");
            appMaster.setKEY_APP_ORDER(7);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Child%20Lock/small_icon_zpsfsh24fhu.png");
            appMaster.setKEY_NAME("Child Lock: Parental Control");
            appMaster.setKEY_LONG_DESCRIPTION("Give your phone to your kids without any worry");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Child%20Lock/big_icon_zpsalmbfbb9.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/Child%20Lock/header_2_zpskqbk9nfy.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Control kids access to phone");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/Child%20Lock/header_3_zpsazfshpek.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Locks the Volume keys");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/Child%20Lock/header_1_zpsnjmdmwen.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Give phone to kids, No worries");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/Child%20Lock/header_4_zpsmqyqe6la.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Complete Parental controls");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Give your phone to your kids without any worry");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            // The skip literal is the underscored form of "com.draritro.childlocklauncher".
            if(!promotedto.equalsIgnoreCase("com_draritro_childlocklauncher")) {
                // When promotedto matches this key nothing is written, and the node at that path
                // keeps whatever it held before, because this method never deletes entries.
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_childlocklauncher").setValue(values);
            }

        }

        {
            // Two header slots in this block point at the same image link, so a reader cannot rely
            // on the header urls being distinct within one record.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.bhanuapplocker");
            appMaster.setKEY_APP_ORDER(8);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Material%20App%20Locker/small_icon_zpsvxcyz41o.png");
            appMaster.setKEY_NAME("3 in 1 App Locker");
            appMaster.setKEY_LONG_DESCRIPTION("App lock, Screen off lock, Rotation lock");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Material%20App%20Locker/big_icon_zpsxyjy3rbw.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/Material%20App%20Locker/header_1_zps1pak4wrn.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("3 in 1 App Locker");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/Material%20App%20Locker/header_3_zpsupntzsrl.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("App lock, Screen lock, Rotation lock");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/Material%20App%20Locker/header_2_zps4kf89esw.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Material Design with Themes");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/Material%20App%20Locker/header_3_zpsupntzsrl.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Secure your apps");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("App lock, Screen off lock, Rotation lock");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            if(!promotedto.equalsIgnoreCase("com_draritro_bhanuapplocker")) {
                // Entries already under promotedapps whose keys are not among these twelve are
                // never touched, since only the listed paths are written.
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_bhanuapplocker").setValue(values);
            }

        }

        {
            // The short description set near the end of this block differs from the long
            // description, and both are stored separately in the record.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.anytextwidget");
            appMaster.setKEY_APP_ORDER(9);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Any%20Text%20Widget/small_icon_zpsxx5k9xal.png");
            appMaster.setKEY_NAME("Simple Text Widget");
            appMaster.setKEY_LONG_DESCRIPTION("Create stylist text with lot more customization options.");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Any%20Text%20Widget/big_icon_zpsmvoizjtz.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/Any%20Text%20Widget/header_2_zpsluhk6bxg.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Beautiful Home screen");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/Any%20Text%20Widget/header_1_zpsruqlbkgf.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Cool Stylist Fonts");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/Any%20Text%20Widget/header_2_zpsluhk6bxg.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Open app on click");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/Any%20Text%20Widget/header_1_zpsruqlbkgf.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Any Text Widget");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Simple and very usefull app");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            // The skip literal mirrors "com.draritro.anytextwidget" with the dots replaced.
            if(!promotedto.equalsIgnoreCase("com_draritro_anytextwidget")) {
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_anytextwidget").setValue(values);
            }

        }

        {
            // From here the order values continue at 10, 11, 12 and 13 across the last four
            // blocks.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.bhanuquoteoftheday");
            appMaster.setKEY_APP_ORDER(10);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Quote%20Widget/small_icon_zpsu0j8czgj.png");
            appMaster.setKEY_NAME("Quote of the day");
            appMaster.setKEY_LONG_DESCRIPTION("Place best quotes with best fonts and style on home screen");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Quote%20Widget/big_icon_zpsz4j8cb4j.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/Quote%20Widget/header_1_zpswqhqtoc0.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Daily Inspirational Quotes");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/Quote%20Widget/header_2_zpssssjasgs.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("4000+ quotes of all categories");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/Quote%20Widget/header_4_zpszkw7tgis.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Transparent Widget, Cool fonts");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/Quote%20Widget/header_3_zpsdw2qysfh.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Positive Thinking all time");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("The only app that allows custom stylist fonts on widget");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            if(!promotedto.equalsIgnoreCase("com_draritro_bhanuquoteoftheday")) {
                // equalsIgnoreCase compares the whole string, so a promotedto that only contains
                // this key as part of a longer value does not trigger the skip.
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_bhanuquoteoftheday").setValue(values);
            }
        }


        {
            // Each block reads the clock twice before its skip test, so one full run reads it 24
            // times whatever promotedto is. A skipped entry is still built and flattened, and only
            // its write is avoided.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.abcdforkids");
            appMaster.setKEY_APP_ORDER(11);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Learn%20By%20Fun/small_icon_zpsmkfbc2mt.png");
            appMaster.setKEY_NAME("Learn By Fun: Education App");
            appMaster.setKEY_LONG_DESCRIPTION("Encourage early learning through interactive flashcards spanning 18 topics.");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/Learn%20By%20Fun/big_icon_zpsv3dutu3c.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/Learn%20By%20Fun/header_1_zpsebhgltbc.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Interactive flashcards on 18 topics");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/Learn%20By%20Fun/header_2_zpsn9ulzx9x.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Identifying numbers, letters, animals, and more");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/Learn%20By%20Fun/header_4_zps4oogfoke.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Finger painting on the free canvas");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/Learn%20By%20Fun/header_3_zpswhuyoqcp.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Fun educational games");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Keep your child occupied with a variety of useful words and fun pictures");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            if(!promotedto.equalsIgnoreCase("com_draritro_abcdforkids")) {
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_abcdforkids").setValue(values);
            }
        }

        {
            // Worked case: if promotedto equals this eleventh block's key, the ten earlier blocks
            // have already issued their writes, this one is skipped, and the twelfth still writes,
            // for eleven writes in all.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.claro");
            appMaster.setKEY_APP_ORDER(12);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/small_icon_zpsxwvlbpd5.png");
            appMaster.setKEY_NAME("CLARO : Wallpaper Changer");
            appMaster.setKEY_LONG_DESCRIPTION("Automatically Changes wallpaper from personal gallery");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/big_icon_zps6hao9p4a.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/header_2_zpsfj8a40co.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Auto Wallpaper Changer");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/header_3_zpsaydzhhh3.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Automate Personal Pictures");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/header_4_zpsalgqz6kn.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Schedule wallpaper changes");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/header_1_zps9agohyf7.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Blur Wallpaper & Color Effects");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Smart Wallpaper changer with cool photo effects");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            if(!promotedto.equalsIgnoreCase("com_draritro_claro")) {
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_claro").setValue(values);
            }
        }


        {
            // This block gets a new AppMaster like the others, so its records share no object with
            // the block before it, even where a header link string is the same.
            AppMaster appMaster = new AppMaster();

            appMaster.setKEY_STATUS("active");
            appMaster.setKEY_APP_DOMAIN("com.draritro.volumescheduler");
            appMaster.setKEY_APP_ORDER(13);
            appMaster.setKEY_SMALL_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/VolumeScheduler/ic_launcher_zpskqogpwdx.png");
            appMaster.setKEY_NAME("Volume Scheduler");
            appMaster.setKEY_LONG_DESCRIPTION("Simple and easy way to schedule and change the ringtones and volume levels");
            appMaster.setKEY_IS_INSTALLED(0);
            appMaster.setKEY_FLAG("new");
            appMaster.setKEY_BIG_ICON_URL("http://i835.photobucket.com/albums/zz272/sampleuser/VolumeScheduler/ic_launcher_zpskqogpwdx.png");
            appMaster.setKEY_CREATED_DATETIME(System.currentTimeMillis());
            appMaster.setKEY_HEADER_URL_1("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/header_2_zpsfj8a40co.jpg");
            appMaster.setKEY_HEADER_URL_1_TITLE("Automatically change ringtone");
            appMaster.setKEY_HEADER_URL_2("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/header_3_zpsaydzhhh3.jpg");
            appMaster.setKEY_HEADER_URL_2_TITLE("Simple and easy to use");
            appMaster.setKEY_HEADER_URL_3("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/header_4_zpsalgqz6kn.jpg");
            appMaster.setKEY_HEADER_URL_3_TITLE("Set volume levels on time");
            appMaster.setKEY_HEADER_URL_4("http://i835.photobucket.com/albums/zz272/sampleuser/CLARO/header_1_zps9agohyf7.jpg");
            appMaster.setKEY_HEADER_URL_4_TITLE("Easy app of its category");
            appMaster.setKEY_HEADER_URL_5("");
            appMaster.setKEY_HEADER_URL_5_TITLE("");
            appMaster.setKEY_HEADER_URL_6("");
            appMaster.setKEY_HEADER_URL_6_TITLE("");
            appMaster.setKEY_HEADER_URL_7("");
            appMaster.setKEY_HEADER_URL_7_TITLE("");
            appMaster.setKEY_HEADER_URL_8("");
            appMaster.setKEY_HEADER_URL_8_TITLE("");
            appMaster.setKEY_APP_PRIORITY(1);
            appMaster.setKEY_DESCRIPTION("Automatically change the ringtone volume of your phone ");
            appMaster.setKEY_LAST_EXECUTION_DATETIME(System.currentTimeMillis());


            Map<String, Object> values = appMaster.toMap();
            if(!promotedto.equalsIgnoreCase("com_draritro_volumescheduler")) {
                // This is the last write. The method returns as soon as it is issued, so any of
                // the writes may still be pending, and none of their results is observed here.
                rootRef.child("apps").child(promotedto).child("promotedapps").child("com_draritro_volumescheduler").setValue(values);
            }
        }
    }

}
