/*
 * Drives GameJavaHelper's ad, sharing and analytics entry points with numeric keys or JSON-array
 * strings and checks what they do on a Robolectric activity. Results are read back as calls logged
 * per plugin name, texts sent per message name, started intents, dialogs and views in the content
 * frame. Wherever the effect lands through the main looper, idle() runs before anything is
 * checked.
 */
package com.peldera.archery.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvolio.ad.AdPlugin;
import com.dreamgame.archery.master.R;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdAndAnalyticsTest extends GameTestBase {

    /**
     * Robolectric's getNextStartedActivity consumes the intent it returns, so each call gives the
     * next launch, or null if none is left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Scans only the direct children of the content frame and returns null when no native ad view
     * is attached, which the hide check relies on.
     */
    private View nativeAd() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof NativeAppInstallAdView) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bannerShowsAndHides() {
        GameJavaHelper.onAdControlEvent(1);
        GameJavaHelper.onAdControlEvent(3);
        assertEquals("[showBanner, hideBanner]", logged("AdPlugin").toString());
    }

    @Test
    public void rewardedVideoRewardsOnlyWhenReady() {
        GameJavaHelper.onVideoAdsEvent(1);
        assertEquals("[1]", sent("OnMessageVideoReward").toString());
        assertEquals("[[0,1,1]]", sent("OnMessageGameCall").toString());

        // With the ready flag cleared, event 1 gives no second reward; events 1 and 2 only add the
        // game calls [1,0,1] and [-1,0,0].
        AdPlugin.sVideoReady = false;
        GameJavaHelper.onVideoAdsEvent(1);
        GameJavaHelper.onVideoAdsEvent(2);
        assertFalse(GameJavaHelper.canShowVideo());
        assertEquals("[1]", sent("OnMessageVideoReward").toString());
        assertEquals("[[0,1,1], [1,0,1], [-1,0,0]]", sent("OnMessageGameCall").toString());
    }

    @Test
    public void interstitialsReachTheirPlacements() {
        // Keys 0, 2, 3 and 4 map in that order to the splash interstitial and the pause,
        // level-pass and level-fail placements.
        for (int key : new int[] {0, 2, 3, 4}) {
            GameJavaHelper.onAdEvent(key);
        }
        assertEquals("[showSplashInterstitial, showInterstitial pause, showInterstitial levelPass,"
                + " showInterstitial levelFail]", logged("AdPlugin").toString());
    }

    @Test
    public void backKeyClosesTheQuitViewBeforeLeaving() {
        GameJavaHelper.onAdEvent(5);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The first back press only dismisses the quit view; only the second one finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareAndRate() {
        GameJavaHelper.onAdEvent(10);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and its text need only contain the
        // app name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));

        GameJavaHelper.onAdEvent(11);
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void socialPagesOpen() {
        // Events 12 to 14 pair by index with these resources, and each opens its resource text as
        // an ACTION_VIEW.
        int[] pages = {R.string.facebook, R.string.twitter, R.string.googlePlus};
        for (int i = 0; i < pages.length; i++) {
            GameJavaHelper.onAdEvent(12 + i);
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(pages[i]), intent.getDataString());
        }
    }

    @Test
    public void nativeAdShowsInPlaceAndHides() {
        // The four values after key 6, which are 10, 20, 300 and 200, become the left margin, top
        // margin, width and height of the ad's FrameLayout params.
        GameJavaHelper.onAdEvent(6, 10, 20, 300, 200);
        idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) nativeAd().getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);

        GameJavaHelper.onAdEvent(7, 0, 0, 0, 0);
        idle();
        assertNull(nativeAd());
    }

    @Test
    public void analyticsReachTheMatchingCall() {
        // Element 0 picks the call: 6 gives buy from elements 2, 1 and 4, and 5 gives a
        // TRACK_MISSIONS_ROUND event with element 2 as completeType.
        GameJavaHelper.onUmengEvent("[6,2,\"arrow\",\"\",0.5,0]");
        GameJavaHelper.onUmengEvent("[5,0,\"easy\",\"\",0,0]");
        assertEquals("[buy(arrow, 2, 0.5), onEvent(TRACK_MISSIONS_ROUND, {completeType=easy})]",
                logged("Umeng").toString());
    }

    @Test
    public void analyticsRules() {
        // Type 2 sets the level from element 1 and records element 3 under the name. Type 9 pays
        // 4.99 with the level 3 in the last slot. Type 13 turns 2.9 into the final 2 of bonus, so
        // that value is truncated.
        GameJavaHelper.onUmengEvent("[2,7,\"score\",\"120\",0,0]");
        GameJavaHelper.onUmengEvent("[9,3,\"gems\",\"lots\",4.99,0.99]");
        GameJavaHelper.onUmengEvent("[13,2,\"arrow\",\"\",0.5,2.9]");
        assertEquals("[setPlayerLevel(7), onEventValue(score, {score=120}, 7),"
                + " pay(4.99, gems, 1, 0.99, 3), bonus(arrow, 2, 0.5, 2)]", logged("Umeng").toString());
    }

    @Test
    public void shortOrMalformedAnalyticsRecordNothing() {
        // A five-element array and a non-numeric type must both log nothing.
        GameJavaHelper.onUmengEvent("[6,2,\"arrow\",\"\",0.5]");
        GameJavaHelper.onUmengEvent("[\"six\",2,\"arrow\",\"\",0.5,0]");
        assertTrue(logged("Umeng").isEmpty());
    }
}
