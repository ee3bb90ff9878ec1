/*
 * Lists the signed-in user's earning history fetched from config.historyUrl. onCreate sets up the
 * RecyclerView and a non-cancelable progress dialog, then loadHistory queues a request whose
 * parameter map holds the session email. The response callback turns each entry of the "result"
 * array into a HistoryItem and sets a new Adapter_1 over the list. The dialog is dismissed on
 * every path: success, JSON failure and request error.
 */
package com.valmenix.valmenix;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.m_2;

import app.data.helper.Adapter_1;
import app.data.helper.AppConfig;
import app.data.helper.HistoryItem;
import app.data.helper.SessionManager;

import d.a.b.o;
import d.a.b.p;
import d.a.b.q;
import d.a.b.u;
import d.a.b.w.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History extends m_2 {
    public Adapter_1 adapter;
    public RecyclerView recyclerView;
    public List<HistoryItem> items;
    public SessionManager userSession;
    public ProgressDialog progressDialog;
    public AppConfig config;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        config=new AppConfig();
        userSession = new SessionManager(this);
        recyclerView =  findViewById(R.id.recyclerviewid);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();
        // Not cancelable, so the screen stays covered until the request completes one way or
        // another.
        progressDialog = new ProgressDialog(this,R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        progressDialog.getWindow().setBackgroundDrawable(colorDrawable);
        progressDialog.show();
        loadHistory();
    }

    /**
     * items is never cleared here, so calling this again appends to the rows already listed.
     */
    public void loadHistory()
    {

        String URL_UPDATE_POINTS = config.historyUrl;
        // 1 = POST
        o stringRequest = new k_2(1,
                URL_UPDATE_POINTS,
                new q.b_2<String>() {
                    @Override
                    public void a(String response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "result" array throws JSONException and ends in the catch,
                            // which dismisses the dialog without showing a list.
                            JSONArray jsonArray=jsonObject.getJSONArray("result");
                            progressDialog.dismiss();
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject object=jsonArray.getJSONObject(i);
                                // Each row labels the "wine" value, so "5" becomes "+ 5 Coin ",
                                // paired with the entry's "type".
                                HistoryItem items1=new HistoryItem("+ "+object.getString("wine")+" Coin ",object.getString("type"));
                                items.add(items1);
                            }
                            // The adapter is created after the loop, so the list appears in one
                            // step with all its rows.
                            adapter = new Adapter_1(items, getApplicationContext());
                            recyclerView.setAdapter(adapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        progressDialog.dismiss();
                        Toast.makeText(History.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", userSession.getEmail());
                return params;
            }

        };

        p requestQueue = a.a.b.b.a_2.e(this);
        stringRequest.m = new d.a.b.f_2(50000, 1, 1.0F);
        requestQueue.a((o) stringRequest);
    }
}
