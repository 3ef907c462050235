// Stand-in for the ad service's banner view, which no registry here serves. It loads no ad and
// touches no network: it is an empty view that takes the unit ID and size it is given and keeps neither.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
