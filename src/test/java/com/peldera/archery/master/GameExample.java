package com.peldera.archery.master;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: Android starts AppActivity, then this does what the game's scripts do and prints
 * each message the game receives. Run it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        Robolectric.buildActivity(AppActivity.class).setup();
        GameJavaHelper.onPlayEvent(10, "", 0);          // sign in
        GameJavaHelper.onPlayEvent(13, "classic", 1200); // submit a score
        GameJavaHelper.onPlayEvent(16, "classic", 0);   // load the top scores
        GameJavaHelper.onIAPEvent("[1,\"\",0]");        // ask for the products
        shadowOf(Looper.getMainLooper()).idle();        // the store answers later
        GameJavaHelper.onIAPEvent("[2,\"iap_1\",0]");   // try a purchase
        shadowOf(Looper.getMainLooper()).idle();
        GameJavaHelper.onVideoAdsEvent(1);              // show a rewarded video
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println(item.msg);
        }
    }
}
