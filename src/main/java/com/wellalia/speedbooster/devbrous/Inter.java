/*
 * Shows a banner ad and a countdown from 10, then opens ActivityRAMBooster. A Handler posts
 * DemNguocRunnable one second ahead; each run decrements mTime, shows it in the cnt view and posts
 * itself again while mTime is above zero. onDestroy removes any pending run and destroys the ad
 * view created in taiAd.
 */
package com.wellalia.speedbooster.devbrous;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Inter extends Activity  {
    int count;
    TextView txtAds;
    Button btn1, btn2;

    // quản lí Admob
    AdView adView;

    Handler h;

    private int mTime = 10;
    private DemNguocRunnable mDemNguocRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter);
        // display ads
        taiAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        count = 1;
        h = new Handler();
        mDemNguocRun = new DemNguocRunnable();
        showdemnguoc();
    }

    /**
     * Resetting to 10 and removing any pending callback first keeps only one chain of ticks
     * running. Example: ten ticks one second apart take mTime from 9 down to 0, and the tenth tick
     * starts ActivityRAMBooster.
     */
    void showdemnguoc(){
        mTime = 10;
        h.removeCallbacks(mDemNguocRun);
        h.postDelayed(mDemNguocRun, 1000);
    }

    private void handleDemnguoc() {
        TextView cnt = (TextView) findViewById(R.id.cnt);
        mTime--;
        // At 0 the next activity is started; this activity is not finished here.
        if(mTime==0){
            Intent i = new Intent(Inter.this, ActivityRAMBooster.class);
            startActivity(i);
        }
        cnt.setText("" + mTime);
        // The runnable reposts itself every second until the count reaches 0 or onDestroy removes it.
        if(mTime>0) h.postDelayed(mDemNguocRun, 1000);
    }

    private class DemNguocRunnable implements Runnable {
        @Override
        public void run() {
            handleDemnguoc();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        h.removeCallbacks(mDemNguocRun);
        adView.destroy();
    }




    //// code quang cao
    public void taiAd(String AD_UNIT_ID) {
        // load banner ad
        // 1. create and config
        adView = new AdView(this);
        // Must be called after setContentView, because the banner is added to the rlBanner layout
        // of the current view. The ad is created, sized and attached before it is loaded.
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        // 2. add to view
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlBanner);
        layout.addView(adView);
        // 3. start
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


}
