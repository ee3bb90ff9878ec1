/*
 * Collects a name, email, password and confirmation, checks them in a fixed order, then opens a
 * dialog for an optional refer code before sending the registration. onCreate binds the views and
 * builds the shared alert builder and loading dialog, and the register button calls validateForm.
 * The refer dialog's buttons call registerUser and then show the loading dialog. registerUser's
 * callbacks dismiss that dialog, then either move on to Login_Activity or show the server's
 * message. The loading dialog and alert builder are fields because those callbacks run outside the
 * method that queued the work.
 */
package com.valmenix.valmenix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import a.a.b.b.a_2;

import app.data.helper.AppConfig;
import app.core.support.SignupAlertClickListener;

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

public class Singup_Activity extends m_2 {

    public EditText nameInput, emailInput, passwordInput, confirmPasswordInput;
    /**
     * Built once in onCreate and reused for every server-side failure, so each failure sets the
     * icon, message, title and button again before show().
     */
    public AlertDialog.Builder alertBuilder;
    /**
     * Not cancelable, so once shown it stays up until a response or error callback in registerUser
     * dismisses it.
     */
    public ProgressDialog loadingDialog;
    public Button registerButton;
    public CheckBox termsCheckBox;
    public AppConfig apiConfig;


    /**
     * Builds the outgoing object with a response callback, an error callback and a d() override
     * that captures the four arguments plus the device id, then hands it to the value returned by
     * a_2.e. It returns at once; the result is handled only in the callbacks.
     */
    public void registerUser(final String email, final String password, final String name,  final String referCode) {
        // Read once per call and captured by the d() override below, where it is sent under the
        // key fcmee.
        final String androidId = android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String url = apiConfig.f;
        k_2 stringRequest = new k_2(1, url,
                new q.b_2() {
                    @Override
                    public void a(Object object) {
                        // The response comes in as an Object and is cast to String before parsing;
                        // a body that is not valid JSON throws JSONException and ends in the catch
                        // below.
                        String response = (String) object;
                        try {
                            // Dismissed before parsing, so the spinner closes whether or not the
                            // JSON then parses.
                            loadingDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);

                            // getBoolean throws JSONException when error is missing, so such a
                            // reply takes neither branch and ends in the catch.
                            if (!jsonObject.getBoolean("error")) {

                                Toast.makeText(Singup_Activity.this, " Account create Successful  ", Toast.LENGTH_SHORT).show();

                                // Starting Login_Activity and then calling finish takes this
                                // screen off the back stack, so Back from the login screen does
                                // not return here.
                                startActivity(new Intent(Singup_Activity.this, Login_Activity.class));
                                Singup_Activity.this.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                                finish();
                            } else {
                                String msg = jsonObject.getString("message");

                                alertBuilder.setIcon(R.drawable.bell_ic);
                                alertBuilder.setMessage(msg);
                                alertBuilder.setTitle(" Oops... !");
                                alertBuilder.setCancelable(false);
                                // Inside this anonymous callback, this is the callback object, not
                                // the activity.
                                alertBuilder.setPositiveButton("ok", new SignupAlertClickListener(this));
                                alertBuilder.show();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The toast shows the exception's own text, which is all the user sees
                            // when the reply cannot be parsed.
                            Toast.makeText(Singup_Activity.this, "" + e, Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        // On the error path the spinner is dismissed here too, so the form becomes
                        // usable again after a failed send.
                        loadingDialog.dismiss();
                        Toast.makeText(Singup_Activity.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> d() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                // Keys sent with each registration: email, password, fcmee (the device id), fname
                // and refer.
                params.put("email", email);
                params.put("password", password);
                params.put("fcmee", androidId);
                params.put("fname", name);
                params.put("refer", referCode);

                return params;
            }
        };

        p requestQueue = a_2.e(Singup_Activity.this);
        stringRequest.m = new f_2(50000, 1, 1.0f);
        requestQueue.a(stringRequest);
    }


    /**
     * Checks stop at the first failure: that field gets an error message and focus, and nothing is
     * sent. All fields are trimmed first, so input made only of spaces counts as empty.
     */
    public void validateForm() {

        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String confrim = confirmPasswordInput.getText().toString().trim();

        if (name.isEmpty()) {
            nameInput.setError(" Entry your name");
            nameInput.requestFocus();
        } else if (email.isEmpty()) {
            emailInput.setError(" Entry your Email  ");
            emailInput.requestFocus();
        } else if (password.isEmpty()) {
            passwordInput.setError(" Entry your password  ");
            passwordInput.requestFocus();
        } else if (password.length() < 5) {
            passwordInput.setError(" At last 6 digit password  ");
            passwordInput.requestFocus();
        } else if (confrim.isEmpty()) {
            confirmPasswordInput.setError(" Entry confrim password ");
            confirmPasswordInput.requestFocus();
        } else if (confrim.length() < 5) {
            confirmPasswordInput.setError(" At last 6 digit password ");
            confirmPasswordInput.requestFocus();
        } else if (!confrim.equals(password)) {
            confirmPasswordInput.setError(" Password not match ");
            confirmPasswordInput.requestFocus();
        } else if (!termsCheckBox.isChecked()) {
            // The unchecked terms box only raises a toast; no field gets focus.
            Toast.makeText(this, " Accept Terms And Condition.।", Toast.LENGTH_SHORT).show();
        } else {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.refer_input);
            // The window style is set before show() so the opening animation applies the first
            // time the dialog appears.
            dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //=======Edit text ========
            final EditText referCodeinput = (EditText) dialog.findViewById(R.id.referinput);

            //Button Submite botton
            View submite = dialog.findViewById(R.id.submitid);
            submite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String code = referCodeinput.getText().toString().trim();
                    if (code.isEmpty()) {
                        referCodeinput.setError(" Entry your Refer Code  ");
                        referCodeinput.requestFocus();
                    } else {
                          // The fields are read again at click time rather than reused from
                          // validateForm, giving the same trimmed values.
                          String email = emailInput.getText().toString().trim();
                          String name = nameInput.getText().toString().trim();
                          String password = passwordInput.getText().toString().trim();
                          // registerUser only queues the work and returns; the loading dialog is
                          // shown afterwards, and the callbacks dismiss it. The refer dialog is
                          // not dismissed here; on success finish() closes the activity with it.
                          registerUser(email,password,name,code);

                        loadingDialog.show();
                    }
                }
            });

            dialog.findViewById(R.id.skipid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  String  email = emailInput.getText().toString().trim();
                  String  name = nameInput.getText().toString().trim();
                  String password = passwordInput.getText().toString().trim();
                    // Skip sends the fixed literal "1234" as the refer code, and no check is made
                    // on the dialog's input.
                    registerUser(email,password,name,"1234");
                    loadingDialog.show();
                }
            });

            dialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Not cancelable, so Back and outside taps do nothing; only submit, skip or close end
            // it.
            dialog.setCancelable(false);

            dialog.show();

        }
    }

    /**
     * Finishing returns to whichever screen started this activity.
     */
    public void login(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singup);

        apiConfig = new AppConfig();

        alertBuilder = new AlertDialog.Builder(this);


        nameInput = findViewById(R.id.singupusernametextid);
        emailInput = findViewById(R.id.singupemailtextid);
        passwordInput = findViewById(R.id.password1);
        confirmPasswordInput = findViewById(R.id.password2);

        termsCheckBox = findViewById(R.id.checkboxid);
        registerButton = findViewById(R.id.registerbuttonid);

        // Uses the Theme_MyDialog style with a transparent window background, and cannot be
        // cancelled, so only the request callbacks close it.
        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The only path to registration runs through validateForm and then the refer dialog.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateForm();
            }
        });
    }


}
