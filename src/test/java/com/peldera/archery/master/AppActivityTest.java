/*
 * Checks that launching AppActivity links it into GameJavaHelper, puts a FrameLayout first in the
 * content frame and passes lifecycle calls on to the helpers up to destroy.
 */
package com.peldera.archery.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends GameTestBase {

    @Test
    public void startBuildsTheHelpersAndHandsOnTheLifecycle() {
        assertSame(activity, GameJavaHelper.mainAct);
        assertNotNull(GameJavaHelper.sPlayHelper);
        assertNotNull(GameJavaHelper.sAdHelper);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);

        // Billing finished its setup: a product request is answered.
        GameJavaHelper.onIAPEvent("[1,\"\",0]");
        idle();
        // With nothing in the catalogue, the answer is an empty JSON object.
        assertEquals("[{}]", sent("OnMessageProducts").toString());

        // The quit view open at the end is closed by the ad helper's onDestroy.
        GameJavaHelper.onAdEvent(5);
        idle();
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
        // A false result shows the ad helper no longer claims back presses, as it did while the
        // quit view was open.
        assertEquals(false, GameJavaHelper.sAdHelper.onBackPressed());
    }
}
