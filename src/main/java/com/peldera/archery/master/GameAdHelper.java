/*
 * Routes integer event codes from the game to an AdPlugin: banner show and hide, rewarded video,
 * interstitials tagged by a placement name, native ads placed at pixel coordinates, share, rate
 * and opening social-page links. The constructor creates the plugin and hands it two inflated
 * native-ad layouts, so the plugin exists before any event method can run. Rewarded-video outcomes
 * go back to Unity through UnitySendMessage and to GamePlayHelper.onGameCall. Lifecycle calls and
 * the back key are passed straight to the plugin.
 */
package com.peldera.archery.master;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cosplay.R;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.calvolio.ad.AdPlugin;
import com.unity3d.player.UnityPlayer;

public class GameAdHelper{
	
	/**
	 * Public so that GameJavaHelper.canShowVideo can query the plugin directly.
	 */
	public AdPlugin sAdPlugin;
	public Activity mainAct;
	
	public int pauseCount=0;
	public int levelPassCount=0;
	public int levelFailCount=0;
	
	   public GameAdHelper(Activity act){
		   
		   mainAct = act;
		   sAdPlugin = new AdPlugin(act, true, true);
		   // Both native layouts are inflated here with a null parent and handed to the plugin
		   // once, at construction.
		   sAdPlugin.initAdvancedNative(installView(), contentView());
	   }
	   
	   
	    /**
	     * Inflates the app-install native layout and registers its headline, image, body,
	     * call-to-action, icon and star-rating children, so the ad SDK knows which view shows each
	     * asset.
	     */
	    private NativeAppInstallAdView installView() {
	    	 NativeAppInstallAdView adView = (NativeAppInstallAdView) mainAct.getLayoutInflater()
	                 .inflate(R.layout.ad_app_install, null);
	    	 adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
	         adView.setImageView(adView.findViewById(R.id.appinstall_image));
	         adView.setBodyView(adView.findViewById(R.id.appinstall_body));
	         adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
	         adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
	         adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
	         return adView;
	     }
	   
	    /**
	     * Does the same wiring for the content-ad layout, which has a logo and an advertiser view
	     * instead of an icon and stars.
	     */
	    private NativeContentAdView contentView() {
	    	NativeContentAdView contentView = (NativeContentAdView) mainAct.getLayoutInflater()
	                 .inflate(R.layout.ad_content, null);
	    	contentView.setHeadlineView(contentView.findViewById(R.id.contentad_headline));
	        contentView.setImageView(contentView.findViewById(R.id.contentad_image));
	        contentView.setBodyView(contentView.findViewById(R.id.contentad_body));
	        contentView.setCallToActionView(contentView.findViewById(R.id.contentad_call_to_action));
	        contentView.setLogoView(contentView.findViewById(R.id.contentad_logo));
	        contentView.setAdvertiserView(contentView.findViewById(R.id.contentad_advertiser));
	         return contentView;
	    }
	    
	   /**
	    * Keys 1 and 2 both call showBanner, so the top and bottom distinction appears only in the
	    * log. Key 3 hides the banner, and any other key does nothing.
	    */
	   public void onAdControlEvent(int key){
		   Log.d("onAdControlEven","key="+key);
		   switch(key){
		   case 1:
			   Log.d("onAdControlEven","showbanner bottom");
				sAdPlugin.showBanner();
			   break;
		   case 2:
			   Log.d("onAdControlEven","showbanner top");
				sAdPlugin.showBanner();
			   break;
		   case 3:
			   sAdPlugin.hideBanner();
			   break;
		   }
	   }

	   // Video ad control messages
	   public void onVideoAdsEvent(int eid){
		   Log.e("GamePlayHelper", "onVideoAdsEvent eid:"+eid);
		   switch(eid){
		   // Shows the rewarded video if one is ready. Unity receives the raw status either way.
		   // onGameCall gets (0,1,1) on status 1 and (1,0,1) otherwise, and (1,0,1) is also sent
		   // when no video is ready.
		   case 1://call show
			   if(sAdPlugin.canShowVideo()){
		   			sAdPlugin.showVideoAd(new AdPlugin.adShowListener() {
	   					@Override
	   					public void onShowFinish(int status) {
		   					Log.e("GamePlayHelper", "onShowFinish status" + status);
	   						if(status == 1){
		   						UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageVideoReward", ""+status);
		   						GamePlayHelper.onGameCall(0,1,1);
		   					}else{
		   						UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageVideoReward", ""+status);
		   						GamePlayHelper.onGameCall(1,0,1);
		   					}
	   					}
	   				});
		   		}else{
		   			 GamePlayHelper.onGameCall(1,0,1);
		   		}
			  
			   break;
		   // Only reports availability: onGameCall(-1,1,0) if a video can show, (-1,0,0) if not.
		   case 2: //call oncan
			   if(sAdPlugin.canShowVideo()){
				   Log.e("GamePlayHelper", "canShowVideo 1");
				   GamePlayHelper.onGameCall(-1,1,0);
			   }else{
				   Log.e("GamePlayHelper", "canShowVideo 0");
				   GamePlayHelper.onGameCall(-1,0,0);
			   }
			   break;
		   default:
			   break;
		   
		   }
	   }
	   
	   /**
	    * Key 0 shows the splash interstitial, 2 to 4 show interstitials tagged by placement, 5
	    * toggles the quit view, 10 shares with the app name, 11 opens rating, and 12 to 14 open a
	    * social link from a string resource. Unknown keys, including 1, do nothing.
	    */
	   public void onAdEvent(int key){
		   
		   Log.e("GameAdHelper", " onAdEvent:"+key);
		   switch(key){
		   case 0:
			   sAdPlugin.showSplashInterstitial();
			   break;
		   case 2:
				   sAdPlugin.showInterstitial("pause");
			   break;
		   case 3:
				   sAdPlugin.showInterstitial("levelPass");
			   break;
		   case 4:
				   sAdPlugin.showInterstitial("levelFail");
			   break;
		   case 5:
			   sAdPlugin.switchQuitViewInUIThread();
			   break;
		   case 10:
				sAdPlugin.share(mainAct.getString(R.string.app_name));
				break;
		   case 11:
			   sAdPlugin.rate();
				break;
		   case 12:
		        // If no app can handle the VIEW intent, the exception is swallowed, so the tap
		        // simply has no effect.
		        Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri.parse(mainAct.getString(com.dreamgame.archery.master.R.string.facebook)));
		        try {
		        	mainAct.startActivity(intent);
		        } catch (ActivityNotFoundException anfe) {
		        }
		        break;
		   case 13:
		        Intent intent1 = new Intent(Intent.ACTION_VIEW);
		        intent1.setData(Uri.parse(mainAct.getString(com.dreamgame.archery.master.R.string.twitter)));
		        try {
		        	mainAct.startActivity(intent1);
		        } catch (ActivityNotFoundException anfe) {
		        }
		        break;
		   case 14:
		        Intent intent2 = new Intent(Intent.ACTION_VIEW);
		        intent2.setData(Uri.parse(mainAct.getString(com.dreamgame.archery.master.R.string.googlePlus)));
		        try {
		        	mainAct.startActivity(intent2);
		        } catch (ActivityNotFoundException anfe) {
		        }
		        break;
		   }
		   
		   Log.e("GameAdHelper", key+" over");
	   }
	   
	   // 6 shows the native ad at the given position and size, 7 hides it
	   public void onAdEvent(int key,final int x,final int y,final int width,final int height){
		   
		   Log.e("GameAdHelper", " onAdEvent:"+key);
		   switch(key){
		   case 6:
			   Log.d("GameAdHelper", "call showNative,w="+width+",h="+height+",x"+x+",y"+y);
			   // Native view changes are posted to the UI thread, since Android views may only be
			   // changed there. The Runnable captures the final x, y, width and height.
			   mainAct.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                	   // The first argument is null, and the values go in the order width, height,
                	   // x, y rather than this method's x, y, width, height.
                	   sAdPlugin.showNative(null,width,height,x,y);
                   }
               });
			   break;
		   case 7:
			   Log.d("GameAdHelper", "call hideNative=");
			   mainAct.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                	   sAdPlugin.hideNative();
                   }
               });
			   break;

		   }
		   
		   Log.e("GameAdHelper", key+" over");
	   }
	   
	    public void onStart() {
	    	sAdPlugin.onStart();
	    }

	    public void onResume() {
	    	sAdPlugin.onResume();
	    }
	  
	    public void onPause() {
	    	sAdPlugin.onPause();
	    }
	  
	    public void onStop() {
	    	sAdPlugin.onStop();
	    }
	  
	    public void onDestroy() {
	    	sAdPlugin.onDestroy();
	    }
	    
	    /**
	     * Returns the plugin's answer. True means it consumed the back key, and AppActivity then
	     * keeps the activity open.
	     */
	    public boolean onBackPressed(){
	    	return sAdPlugin.onBackPressed();
	    }

}
