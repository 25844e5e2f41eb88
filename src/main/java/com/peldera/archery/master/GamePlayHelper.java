/*
 * Connects a Unity game to a social sign-in and leaderboard plugin. The game calls onGameEvent
 * with a numeric event id, a string key and an int value, and each id is routed to sign-in,
 * sign-out, showing a leaderboard, submitting a score or loading scores. Results go back only
 * through UnitySendMessage to the GameStaticController object, carrying "true"/"false", JSON text,
 * or a bracketed triple built by onGameCall. The current player is cached in mplayer by the
 * sign-in listener and by UpdateGGPSelfScoreInfo, and the self-score reply and the random-player
 * pick both read that cache. The host activity must forward onStart, onStop and onActivityResult
 * so the plugin can follow its lifecycle.
 */
package com.peldera.archery.master;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ccplay.social.SocialPlugin;
import com.ccplay.social.game.GamePlayer;
import com.ccplay.social.game.ResultCallback;
import com.ccplay.social.game.SignInListener;
import com.dreamgame.archery.master.R;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamePlayHelper {
    String Tag = "GamePlayHelper";

    /**
     * Supplies the leaderboard ids from string resources and is handed to the plugin at
     * construction.
     */
    protected Activity mainAct;

    /**
     * Overwritten by each leaderboard load callback with the list it received, and read only
     * inside that same callback.
     */
    protected List<GamePlayer> mPlayerList;
    /**
     * Null until sign-in succeeds or event 14 refreshes it.
     */
    protected GamePlayer mplayer;
    protected SocialPlugin mPlugin;

    public GamePlayHelper(Activity act) {
        mainAct = act;

        // On success the player is cached before Unity is told "true", so a later event 15 can
        // answer with that player's data.
        mPlugin = new SocialPlugin(act, 0, new SignInListener() {

            @Override
            public void onSignInFailed() {
                Log.d(Tag, "login google plus failed");
                UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageGoogleLogin", "false");
            }

            @Override
            public void onSignInSucceeded() {
                mplayer = mPlugin.getCurrentPlayer();
                Log.d(Tag, "login google plus success");
                UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageGoogleLogin", "true");
            }
        }, false);
    }

    public void onGameEvent(int eid, String key, int val) {
        Log.e("GamePlayHelper", "onGameEvent eid:" + eid + " key:" + key + " val:" + val);
        // While the plugin reports unavailable, every event is dropped and Unity gets no reply at
        // all, not even a "false" login message.
        if(!mPlugin.isAvailable())
            return;
        Log.e("GamePlayHelper", "begin switch");
        switch (eid) {
            case 10://signin
                // When already signed in, the reply is "true" with no plugin call. When not signed
                // in, val 0 starts sign-in, whose result arrives through the listener, and any
                // other val answers "false" at once without prompting.
                if (mPlugin.isSinedIn() == false) {
                    if (val == 0)
                        mPlugin.signIn();
                    else {

                        Log.d(Tag, "login google plus failed");
                        UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageGoogleLogin", "false");
                    }
                } else {
                    Log.d(Tag, "player has login google plus");
                    UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageGoogleLogin", "true");
                }
                break;
            case 11:// singout
                if (mPlugin.isSinedIn()) {
                    mPlugin.signOut();
                }
                // Sent whether or not a sign-in was active, so Unity always gets "[0,1,0]" for
                // event 11.
                onGameCall(0, 1, 0);
                break;
            case 12: {// leaderboard
                if (mPlugin.isSinedIn()) {
                    String boardid;
                    // key must be non-null here and in the other branches. Only "classic" picks
                    // the classic board, and any other key picks the time board, while submission
                    // below tests "timemode" instead. An unknown key therefore shows the time
                    // board but submits to the classic one.
                    if (key.equals("classic")) {
                        boardid = mainAct.getString(R.string.leaderboard_classic_prize);
                    } else {
                        boardid = mainAct.getString(R.string.leaderboard_time_mode_prize);
                    }
                    mPlugin.showLeaderboard(boardid);
                } else {
                    // When not signed in, only the sign-in prompt is started; the leaderboard is
                    // not opened afterwards.
                    mPlugin.signIn();
                }
                break;
            }
            case 13: {// submitscore
                // While signed out the score is dropped without any reply to Unity.
                if (mPlugin.isSinedIn()) {
                    if (key.equals("timemode")) {// 计时模式
                        mPlugin.submitScore(mainAct.getString(R.string.leaderboard_time_mode_prize), val);
                    } else {// 闯关模式
                        mPlugin.submitScore(mainAct.getString(R.string.leaderboard_classic_prize), val);
                    }
                }
                break;
            }
            case 14://更新玩家ggp信息
                // Replies with the update message whether or not the player is signed in.
                UpdateGGPSelfScoreInfo();
                break;
            case 15://从服务器拉取玩家自己的ggp信息

                // When signed out, event 15 gets no reply.
                if (mPlugin.isSinedIn()) {
                    GetGGPSelfScoreInfo(eid);
                }
                break;
            case 16: {// load the top leaderboard scores
                Log.e(Tag, "[onGameEvent]: switch : 16");
                // Events 16 and 17 check sign-in inside the called methods, and a signed-out
                // player gets no reply.
                GetGGPScoreRankList(key);
            }
            break;
            case 17: {// load one random player near the current one
                Log.e(Tag, "[onGameEvent]: switch : 16");
                GetGGPOnePlayerScoreInfo(key);
            }
            break;
            default:
                break;
        }
    }

    protected void UpdateGGPSelfScoreInfo() {

        // The cache is reloaded before replying, so the data sent reflects the plugin's current
        // player rather than the one stored at sign-in.
        mplayer = mPlugin.getCurrentPlayer();
        Log.d(Tag, "UpdateGGPSelfScoreInfo success");
        GetGGPSelfScoreInfo(14);
    }


    /**
     * Only event ids 14 and 15 send a message; any other value builds the JSON and drops it.
     */
    protected void GetGGPSelfScoreInfo(int eid) {

        // Stays "{}" when mplayer is null or when anything before the final put throws. Example:
        // score "1250" becomes
        // {"data":{"user":{"name":…,"id":…},"headUri":…,"rank":…,"score":1250}}, while a
        // non-numeric score throws NumberFormatException and Unity receives "{}".
        JSONObject retJson = new JSONObject();
        if (mplayer != null) {
            try {
                JSONObject jdata = new JSONObject();
                JSONObject userData = new JSONObject();

                userData.put("name", mplayer.getNickName());
                userData.put("id", mplayer.id);
                jdata.put("user", userData);
                jdata.put("headUri", mplayer.iconUri);
                jdata.put("rank", mplayer.rankInt);
                int sc = Integer.parseInt(mplayer.score);
                jdata.put("score", sc);

                retJson.put("data", jdata);
            } catch (Exception e) {
                Log.e(Tag, "parse mplayer error:" + e.toString());
            }
        } else {

            Log.e(Tag, "[GetGoogleCurrentPlayer]: mplayer is null!");
        }

        Log.d(Tag, "[GetGoogleCurrentPlayer]: retJson for current player:" + retJson.toString());
        if (eid == 15)
            UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageLoadSelfGGPLB", retJson.toString());
        else if (eid == 14)
            UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageUpdateSelfGGPLB", retJson.toString());
    }

    /**
     * Loads the top 25 scores, and the reply comes only from the callback. "timemode" selects the
     * time board and every other key selects the classic one.
     */
    protected void GetGGPScoreRankList(String key) {
        if (mPlugin.isSinedIn()) {
            Log.e(Tag, "begin loadPlayerCenteredScores");
            int boardid;
            if (key.equals("timemode")) {
                boardid = R.string.leaderboard_time_mode_prize;
            } else {
                boardid = R.string.leaderboard_classic_prize;
            }
            mPlugin.loadTopPlayerScores(mainAct.getString(boardid), 25, new ResultCallback<List<GamePlayer>>() {

                @Override
                public void onResult(List<GamePlayer> players) {
                    Log.e(Tag, "onResult for loadPlayerCenteredScores");
                    // The reply is sent even when players is null. An exception part-way through
                    // drops the whole array, because "data" is added only after the loop
                    // completes, so Unity gets "{}" rather than a partial list.
                    JSONObject retJson = new JSONObject();
                    try {
                        if (players != null) {
                            Log.e(Tag, "[GamePlayHelper]:loadPlayerCenteredScores arg0:" + players);
                            mPlayerList = players;
                            JSONArray retDatas = new JSONArray();
                            // Array order follows the plugin's list order, and "rank" comes from
                            // rankInt, not from the position i.
                            for (int i = 0; i < mPlayerList.size(); i++) {
                                GamePlayer player = mPlayerList.get(i);
                                JSONObject retData = new JSONObject();
                                int sc = Integer.parseInt(player.score);
                                retData.put("score", sc);
                                int rk = player.rankInt;
                                retData.put("rank", rk);
                                JSONObject userData = new JSONObject();
                                userData.put("name", player.getNickName());
                                userData.put("id", player.id);
                                retData.put("user", userData);
                                // A missing icon is replaced by a fixed default image address, and
                                // the player object itself is changed, not only the JSON.
                                if (player.iconUri == null)
                                    player.iconUri = "http://lh3.googleusercontent.com/xFIMthae1b7I5wcxWI6_8JQvBivrZqm038xazvQ3y9KN_crHQ69FkaufBpwB88lN3JL6Tg=s96";

                                retData.put("headUri", player.iconUri);
                                retDatas.put(i, retData);
                                Log.d(Tag, "put retData ok");
                            }
                            retJson.put("data", retDatas);
                            Log.d(Tag, "put data ok");
                        } else {
                            Log.e(Tag, "[GetGoogleCenterPlayer]: players is null!:" + retJson.toString());
                        }
                    } catch (Exception e) {
                        Log.e("GameIAPHelper", "parse mPlayerList error:" + e.toString());
                    }
                    Log.d(Tag, "[GetGoogleCenterPlayer]: retJson for center players:" + retJson.toString());
                    UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageLoadGGPLB", retJson.toString());
                }
            });
        }
    }

    protected void GetGGPOnePlayerScoreInfo(String key) {
        if (mPlugin.isSinedIn()) {
            int boardid;
            if (key.equals("timemode")) {
                boardid = R.string.leaderboard_time_mode_prize;
            } else {
                boardid = R.string.leaderboard_classic_prize;
            }
            // Loads up to 25 scores around the current player and sends back one of them, picked
            // at random.
            mPlugin.loadPlayerCenteredScores(mainAct.getString(boardid), 25, new ResultCallback<List<GamePlayer>>() {

                @Override
                public void onResult(List<GamePlayer> players) {
                    Log.e(Tag, "onResult for loadPlayerCenteredScores");
                    JSONObject retJson = new JSONObject();
                    try {
                        if (players != null) {
                            mPlayerList = players;
                            int pcnt = mPlayerList.size();
                            // A list with one entry sends "{}". An empty list makes nextInt(0)
                            // throw IllegalArgumentException, which is caught, and the reply is
                            // also "{}".
                            if (pcnt == 1) {
                                Log.w(Tag, "[GetGoogleCenterPlayer]: only one player here!:" + retJson.toString());
                            } else {
                                JSONArray retDatas = new JSONArray();

                                Random random = new Random();
                                int index = random.nextInt(pcnt);

                                GamePlayer player = mPlayerList.get(index);
                                // if the current player was picked, take a neighbour instead
                                if (player.id.equals(mplayer.id)) {
                                    if (index < pcnt - 1) {
                                        index++;
                                    } else {
                                        index--;
                                    }
                                    player = mPlayerList.get(index);
                                }
                                //格式化玩家数据
                                JSONObject retData = new JSONObject();
                                int sc = Integer.parseInt(player.score);
                                retData.put("score", sc);
                                int rk = player.rankInt;
                                retData.put("rank", rk);

                                JSONObject userData = new JSONObject();
                                userData.put("name", player.getNickName());
                                userData.put("id", player.id);

                                retData.put("user", userData);
                                if (player.iconUri == null)
                                    player.iconUri = "http://lh3.googleusercontent.com/xFIMthae1b7I5wcxWI6_8JQvBivrZqm038xazvQ3y9KN_crHQ69FkaufBpwB88lN3JL6Tg=s96";

                                retData.put("headUri", player.iconUri);
                                // Wraps the single player in an array, so Unity parses the same
                                // "data" shape as the top-scores reply, with length 1.
                                retDatas.put(0, retData);
                                Log.d(Tag, "put retData ok");
                                retJson.put("data", retDatas);
                                Log.d(Tag, "put data ok");
                            }
                        } else {
                            Log.e(Tag, "[GetGoogleCenterPlayer]: players is null!:" + retJson.toString());
                        }
                    } catch (Exception e) {
                        Log.e("GameIAPHelper", "parse mPlayerList error:" + e.toString());
                    }
                    Log.d(Tag, "[GetGoogleCenterPlayer]: retJson for center players:" + retJson.toString());
                    UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageLoadGGPOnePlayer", retJson.toString());
                }


            });
        }
    }

    protected void showTipDialog() {
    }

    protected void pushScore(String rankid, int score) {
    }

    protected void pushAchievement(String achid) {
    }

    protected void onStart() {
        mPlugin.onStart();
    }

    protected void onStop() {
        mPlugin.onStop();
    }

    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Codes and intent are passed through unchanged, so the plugin can handle results of
        // activities it launched.
        mPlugin.onActivityResult(requestCode, responseCode, intent);
    }

    public void onFetchFailed() {
        // onFetchFailed and onHide both send "[1,0,1]", while onVideoCompleted sends "[0,1,1]" and
        // ignores its arguments.
        onGameCall(1, 0, 1);
    }

    public void onHide() {
        onGameCall(1, 0, 1);
    }

    public void onVideoCompleted(String s, boolean ret) {
        onGameCall(0, 1, 1);
    }

    public static void onGameCall(int eId, int ret, int v) {
        // Static so it can be called without an instance. Example: onGameCall(0, 1, 0) sends the
        // string "[0,1,0]".
        UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageGameCall", "[" + eId + "," + ret + "," + v + "]");
    }

    public static void onGameCallLeaderBoard(String name, String iconUrl, String score, String id, int index) {

    }
}
