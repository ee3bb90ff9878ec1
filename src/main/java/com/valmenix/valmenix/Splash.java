/*
 * Decides where the app goes at launch, based on a notice list fetched from the server. onCreate
 * first sends one request with listeners defined in other classes, then calls fetchNotices only if
 * a network is active. fetchNotices finds the entry whose name equals this package, stores its
 * links and notice text through prefs, and then routes to Home_Menu or Login_Activity, shows the
 * maintenance dialog, or shows the update dialog, based on the version and maintan fields. When
 * offline, when no entry matches or when parsing fails, the activity shows at most a toast and
 * stays on the splash screen.
 */
package com.valmenix.valmenix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import a.a.b.b.a_2;

import app.data.helper.AppConfig;
import app.data.helper.SessionManager;
import app.core.support.SplashErrorListener;
import app.core.support.SplashResponseListener;

import b.b.k.m_2;

import d.a.b.f_2;
import d.a.b.p;
import d.a.b.q;
import d.a.b.u;
import d.a.b.w.h_2;
import d.a.b.w.k_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends m_2 {

    public SessionManager prefs;
    public AppConfig apiConfig;

    /**
     * The dialog cannot be dismissed except by its ok button, which opens the given URL with a
     * browsable VIEW intent. The activity is not finished, so returning from the browser lands
     * back on the splash screen.
     */
    public void showUpdateDialog(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setIcon(R.drawable.worning3);
        builder.setMessage(" New Version Available Updrate your apps.");
        builder.setTitle("Updrate yopur apps. !");
        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        builder.show();

    }

    /**
     * Sends a request whose d() override carries only mp=OK and acts entirely in the response
     * callback; nothing happens before that callback runs.
     */
    public void fetchNotices() {
        String url = apiConfig.h;


        k_2 stringRequest = new k_2(1, url,
                new q.b_2() {
                    @Override
                    public void a(Object object) {
                        String response = (String) object;
                        try {


                            JSONObject jsonObject = new JSONObject(response);
                            // Parse JSON Object
                            JSONArray imgjsonArray = jsonObject.getJSONArray("Notice");
                            // Every entry is scanned, and only those whose name matches act. If
                            // two entries match, each one overwrites the stored values and can
                            // start navigation again.
                            for (int i = 0; i < imgjsonArray.length(); i++) {
                                JSONObject jsonObject1 = imgjsonArray.getJSONObject(i);

                                // The match is an exact string comparison with the package name,
                                // so case or whitespace differences skip the entry.
                                if (jsonObject1.getString("name").equals("com.valmenix.valmenix")) {

                                    String how_work = jsonObject1.getString("how_work");
                                    // Each value is committed as soon as it is read. If a later
                                    // key such as visit_link3 is missing, getString throws and the
                                    // rest is skipped, but the values already committed stay.
                                    prefs.b().putString("youutube", how_work).commit();
                                    String telegram_link = jsonObject1.getString("telegram_link");
                                    prefs.b().putString("telegrame", telegram_link).commit();
                                    String newApks = jsonObject1.getString("dlink");
                                    prefs.b().putString("apps", newApks).commit();
                                    String notice = jsonObject1.getString("notice");
                                    prefs.b().putString("save_notice", notice).commit();
                                    String linkhget = jsonObject1.getString("visit_link");
                                    prefs.b().putString("save_site_link", linkhget).commit();
                                    String linkhget2 = jsonObject1.getString("visit_link2");
                                    prefs.b().putString("save_site_link2", linkhget2).commit();
                                    String linkhget3 = jsonObject1.getString("visit_link3");
                                    prefs.b().putString("save_site_link3", linkhget3).commit();

                                    // Only the exact string "1" counts as on; "0", "true" or any
                                    // other value passes false to prefs.a.
                                    if (jsonObject1.getString("task_on_of").equals("1")) {
                                        prefs.a(true);
                                    } else {
                                        prefs.a(false);
                                    }


                                    // Only the version string "1" is accepted; any other value,
                                    // such as "2", goes to the update dialog with the entry's
                                    // dlink.
                                    if (jsonObject1.getString("version").equals("1")) {
                                        //Version  matting

                                        //maintance
                                        if (jsonObject1.getString("maintan").equals("0")) {

                                            // Chack Logged ediusing
                                            if (prefs.o().getBoolean("logged_in", false)) {
                                                // The logged_in flag defaults to false, so a missing
                                                // value sends the user to Login_Activity. Either
                                                // route calls finish, so Back does not return to the
                                                // splash.
                                                Intent intent = new Intent(Splash.this, Home_Menu.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(Splash.this, Login_Activity.class);
                                                startActivity(intent);
                                                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                                finish();
                                            }

                                        } else {
                                            // Any maintan value other than "0" shows the
                                            // maintenance dialog, whose button finishes the
                                            // activity.
                                            showMaintenanceDialog();

                                        }


                                    } else {
                                        String newApks7 = jsonObject1.getString("dlink");
                                        showUpdateDialog(newApks7);
                                    }

                                }


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {

                        // On error there is only a toast and a log line; no navigation happens, so
                        // the splash screen stays.
                        Toast.makeText(getApplicationContext(), "" + error, Toast.LENGTH_SHORT).show();
                        Log.v("tag", "err" + error);
                    }
                }
        ) {
            @Override
            public Map<String, String> d() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put("mp", "OK");
                return params;

            }
        };
        p requestQueue = a_2.e(Splash.this);
        stringRequest.m = new f_2(50000, 1, 1.0f);
        requestQueue.a(stringRequest);
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, which gives false here.
     * A network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }


    /**
     * Its only button calls finish, so the app stays closed until it is launched again.
     */
    public void showMaintenanceDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setIcon(R.drawable.worning3);
        builder.setMessage(" we are Maintenance our apps .Please try again after some time ..");
        builder.setTitle(" we Maintenance Our Apps !");
        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });

        builder.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // prefs must exist before fetchNotices runs, because its response callback writes through
        // prefs.b() and reads prefs.o().
        prefs = new SessionManager(this);
        apiConfig = new AppConfig();

        String url = apiConfig.g;
        // This first request is queued before the connectivity check, so it is sent even when
        // isOnline later returns false; its outcome is left entirely to the two listener classes.
        h_2 stringRequest = new h_2(0, url, null,
                new SplashResponseListener(Splash.this),
                new SplashErrorListener(Splash.this)
        );


        p requestQueue = a_2.e(Splash.this);
        stringRequest.m = new f_2(50000, 1, 1.0f);
        requestQueue.a(stringRequest);
    

        // Offline, the user sees a long toast and nothing else runs, so the splash stays until the
        // app is relaunched.
        if (isOnline()) {
            fetchNotices();
        } else {
            Toast.makeText(this, "Please Check your Internet Connection", Toast.LENGTH_LONG).show();
        }
    }
}
