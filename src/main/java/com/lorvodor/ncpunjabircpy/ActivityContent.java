/*
 * Shows one row of a bundled SQLite table at a time, chosen by the numeric id passed in the
 * "position" extra, and pages through ids 1 to 500 with next and prev. Each page change reruns the
 * same category/content query against the database opened in onCreate and closed in onDestroy. A
 * banner ad loads on create, and an interstitial is shown before sharing when one is ready; its
 * close listener then runs the share and loads the next interstitial. A connectivity receiver
 * shows or hides the ad bar and is registered in onCreate, onResume and onPause.
 */
package com.lorvodor.ncpunjabircpy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityContent extends AppCompatActivity {
    TextView tv_con_title;
    TextView txtPaging;
    ImageView imgNext, imgPrev;

    TextView txtContent;
    private InterstitialAd mInterstitialAd;
    ImageView imgshare, imghome;
    /**
     * Current row id, kept within 1..500 by next and prev; the query and the paging label are both
     * built from it.
     */
    int cnt;

    private SQLiteDatabase database;
    String query;
    private static final String DB_NAME = "punjabircpy.sqlite";
    private static final String TABLE_NAME = "tbl_punjabircpy";
    private static final String ID = "id";
    private static final String CATEGORY = "category";
    private static final String CONTENT = "content";
    String value;
LinearLayout linearLayoutad;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);


       mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstital_Ad_ID));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        tv_con_title = findViewById(R.id.tv_con_title);
        txtPaging = findViewById(R.id.subtitle);
        imgNext = findViewById(R.id.image);
        imgPrev = findViewById(R.id.title);
        imgshare = findViewById(R.id.iv_con_share);
        imghome = findViewById(R.id.iv_con_back);
        txtContent = findViewById(R.id.t);
        linearLayoutad = findViewById(R.id.tv_ad);
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If no extras arrive, value stays null and the parseInt below throws
            // NumberFormatException.
            value = bundle.getString("position");
        }
        DatabaseHelper databaseHelper = new DatabaseHelper(this, DB_NAME);
        database = databaseHelper.openDataBase();
        // The extra must be a decimal integer string; for example "12" gives cnt 12 and the query
        // WHERE id =12.
        cnt = Integer.parseInt(value);
        String selectQuery = "SELECT " + CATEGORY + "," + CONTENT + " FROM " + TABLE_NAME + " WHERE " + ID + " =" + cnt;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        // Column indexes are looked up by name, so the SELECT's column order does not matter; only
        // the first matching row is read.
        String datacategory = cursor.getString(cursor.getColumnIndex(CATEGORY));
        String datacontent = cursor.getString(cursor.getColumnIndex(CONTENT));
        cursor.close();
        tv_con_title.setText(datacategory);
        txtContent.setText(datacontent);
        // The label shows the id over a fixed total, for example id 12 gives "12/500"; the 500
        // matches the bound in next.
        txtPaging.setText(cnt + "/500");
        // Selecting the title lets it scroll if the layout gives it marquee ellipsizing.
        tv_con_title.setSelected(true);
        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no interstitial loaded, the share opens at once; otherwise the share waits
                // for the ad's close callback.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else
                    shareme();
            }
        });
        // Closing the ad starts the share and then requests a fresh interstitial, since a shown
        // InterstitialAd has to be loaded again before it can show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shareme();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        imghome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the list activity as a new back-stack entry; this activity is not
                // finished.
                Intent intent = new Intent(ActivityContent.this, ActivityList.class);
                startActivity(intent);
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });

        imgPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                prev();
            }
        });
    }

    /**
     * Adds one to cnt up to 500; at 500 it stays put and shows a toast, but still requeries and
     * redraws the same row. For example, 499 becomes 500, then 500 stays 500 with "Last page".
     */
    public void next() {

        if (cnt < 500) {
            cnt = cnt + 1;
        } else {
            cnt = 500;
            Toast.makeText(getApplicationContext(), "Last page", Toast.LENGTH_LONG).show();
        }
        query = "SELECT " + CATEGORY + "," + CONTENT + " FROM " + TABLE_NAME + " WHERE " + ID + " =" + cnt;
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        String datacategory = cursor.getString(cursor.getColumnIndex(CATEGORY));
        String datacontent = cursor.getString(cursor.getColumnIndex(CONTENT));
        cursor.close();
        tv_con_title.setText(datacategory);
        txtContent.setText(datacontent);
        txtPaging.setText(cnt + "/500");

    }

    /**
     * Mirrors next at the lower bound: 2 becomes 1, then 1 stays 1 with "Start Page", and the row
     * is requeried either way.
     */
    public void prev() {

        if (cnt > 1) {
            cnt = cnt - 1;
        }else {
            cnt=1;
            Toast.makeText(getApplicationContext(), "Start Page", Toast.LENGTH_LONG).show();
        }
        String selectQuery = "SELECT " + CATEGORY + "," + CONTENT + " FROM " + TABLE_NAME + " WHERE " + ID + " =" + cnt;
        Cursor cursor = database.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        String datacategory = cursor.getString(cursor.getColumnIndex(CATEGORY));
        String datacontent = cursor.getString(cursor.getColumnIndex(CONTENT));
        cursor.close();
        tv_con_title.setText(datacategory);
        txtContent.setText(datacontent);
        txtPaging.setText(cnt + "/500");

    }

    /**
     * Builds a plain-text ACTION_SEND with the app name as subject and a recommendation message as
     * body, then lets the user pick a target through a chooser. Any exception while starting it is
     * shown as a short toast instead of propagating.
     */
    public void shareme() {

        try {

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String appName = "Let Me Recommended You\n" + getString(R.string.app_name) + " Application";
            String app = "\n\nhttps://play.google.com/store/apps/details?id=com.lorvodor.ncpunjabircpy";
            String message = appName + app;
            i.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(i, "Share via!"));

        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    // Shows the ad bar only while the network is connected
    private BroadcastReceiver mConnReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            NetworkInfo info=intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            if(info.isConnected()){
                linearLayoutad.setVisibility(View.VISIBLE);
            }
            else{
                linearLayoutad.setVisibility(View.GONE);

            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // The receiver also matches this custom action, and it handles such an intent exactly as a
        // connectivity change, by reading the NetworkInfo extra.
        IntentFilter intentFilter=new IntentFilter("com.vbnci.ncpunjabircpy.ActivityContent");

        registerReceiver(mConnReceiver, intentFilter);
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }
    @Override
    public  void onPause()
    {
        super.onPause();
        // unregisterReceiver drops every filter the receiver holds. Only the connectivity filter
        // is registered again, so connectivity updates keep arriving while paused.
        unregisterReceiver(mConnReceiver);
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // onPause leaves the receiver registered, so it is released here with the database.
        unregisterReceiver(mConnReceiver);
        // Closing here pairs with openDataBase in onCreate; next and prev query this handle, so
        // they cannot run after this point.
        database.close();
    }
}
