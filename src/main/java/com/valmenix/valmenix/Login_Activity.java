/*
 * Login screen: login checks the two fields, shows the loading dialog and calls loginUser, which
 * queues a request carrying the email and password. On a response the dialog closes and the JSON
 * decides the outcome. Success stores the session and replaces this screen with Home_Menu, while
 * failure shows the server's message in an alert, and a request error shows a toast. onCreate must
 * run first, since it creates the dialog, the builder and the fields the other methods use.
 */
package com.valmenix.valmenix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import a.a.b.b.a_2;

import app.core.support.SignupAlertClickListener;

import app.data.helper.AppConfig;
import app.data.helper.SessionManager;

import b.b.k.m_2;

import d.a.b.f_2;
import d.a.b.p;
import d.a.b.q;
import d.a.b.u;
import d.a.b.w.k_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_Activity extends m_2 {

    public EditText emailInput, passwordInput;
    public AlertDialog.Builder alertBuilder;
    public ProgressDialog loadingDialog;
    public SessionManager prefs;
    public AppConfig apiConfig;

    public void loginUser(final String email, final String password) {
        k_2 stringRequest = new k_2(1, apiConfig.loginUrl,
                new q.b_2<String>() {
                    @Override
                    public void a(String response) {
                        try {
                            // Dismissed before parsing, so the dialog also closes when the body is
                            // not valid JSON; in that case the exception is only printed.
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("error")) {
                                // A missing error or name field throws JSONException; getString
                                // runs before commit in this chain, so nothing is stored in that
                                // case.
                                prefs.b().putString(SessionManager.KEY_EMAIL, email)
                                        .putString(SessionManager.KEY_PASSWORD, password)
                                        .putString(SessionManager.KEY_NAME, jsonObject.getString("name"))
                                        .putBoolean(SessionManager.KEY_LOGGED_IN, true).commit();
                                startActivity(new Intent(Login_Activity.this, Home_Menu.class));
                                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                // finish removes the login screen, so Back from Home_Menu does not
                                // return to it.
                                finish();
                            } else {
                                alertBuilder.setIcon(R.drawable.bell_ic);
                                alertBuilder.setMessage(jsonObject.getString("message"));
                                alertBuilder.setTitle(" Oops... !");
                                // Not cancelable, so only ok closes the alert; the builder is
                                // reused, and each failure overwrites its settings.
                                alertBuilder.setCancelable(false);
                                alertBuilder.setPositiveButton("ok", new SignupAlertClickListener(this));
                                alertBuilder.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        loadingDialog.dismiss();
                        Toast.makeText(Login_Activity.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> d() {
                // Rebuilt on every call from the captured email and password.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };

        p requestQueue = a_2.e(Login_Activity.this);
        stringRequest.m = new f_2(50000, 1, 1.0f);
        requestQueue.a(stringRequest);
    }

    public void login(View view) {
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Email is checked first, so with both fields empty only the email field shows an error.
        if (email.isEmpty()) {
            emailInput.setError(" Entry your Email  ");
            emailInput.requestFocus();
        } else if (password.isEmpty()) {
            passwordInput.setError(" Entry your password  ");
            passwordInput.requestFocus();
        } else {
            // Shown before the request is queued; every outcome in loginUser dismisses it.
            loadingDialog.show();
            loginUser(email, password);
        }
    }

    public void singup(View view) {
        // This screen is not finished, so Back from the sign-up screen returns here.
        startActivity(new Intent(Login_Activity.this, Singup_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        prefs = new SessionManager(this);
        apiConfig = new AppConfig();
        alertBuilder = new AlertDialog.Builder(this);

        emailInput = findViewById(R.id.loginemailid);
        passwordInput = findViewById(R.id.loginpasswordid);

        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        // The user cannot cancel it; only the response or error handler closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
