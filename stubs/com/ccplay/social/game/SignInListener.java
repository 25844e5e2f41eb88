// Part of the stand-in for the sign-in and leaderboard service: hears how a sign-in ended.
package com.ccplay.social.game;

public interface SignInListener {
    void onSignInFailed();

    void onSignInSucceeded();
}
