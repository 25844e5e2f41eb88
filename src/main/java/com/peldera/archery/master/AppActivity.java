/*
 * Hosts the Unity player and forwards each Android lifecycle callback, the back key and activity
 * results to a single GameJavaHelper, which passes them on to the ad, billing and gameplay
 * helpers. The helper is created in onCreate and kept in a static field, so every later callback
 * depends on onCreate having run first.
 */
package com.peldera.archery.master;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.savegame.SavesRestoringPortable;
import com.unity3d.player.UnityPlayerActivity;

public class AppActivity extends UnityPlayerActivity {


    public static GameJavaHelper gameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SavesRestoringPortable.DoSmth runs before super.onCreate, so it acts before the Unity
        // player is set up.
        SavesRestoringPortable.DoSmth(this);
        super.onCreate(savedInstanceState);
        gameHelper = new GameJavaHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.e("AppActivity", "onDestroy!!");
        super.onDestroy();
        gameHelper.onDestroy();
    }
    
    /** Lets the ad plugin handle the back button first; leaves the activity only if it didn't. */
    @Override
    public void onBackPressed() {
        Log.e("onBackPressed", "cancel pressed!!");
        if (!gameHelper.onBackPressed()){
    		super.onBackPressed();
    	}
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		gameHelper.onActivityResult(requestCode, resultCode, data);

	}

}
