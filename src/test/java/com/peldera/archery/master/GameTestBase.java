package com.peldera.archery.master;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvolio.ad.AdPlugin;
import com.calvolio.billing.BillingPlugin;
import com.ccplay.social.SocialPlugin;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does, with the stand-ins' state reset, and reads what it sends. */
abstract class GameTestBase {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void startGame() {
        SocialPlugin.sLeaderboards.clear();
        AdPlugin.sVideoReady = true;
        BillingPlugin.sPaid = false;
        BillingPlugin.sCatalogue.clear();
        BillingPlugin.sUnavailable = false;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lines logged with the tag, oldest first. */
    static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The texts the game received through the given method, oldest first. */
    static List<String> sent(String method) {
        String prefix = "GameStaticController." + method + ": ";
        List<String> texts = new ArrayList<>();
        for (String line : logged("Unity")) {
            if (line.startsWith(prefix)) {
                texts.add(line.substring(prefix.length()));
            }
        }
        return texts;
    }
}
