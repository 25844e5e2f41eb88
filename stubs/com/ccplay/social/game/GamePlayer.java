// Part of the stand-in for the sign-in and leaderboard service: a player, or a player's entry on
// a leaderboard.
package com.ccplay.social.game;

public class GamePlayer {

    public String id;
    public String iconUri;
    public int rankInt;
    public String score;
    private final String mNickName;

    public GamePlayer(String id, String nickName, String score) {
        this.id = id;
        this.score = score;
        mNickName = nickName;
    }

    public String getNickName() {
        return mNickName;
    }
}
