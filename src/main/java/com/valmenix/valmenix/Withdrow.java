/*
 * Collects a withdrawal request: a payment method from a spinner, an account number and a points
 * amount. payment() checks the inputs, shows a progress dialog and calls submitWithdrawal. That
 * method sends the user's email and password with the three values to withdrawUrl. The server's
 * "error" flag chooses a thanks or a sorry dialog, built on the shared alertBuilder. Every outcome
 * dismisses the progress dialog, and both server-reply dialogs and the failure dialog close the
 * screen when the user taps ok. A StartApp ad is also shown as soon as one loads.
 */
package com.valmenix.valmenix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import b.b.k.m_2;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import d.a.b.f_2;
import d.a.b.o;
import d.a.b.q;
import d.a.b.u;
import d.a.b.w.k_2;
import app.data.helper.AppConfig;
import app.data.helper.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Withdrow extends m_2 implements AdapterView.OnItemSelectedListener {

    /**
     * Entry 0 is a prompt, not a real method; payment() refuses to submit while it is selected.
     */
    public String[] paymentMethods = {"choose payment method", "Paypal", "Bitcoin", "paytm", "Bkash"};
    /**
     * Replaced by onItemSelected with the array entry at the chosen position.
     */
    public String selectedMethod = "Not Selected";

    public AlertDialog.Builder alertBuilder;
    public EditText paymentNumberInput,amountInput;

    public AppConfig config;
    public SessionManager session;
    public ProgressDialog progressDialog;

    public StartAppAd startAppAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*.................StartApp...........................*/
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        /*.................StartApp.........................*/

        setContentView(R.layout.withdrow_activity);

        config = new AppConfig();
        session = new SessionManager(this);
        // One builder is shared by every result dialog. Each branch sets the icon, message, title,
        // cancel flag and button again before calling show, so nothing carries over from an
        // earlier response.
        alertBuilder = new AlertDialog.Builder(this);

        progressDialog = new ProgressDialog(this,R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        /*.................StartApp...........................*/
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
        /*.................StartApp.........................*/


        //get a reference to Spinner through the layout
        Spinner spinner =  (Spinner) findViewById(R.id.spinner);
        //Set Listener to spinner
        spinner.setOnItemSelectedListener(this);

        // Creating adapter to provide data to the Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, paymentMethods);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Set adapter to spinner
        spinner.setAdapter(adapter);
        paymentNumberInput = (EditText)findViewById(R.id.paymentnumberid);

        amountInput = (EditText)findViewById(R.id.howmychpaymentid);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is built from the same array, so the position indexes it directly, for
        // example position 2 gives "Bitcoin".
        selectedMethod = paymentMethods[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Checks run in order: account number, then amount, then method. The first failure marks its
     * field or shows a toast and stops, so only one problem is reported per tap. Input is trimmed,
     * so whitespace-only entries count as empty.
     */
    public void payment(View view) {

        String paymentNumber = paymentNumberInput.getText().toString().trim();
        String points = amountInput.getText().toString().trim();
        if (paymentNumber.isEmpty()) {
            paymentNumberInput.setError(" Entr your Number\u0964");
            paymentNumberInput.requestFocus();

        } else if (points.isEmpty()) {
            amountInput.setError("How Much \u0964 ");
            amountInput.requestFocus();
        } else if (selectedMethod.equals(paymentMethods[0])) {
            Toast.makeText(this, " Choose payment method", Toast.LENGTH_SHORT).show();
        }else {
            // The dialog is not cancelable, so it stays until one of the request callbacks
            // dismisses it.
            progressDialog.show();
            submitWithdrawal(paymentNumber,points,selectedMethod);
        }

    }
    /**
     * Built the same way as the points request elsewhere: method code 1, withdrawUrl, a success
     * callback and an error callback. The d() override supplies the form fields.
     */
    public void submitWithdrawal(final String paymentNumber, final String points, final String paymentMethod) {
        o quizRequest1 = new k_2(1,
                config.withdrawUrl , new q.b_2() {
            @Override
            public void a(Object response) {
                try {
                    JSONObject obj = new JSONObject((String) response);
                    // A false "error" means success. A missing key or a reply that is not JSON
                    // throws JSONException and falls to the toast below.
                    if (!obj.getBoolean("error")) {
                        progressDialog.dismiss();
                        alertBuilder.setIcon(R.drawable.bell_ic);
                        alertBuilder.setMessage(obj.getString("message"));
                        alertBuilder.setTitle(" Thanks... !");
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton(("ok"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int id) {
                                dialog.cancel();
                                // On success the ok button closes the dialog, shows a StartApp ad
                                // and then ends the screen.
                                StartAppAd.showAd(Withdrow.this);
                                finish();
                            }

                        });

                        alertBuilder.show();
                    } else {
                        // On a server-side refusal the server's message is shown, and ok ends the
                        // screen without an ad.
                        progressDialog.dismiss();
                        alertBuilder.setIcon(R.drawable.worning3);
                        alertBuilder.setMessage(obj.getString("message"));
                        alertBuilder.setTitle(" Sorry... !");
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton(("ok"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        alertBuilder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The parse-failure path only dismisses the progress dialog and shows the
                    // exception text; the screen stays open.
                    progressDialog.dismiss();
                    Toast.makeText(Withdrow.this, "" + e, Toast.LENGTH_SHORT).show();
                }

            }
        }, new q.a_2() {
            @Override
            public void a(u error) {
                // On request failure the error's text is shown, and ok ends the screen.
                progressDialog.dismiss();
                alertBuilder.setIcon(R.drawable.worning3);
                alertBuilder.setMessage(error.toString());
                alertBuilder.setTitle(" Oops... !");
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton(("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }

                });

                alertBuilder.show();

            }
        }) {
            @Override
            public Map<String, String> d() {
                // Posting parameters to the withdraw url
                Map<String, String> params = new HashMap<String, String>();
                params.put("email",session.getEmail());
                params.put("password", session.getPassword());
                params.put("paying_account", paymentNumber);
                params.put("points", points);
                params.put("method", paymentMethod);

                return params;
            }
        };

        // Adding request to request queue
        d.a.b.p requestQueue = a.a.b.b.a_2.e(this);
        quizRequest1.m = new f_2(50000, 1, 1.0f);
        requestQueue.a(quizRequest1);
    }
    @Override
    public void onBackPressed() {
        // Forwards the back press to StartApp after the activity's own handling.
        super.onBackPressed();
        /*..................StartApp.........*/
        StartAppAd.onBackPressed(this);
        /*..................StartApp End .......*/
    }
}
