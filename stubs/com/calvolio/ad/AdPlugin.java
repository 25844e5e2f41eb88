// Stand-in for the ad plugin and the ad networks behind it, which can't be reached here: banners
// and interstitials are only logged with tag "AdPlugin", a rewarded video plays as watched to the
// end, and the native ad, sharing, rating and the quit dialog work on the activity itself.
package com.calvolio.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdPlugin {

    public interface adShowListener {
        void onShowFinish(int status);
    }

    /** Whether a rewarded video is ready; only a test changes it. */
    public static boolean sVideoReady = true;

    private final Activity mActivity;
    private View mInstallView;
    private View mContentView;
    private AlertDialog mQuitDialog;

    /** The two switches choose the plugin's networks; the stand-in has none. */
    public AdPlugin(Activity activity, boolean arg1, boolean arg2) {
        mActivity = activity;
    }

    public void showBanner() {
        Log.i("AdPlugin", "showBanner");
    }

    public void hideBanner() {
        Log.i("AdPlugin", "hideBanner");
    }

    public void showSplashInterstitial() {
        Log.i("AdPlugin", "showSplashInterstitial");
    }

    public void showInterstitial(String placement) {
        Log.i("AdPlugin", "showInterstitial " + placement);
    }

    public boolean canShowVideo() {
        return sVideoReady;
    }

    public void showVideoAd(adShowListener listener) {
        listener.onShowFinish(1);
    }

    public void initAdvancedNative(View installView, View contentView) {
        mInstallView = installView;
        mContentView = contentView;
    }

    /** A null container means the activity's content view. */
    public void showNative(ViewGroup container, int width, int height, int x, int y) {
        hideNative();
        if (container == null) {
            container = mActivity.findViewById(android.R.id.content);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        container.addView(mInstallView, params);
    }

    public void hideNative() {
        if (mInstallView.getParent() != null) {
            ((ViewGroup) mInstallView.getParent()).removeView(mInstallView);
        }
    }

    public void share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT,
                text + " https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
        mActivity.startActivity(Intent.createChooser(send, text));
    }

    public void rate() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(Constants.GOOGLE_MARKET_PREFIX + mActivity.getPackageName()));
        intent.setPackage(Constants.GOOGLE_MARKET_PKG);
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
        }
    }

    public void switchQuitViewInUIThread() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!closeQuitView()) {
                    mQuitDialog = new AlertDialog.Builder(mActivity)
                            .setMessage("Quit the game?")
                            .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mActivity.finish();
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                }
            }
        });
    }

    /** Closes the quit dialog if it is open, and tells whether it was. */
    private boolean closeQuitView() {
        if (mQuitDialog != null && mQuitDialog.isShowing()) {
            mQuitDialog.dismiss();
            return true;
        }
        return false;
    }

    public boolean onBackPressed() {
        return closeQuitView();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        closeQuitView();
    }
}
