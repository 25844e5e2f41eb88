// Stand-in for the Mobile Ads SDK's app-install native ad view: it keeps the asset views it is
// given; no ad is loaded into them here.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {

    View mIconView, mStarRatingView;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        mIconView = view;
    }

    public void setStarRatingView(View view) {
        mStarRatingView = view;
    }
}
