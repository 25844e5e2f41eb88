// Part of the stand-in for the sign-in and leaderboard service: hears a loaded result.
package com.ccplay.social.game;

public interface ResultCallback<T> {
    void onResult(T result);
}
