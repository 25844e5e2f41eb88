// Stand-in for the sign-in and leaderboard service, which can't be reached here: one local
// player signs in, and the leaderboards are kept in memory.
package com.ccplay.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ccplay.social.game.GamePlayer;
import com.ccplay.social.game.ResultCallback;
import com.ccplay.social.game.SignInListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialPlugin {

    /** Each board's entries by board id, best first; a test may add other players. */
    public static Map<String, List<GamePlayer>> sLeaderboards = new HashMap<>();

    private final SignInListener mListener;
    private final GamePlayer mPlayer = new GamePlayer("local_player", "Player", null);
    private boolean mSignedIn;

    public SocialPlugin(Activity activity, int clientFlags, SignInListener listener, boolean debug) {
        mListener = listener;
    }

    public boolean isAvailable() {
        return true;
    }

    public void signIn() {
        mSignedIn = true;
        mListener.onSignInSucceeded();
    }

    public void signOut() {
        mSignedIn = false;
    }

    public boolean isSinedIn() {
        return mSignedIn;
    }

    public GamePlayer getCurrentPlayer() {
        return mSignedIn ? mPlayer : null;
    }

    public void showLeaderboard(String board) {
        Log.i("SocialPlugin", "showLeaderboard " + board);
    }

    /** Keeps the player's best score on the board and ranks the board again, 1 the highest. */
    public void submitScore(String board, int score) {
        List<GamePlayer> entries = board(board);
        GamePlayer entry = find(entries);
        if (entry == null) {
            entry = new GamePlayer(mPlayer.id, mPlayer.getNickName(), String.valueOf(score));
            entries.add(entry);
        } else if (score > Integer.parseInt(entry.score)) {
            entry.score = String.valueOf(score);
        }
        entries.sort((a, b) -> Integer.compare(Integer.parseInt(b.score), Integer.parseInt(a.score)));
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).rankInt = i + 1;
        }
        mPlayer.score = entry.score;
        mPlayer.rankInt = entry.rankInt;
    }

    public void loadTopPlayerScores(String board, int max, ResultCallback<List<GamePlayer>> callback) {
        List<GamePlayer> entries = board(board);
        callback.onResult(new ArrayList<>(entries.subList(0, Math.min(max, entries.size()))));
    }

    /** Up to max entries around the player's own; none when the player has no entry there. */
    public void loadPlayerCenteredScores(String board, int max, ResultCallback<List<GamePlayer>> callback) {
        List<GamePlayer> entries = board(board);
        int index = entries.indexOf(find(entries));
        if (index < 0) {
            callback.onResult(new ArrayList<GamePlayer>());
            return;
        }
        int start = Math.max(0, Math.min(index - max / 2, entries.size() - max));
        callback.onResult(new ArrayList<>(entries.subList(start, Math.min(entries.size(), start + max))));
    }

    private static List<GamePlayer> board(String board) {
        return sLeaderboards.computeIfAbsent(board, id -> new ArrayList<>());
    }

    private GamePlayer find(List<GamePlayer> entries) {
        for (GamePlayer entry : entries) {
            if (entry.id.equals(mPlayer.id)) {
                return entry;
            }
        }
        return null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }
}
