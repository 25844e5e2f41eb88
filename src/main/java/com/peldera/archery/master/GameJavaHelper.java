/*
 * Acts as a static bridge between the game and its platform helpers. The constructor creates the
 * play, IAP and ad helpers and stores them in static fields. Static entry points forward to those
 * helpers, so an instance must be constructed before any static call. IAP and analytics calls
 * arrive as JSON array strings and are parsed here. onUmengEvent maps a numeric id onto analytics
 * calls. The instance lifecycle methods pass activity events on to the helpers that need them.
 */
package com.peldera.archery.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import org.json.JSONArray;

public class GameJavaHelper{
	
	/**
	 * Static so the static entry points can reach the helpers; calling those entry points before
	 * construction throws NullPointerException.
	 */
	public static  GamePlayHelper sPlayHelper;
	public static  GameIAPHelper sIAPHelper;
	public static  GameAdHelper sAdHelper;
	public static  Activity mainAct;
	private FirebaseAnalytics mFirebaseAnalytics;
	
	public GameJavaHelper(Activity act){
		sPlayHelper = new GamePlayHelper(act);
		sIAPHelper = new GameIAPHelper(act);
		sAdHelper = new GameAdHelper(act);
		mainAct = act;
		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(act);
	}
	
	
	public static void onPlayEvent(int eid,String key,int val){
		sPlayHelper.onGameEvent(eid, key, val);
	}
	
	//--------AD--------
	public static void onAdEvent(int key){
		sAdHelper.onAdEvent(key);
	}
	
	public static void onAdEvent(int key,int x,int y,int width,int height){
		sAdHelper.onAdEvent(key,x,y,width,height);
	}

	public static void onAdControlEvent(int key){
		sAdHelper.onAdControlEvent(key);
	}
	
	public static void onVideoAdsEvent(int key){
		sAdHelper.onVideoAdsEvent(key);
	}
	
	public static boolean canShowVideo() {
		// Reads the ad helper's plugin field directly instead of going through an ad helper
		// method.
		boolean rt  = sAdHelper.sAdPlugin.canShowVideo();
		Log.e("GamePlayHelper", "canShowVideo: "+rt);
		return rt;
	}
	//-------IAP-------
	public static void onIAPEvent(String para){
		// Expects [eid, product, val]; e.g. "[2,\"iap_3\",0]" starts a purchase of iap_3.
		// Malformed JSON or fewer than three elements is ignored silently.
		try {
			JSONArray json = new JSONArray(para);
			if (json.length() >= 3){
				int eid = json.getInt(0);
				String product = json.getString(1);
				int val = json.getInt(2);
				sIAPHelper.onIAPEvent(eid, product, val);
			}
		} catch (Exception e) {
			return;
		}
	}
	//-------log-------
	public static void onStatisticsEvent(int id,String jsonsting,int para){
	
	}
	/**
	 * Parses a JSON array laid out as [id, para1, spara1, spara2, fpara1, fpara2] and records one
	 * analytics event chosen by id.
	 */
	public static void onUmengEvent(String jsonString){

		Log.e("onUmengEvent","jsonsting="+jsonString);
		int id;
		int para1;
		String spara1;
		String spara2;
		double fpara1;
		double fpara2;
    	try {
 			JSONArray json = new JSONArray(jsonString);
    			// All six slots are read up front, so every event must supply all of them even
    			// when some are unused. A shorter array or a type mismatch records nothing.
    			if (json.length() < 6)
    				return;
    			id = json.getInt(0);
    			para1 = json.getInt(1);
    			spara1 = json.getString(2);
    			spara2 = json.getString(3);
    			fpara1 = json.getDouble(4);
    			fpara2 = json.getDouble(5);
    			Log.e("onUmengEvent","id="+id+" para1="+para1+" spara1="+spara1+" spara2="+spara2+" fpara1="+fpara1+" fpara2"+fpara2);
    	} catch (Exception e) {
    		return;
    	}
 			// Example: "[1,2,\"L3\",\"x\",0,0]" gives id 1 and para1 2, which leads to
 			// finishLevel("L3").
 			switch( id ){
	    		case 1://关卡id
	    		{
 	    		  // Any para1 other than 1, 2 or 3 records nothing.
 	    		  if( para1 == 1)
	    			  UMGameAgent.startLevel( spara1);
	    		  else if( para1 == 2)
	    			  UMGameAgent.finishLevel( spara1);
	    		  else if(para1 == 3)
	    			  UMGameAgent.failLevel(spara1);
	    		}
	    		break;
	    		case 2:
	    		  // also records the score event of case 3
	    		  UMGameAgent.setPlayerLevel(para1);
	    		case 3:{
	    			// The event id comes from spara1, the counted value is para1, and spara2 is
	    			// attached as the "score" attribute.
	    			Context context = mainAct;
					HashMap<String, String> scoreAttributes = new HashMap<String, String>();
					scoreAttributes.put("score",spara2);
					MobclickAgent.onEventValue(context, spara1, scoreAttributes, para1);
	    		}
					break;
	    		case 4:
	    		{
	    			Context context = mainAct;
					HashMap<String, String> attributes = new HashMap<String, String>();
					attributes.put("completeType", spara1);//完成关卡
					attributes.put("missionsID", spara2);
						
					MobclickAgent.onEvent(context, "TRACK_MISSIONS_COMPLETE", attributes);
	    		}
	    		 break;
	    		case 5:
	    		{
	    			Context context = mainAct;
					HashMap<String, String> attributes = new HashMap<String, String>();
					attributes.put("completeType", spara1);//进入关卡
						
					MobclickAgent.onEvent(context, "TRACK_MISSIONS_ROUND", attributes);
	    		}
	    		  break;
	    	//UMGameAgent.buy	String item, int amount, double price
	    		case 6:
	    			UMGameAgent.buy( spara1, para1, fpara1);
	    		  break;
	    			//UMGameAgent.use	String item, int amount, double price
	    		case 7:
	    			UMGameAgent.use( spara1,para1,fpara1);
	    		  break;
	    		case 8:
	    		{
	    			Context context = mainAct;
					HashMap<String, String> attributes = new HashMap<String, String>();
					attributes.put("watchType", spara1);
					attributes.put("watchState",spara2 );
						
					MobclickAgent.onEvent(context, "video",attributes);
				  
	    		}
	    		 
	    		 break;
	    		case 9:
	    			// The count defaults to 1 when spara2 is not an integer, e.g. "3" gives 3 and
	    			// "x" gives 1.
	    			int num = 1;
	    			try {
						num = Integer.parseInt(spara2);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
	    			UMGameAgent.pay( fpara1, spara1, num, fpara2, para1);
	    		  break;
	    		case 10:
		  		     UMGameAgent.bonus( fpara1, para1);
		  		  break;
	    		case 11:
	    		{
	    			Context context = mainAct;
					
					HashMap<String, String> attributes = new HashMap<String, String>();
					attributes.put("dailytask", spara1);
					// The second attribute uses spara1 itself as its key, e.g. spara1 "t1" with
					// spara2 "done" gives {dailytask:t1, t1:done}.
					attributes.put(spara1, spara2);
					MobclickAgent.onEvent(context, "task",attributes );
	    		}
		  		  break;
	    		case 12:
	    		{
	    			Context context = mainAct;
					HashMap<String, String> attributes = new HashMap<String, String>();
					attributes.put("achieve_id", spara1);
					
					
					MobclickAgent.onEvent(context, "achievement",attributes);
	    		}
	    		  break;
	    		case 13://UMGameAgent.bonus	  String item, int amount, double price, int source
	    			// The cast truncates toward zero, e.g. fpara2 2.9 gives an amount of 2.
	    			int amount = (int)fpara2;
	    			UMGameAgent.bonus(spara1, amount, fpara1, para1);
		  		  break;
	    		case 14://day 天数
	    		{
	    			Context context = mainAct;
					HashMap<String, String> attributes = new HashMap<String, String>();
					attributes.put("days",spara1 );
						
					MobclickAgent.onEvent(context, "sign",attributes);
	    		}
	    		  break;
	    		case 15://key状态
	    		{
	    			Context context = mainAct;
					HashMap<String, String> attributes = new HashMap<String, String>();
					attributes.put("status",spara1 );
						
					MobclickAgent.onEvent(context, "tutorial",attributes);
	    		}
	    		  break;
	    		case 16://试弓步骤和试弓选择
	    		{
	    			Context context = mainAct;
					HashMap<String, String> attributes = new HashMap<String, String>();
					attributes.put("step", spara1);
					attributes.put("equip",spara2);
						
					MobclickAgent.onEvent(context, "trybow",attributes);
	    		}
	    		  break;
	    		// Unknown ids are ignored without logging.
	    		default:break;
    		}
    	
		
	}
	
	//------------lifecycle-----------
    public void onStart() {
    	// Start and stop go to the ad and play helpers only; the IAP helper has no start or stop
    	// handling.
    	sAdHelper.onStart();
    	sPlayHelper.onStart();
    }

    public void onResume() {
      Log.e("onResume","onResume call!!");
    	sAdHelper.onResume();
    }
  
    public void onPause() {
    	Log.e("onPause","onPause call!!");
    	sAdHelper.onPause();
    }
  
    public void onStop() {
    	sAdHelper.onStop();
    	sPlayHelper.onStop();
    }
  
    public void onDestroy() {
    	sAdHelper.onDestroy();
    	// Releases the billing plugin; the play helper is not notified of destruction.
    	sIAPHelper.onDestroy();
    	Log.e("AppActivity", "onDestroyend!!");
    }
    
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both helpers receive every activity result; the IAP helper needs it to finish purchase
		// flows.
		sPlayHelper.onActivityResult(requestCode, resultCode , data);
		sIAPHelper.onActivityResult(requestCode, resultCode, data);
	}
    
    public boolean onBackPressed(){
    	// The result comes solely from the ad helper.
    	return sAdHelper.onBackPressed();
    }
}
