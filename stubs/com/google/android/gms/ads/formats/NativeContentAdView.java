// Stand-in for the Mobile Ads SDK's content native ad view: it keeps the asset views it is given;
// no ad is loaded into them here.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {

    View mLogoView, mAdvertiserView;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoView(View view) {
        mLogoView = view;
    }

    public void setAdvertiserView(View view) {
        mAdvertiserView = view;
    }
}
