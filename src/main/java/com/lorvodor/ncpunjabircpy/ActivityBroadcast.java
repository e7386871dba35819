/*
 * Keeps one anonymous receiver that reads the NetworkInfo extra of each broadcast and picks one of
 * two toast texts from it. onCreate registers the receiver and onDestroy unregisters it, so the
 * two calls pair over the activity's life.
 */
package com.lorvodor.ncpunjabircpy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Toasts the connectivity state each time the system sends CONNECTIVITY_ACTION, from creation
 * until destruction.
 */
public class ActivityBroadcast extends AppCompatActivity {

    private BroadcastReceiver mConnReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The state comes from the broadcast's own extra rather than a fresh
            // ConnectivityManager query, so each toast reflects the change that broadcast
            // reported.
            NetworkInfo info=intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            if(info.isConnected()){
                Toast.makeText(getApplicationContext(),"Connected",Toast.LENGTH_LONG).show();
            }
            else{
                Toast.makeText(getApplicationContext(),"Not Connected",Toast.LENGTH_LONG).show();

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(mConnReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate; a receiver still registered
        // when the activity is destroyed is reported by the framework as leaked.
        unregisterReceiver(mConnReceiver);
    }
}
