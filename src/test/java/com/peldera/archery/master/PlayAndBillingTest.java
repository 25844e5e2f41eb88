/*
 * Exercises GameJavaHelper's Play games and billing paths: sign-in, leaderboards, own-score
 * lookups, products and purchases. Play events take a key, a leaderboard key and a score; purchase
 * events take a JSON array whose first value picks the action. Static fields on SocialPlugin and
 * BillingPlugin shape what those plugins report, and replies are parsed from the texts sent under
 * each message name.
 */
package com.peldera.archery.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvolio.billing.BillingPlugin;
import com.calvolio.billing.util.SkuDetails;
import com.ccplay.social.SocialPlugin;
import com.ccplay.social.game.GamePlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayAndBillingTest extends GameTestBase {

    /**
     * Parses the latest text sent for the method; with none sent, get(-1) throws, so a reply must
     * exist first.
     */
    private static JSONObject last(String method) throws Exception {
        List<String> texts = sent(method);
        return new JSONObject(texts.get(texts.size() - 1));
    }

    private static JSONObject firstEntry(String method) throws Exception {
        // Takes the first entry of the reply's data array, which the leaderboard checks expect at
        // rank 1.
        return last(method).getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void signInAndSignOut() {
        GameJavaHelper.onPlayEvent(10, "", 0);
        GameJavaHelper.onPlayEvent(11, "", 0);
        // The three events give only two login messages and one game call, so the sign-in with a
        // third argument of 1 reports no new login.
        GameJavaHelper.onPlayEvent(10, "", 1);
        assertEquals("[true, false]", sent("OnMessageGoogleLogin").toString());
        assertEquals("[[0,1,0]]", sent("OnMessageGameCall").toString());
    }

    @Test
    public void showingALeaderboardSignsInFirst() {
        // While signed out, key 12 signs in instead of showing the board; the repeat shows
        // leaderboard_classic, which is the mode key with a leaderboard_ prefix.
        GameJavaHelper.onPlayEvent(12, "classic", 0);
        assertEquals("[true]", sent("OnMessageGoogleLogin").toString());
        assertTrue(logged("SocialPlugin").isEmpty());
        GameJavaHelper.onPlayEvent(12, "classic", 0);
        assertEquals("[showLeaderboard leaderboard_classic]", logged("SocialPlugin").toString());
    }

    @Test
    public void submittedScoresAreInTheirModesTopScores() throws Exception {
        GameJavaHelper.onPlayEvent(10, "", 0);
        GameJavaHelper.onPlayEvent(13, "classic", 50);
        GameJavaHelper.onPlayEvent(13, "timemode", 120);
        // Key 16 loads a mode's top scores, and the 120 sent for timemode comes back at rank 1
        // under the local player.
        GameJavaHelper.onPlayEvent(16, "timemode", 0);
        JSONObject entry = firstEntry("OnMessageLoadGGPLB");
        assertEquals(120, entry.getInt("score"));
        assertEquals(1, entry.getInt("rank"));
        assertEquals("Player", entry.getJSONObject("user").getString("name"));
        assertEquals("local_player", entry.getJSONObject("user").getString("id"));
        // Only the prefix of the avatar URL is fixed.
        assertTrue(entry.getString("headUri").startsWith("http://lh3.googleusercontent.com/"));
        // Any key but "timemode" is the classic board.
        GameJavaHelper.onPlayEvent(16, "other", 0);
        assertEquals(50, firstEntry("OnMessageLoadGGPLB").getInt("score"));
    }

    @Test
    public void ownScoreIsRefreshedAndLoaded() throws Exception {
        GameJavaHelper.onPlayEvent(10, "", 0);
        GameJavaHelper.onPlayEvent(13, "classic", 300);
        GameJavaHelper.onPlayEvent(14, "", 0);
        GameJavaHelper.onPlayEvent(15, "", 0);
        // Both own-score replies must carry the 300 just submitted, at rank 1.
        for (String method : new String[] {"OnMessageUpdateSelfGGPLB", "OnMessageLoadSelfGGPLB"}) {
            JSONObject data = last(method).getJSONObject("data");
            assertEquals(300, data.getInt("score"));
            assertEquals(1, data.getInt("rank"));
        }
    }

    @Test
    public void randomNearbyPlayerIsNeverThePlayer() throws Exception {
        List<GamePlayer> board = new ArrayList<>();
        board.add(new GamePlayer("rival", "Rival", "500"));
        // The classic board holds one rival before sign-in, so once the player's 100 is added the
        // random pick has exactly one other choice.
        SocialPlugin.sLeaderboards.put("leaderboard_classic", board);
        GameJavaHelper.onPlayEvent(10, "", 0);
        GameJavaHelper.onPlayEvent(13, "classic", 100);
        // Ten rounds give the random pick room to land on the player, which must never be
        // returned.
        for (int i = 0; i < 10; i++) {
            GameJavaHelper.onPlayEvent(17, "classic", 0);
            JSONObject reply = last("OnMessageLoadGGPOnePlayer");
            assertEquals(1, reply.getJSONArray("data").length());
            assertEquals("rival", firstEntry("OnMessageLoadGGPOnePlayer").getJSONObject("user").getString("id"));
        }
    }

    @Test
    public void productListIsKeyedByProductId() throws Exception {
        // The product reply is one object keyed by id, and each entry holds price, productID and
        // title.
        BillingPlugin.sCatalogue.put("iap_1", new SkuDetails("iap_1", "$0.99", "Arrows"));
        BillingPlugin.sCatalogue.put("iap_2", new SkuDetails("iap_2", "$1.99", "Bow"));
        GameJavaHelper.onIAPEvent("[1,\"\",0]");
        idle();
        JSONObject products = last("OnMessageProducts");
        assertEquals(2, products.length());
        assertEquals("$0.99", products.getJSONObject("iap_1").getString("price"));
        assertEquals("iap_2", products.getJSONObject("iap_2").getString("productID"));
        assertEquals("Bow", products.getJSONObject("iap_2").getString("title"));
    }

    @Test
    public void buyingIsUnpaidUnlessPaid() {
        GameJavaHelper.onIAPEvent("[2,\"iap_1\",0]");
        idle();
        BillingPlugin.sPaid = true;
        GameJavaHelper.onIAPEvent("[2,\"iap_1\",0]");
        idle();
        // Without sPaid the purchase answers 0; with it set, the purchase answers 1.
        assertEquals("[0, 1]", sent("OnMessageBilling").toString());
    }

    @Test
    public void billingErrorsAreAnsweredAndLeaveTheHelperFree() throws Exception {
        // A product query throws, then a purchase does, then the preload at setup.
        BillingPlugin.sUnavailable = true;
        GameJavaHelper.onIAPEvent("[1,\"\",0]");
        GameJavaHelper.onIAPEvent("[2,\"iap_1\",0]");
        assertEquals("[{}]", sent("OnMessageProducts").toString());
        assertEquals("[0]", sent("OnMessageBilling").toString());
        // A fresh activity setup while billing is unavailable runs the preload error path.
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();

        // With the flag cleared, a query and a purchase both succeed after the failures, so none
        // of them left the helper busy; the billing list grows from [0] to [0, 1].
        BillingPlugin.sUnavailable = false;
        BillingPlugin.sPaid = true;
        BillingPlugin.sCatalogue.put("iap_1", new SkuDetails("iap_1", "$0.99", "Arrows"));
        GameJavaHelper.onIAPEvent("[1,\"\",0]");
        idle();
        GameJavaHelper.onIAPEvent("[2,\"iap_1\",0]");
        idle();
        assertEquals("Arrows", last("OnMessageProducts").getJSONObject("iap_1").getString("title"));
        assertEquals("[0, 1]", sent("OnMessageBilling").toString());
    }

    @Test
    public void signedOutOwnScoreAndLonePlayerSendNoData() {
        GameJavaHelper.onPlayEvent(15, "", 0);
        GameJavaHelper.onPlayEvent(14, "", 0);
        // While signed out, the own-score load sends nothing, but the update still answers with an
        // empty object.
        assertTrue(sent("OnMessageLoadSelfGGPLB").isEmpty());
        assertEquals("[{}]", sent("OnMessageUpdateSelfGGPLB").toString());

        GameJavaHelper.onPlayEvent(10, "", 0);
        GameJavaHelper.onPlayEvent(13, "classic", 10);
        // With only the player's own score on the board, the random pick has nobody else and
        // answers {}.
        GameJavaHelper.onPlayEvent(17, "classic", 0);
        assertEquals("[{}]", sent("OnMessageLoadGGPOnePlayer").toString());
    }

    @Test
    public void malformedOrShortPurchaseEventsAreIgnored() {
        // A one-element array lacks the fields after the action and the second text is not JSON,
        // so no product reply may follow.
        GameJavaHelper.onIAPEvent("[1]");
        GameJavaHelper.onIAPEvent("not json");
        idle();
        assertTrue(sent("OnMessageProducts").isEmpty());
    }
}
