/*
 * Sets up app-wide startup in onCreate. It builds a p1.g_2 from p1.d(this) and stores it as p1.C,
 * keeping the older object's j value when that object's i flag is set. It then reads two meta-data
 * values from the manifest and passes them with the context to p1.a.
 */
package com.valmenix.valmenix;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import d.n.p1;

public class YourAppClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        p1.g_2 builder = p1.d(this);

        p1.o notificationDisplayType = p1.o.Notification;
        builder.i = false;
        builder.j = notificationDisplayType;

        builder.g = true;
        // Reads the current p1.C before replacing it, so the old j value can be carried over.
        p1.g_2 oldC = p1.C;
        if (oldC.i)
            builder.j = oldC.j;
        p1.C = builder;

        // The context is taken out before the field is set to null; the local copy is used below.
        Context context = p1.C.a;
p1.C.a = null;
        // Initialize Google Project number and OneSignal ID from AndroidManifest
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA );
            Bundle bundle = ai.metaData;

            String SENDER_ID = bundle.getString("onesignal_google_project_number");
            // Drops the first four characters when the value is longer than four, for example
            // "abcd12345" becomes "12345". Null, or a value of four characters or fewer, is passed
            // on unchanged.
            SENDER_ID = SENDER_ID != null && SENDER_ID.length() > 4 ? SENDER_ID.substring(4) : SENDER_ID;
            String ONESIGNAL_APP_ID = bundle.getString("onesignal_app_id");
            p1.m_2 contextAndAppId = p1.C.b;
            p1.n contextAndSenderId = p1.C.c;
            p1.a( context, SENDER_ID,  ONESIGNAL_APP_ID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
