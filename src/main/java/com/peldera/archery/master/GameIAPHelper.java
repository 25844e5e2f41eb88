/*
 * Wraps a billing plugin for in-app purchases and reports the outcomes to the Unity object
 * "GameStaticController" through UnitySendMessage. The constructor starts plugin setup, and on
 * success preloads details for the sixteen product ids. onIAPEvent handles event 1 (send the
 * product list) and event 2 (start a purchase). The shared flag mIsRequest keeps one plugin
 * operation running at a time: it is set before each async call and cleared in that call's
 * callback or catch block. While the flag is set, product requests are answered with null and
 * purchase requests are dropped.
 */
package com.peldera.archery.master;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dreamgame.archery.master.R;
import com.calvolio.billing.BillingCallback;
import com.calvolio.billing.BillingPlugin;
import com.calvolio.billing.QueryCallback;
import com.calvolio.billing.util.SkuDetails;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class GameIAPHelper {
	protected  BillingPlugin mBillingPlugin;
	protected Activity mainAct;
	/**
	 * Product ids passed to every details query, both the preload and the on-demand query.
	 */
	private final String[] AllProducts = {"iap_1","iap_2","iap_3","iap_4",
											"iap_5","iap_6","iap_7","iap_8",
											"iap_9","iap_10","iap_11","iap_12",
											"iap_13","iap_14","iap_15","iap_16"};
	
	/**
	 * Null until a details query succeeds; product requests treat null or empty as not loaded and
	 * query again.
	 */
	private Map<String,SkuDetails> mProducts;
	private boolean mIsInit;
	private boolean mIsRequest;
	private boolean mBuying;
	private String mBuyingProduct;
	private int mBuyIndex;
	
	
	public GameIAPHelper(Activity act){
		mainAct = act;
		mProducts = null;
		// Starts busy, so requests arriving before setup finishes get null products (event 1) or
		// are dropped (event 2).
		mIsRequest = true;
		mIsInit = false;
		Log.e("GameIAPHelper", "GameIAPHelper init ");
		mBillingPlugin = new BillingPlugin(act, mainAct.getString(R.string.base64EncodedPublicKey), new BillingCallback() {

			@Override
			public void onBilling(boolean ret, String msg) {
				mIsRequest = false;
				mIsInit = ret;
				Log.e("GameIAPHelper", "BillingPluginInit: ret:"+ret);

				// On successful setup, product details are preloaded. If that query fails,
				// mProducts stays null and the first product request queries again.
				if(ret){
					// Marked busy again for the preload query; it is cleared in the query callback
					// or in the catch below.
					mIsRequest = true;
					try{
					mBillingPlugin.queryAllItemsAsync(AllProducts, new QueryCallback() {

					@Override
					public void onQueryFinished(boolean ok, Map products) {
						
						mIsRequest = false;
						Log.e("GameIAPHelper","XXXXXXX"+ ok);
						if(ok){
							Log.e("GameIAPHelper","onQueryFinished in init : arg0:"+ ok +" products sizi:" + products.size());
							mProducts = products;
						}
					}
				});
				}catch(Exception exid){
					mIsRequest = false;
					Log.e("GameIAPHelper","queryAllItemsAsync error:"+exid.toString());
				}
				}
			
			}	
		});

	}
	
	/**
	 * For eid 1 the product argument and val are ignored; for eid 2 product is the id to buy and
	 * val is kept in mBuyIndex.
	 */
	public void onIAPEvent(int eid,String product,int val){
		Log.e("GameIAPHelper", "onIAPEvent eid:"+eid+" ,product:"+product+" ,index:"+val);
		if(eid == 1){//request products
			if(mIsInit && !mIsRequest){
				// Cached details are reused directly; only an absent or empty map triggers a new
				// query, whose callback then reports to Unity.
				if(mProducts == null || mProducts.size() == 0){
					Log.e("GameIAPHelper", "queryAllItemsAsync ");
					mIsRequest = true;
					try{
					mBillingPlugin.queryAllItemsAsync(AllProducts, new QueryCallback() {

					@Override
					public void onQueryFinished(boolean ok, Map map) {
						mIsRequest = false;
						if(ok){
							Log.e("GameIAPHelper","onQueryFinished arg0:"+ ok +" map:" + map.size());
							mProducts = map;
							onIAPProductsCall(mProducts);
						}else{
							Log.e("GameIAPHelper", "onQueryFinished arg0:"+ ok +"map:null");
							onIAPProductsCall(null);
						}
			
					}
				});
					}catch(Exception exid){
						mIsRequest = false;
						Log.e("GameIAPHelper","queryAllItemsAsync error:"+exid.toString());
						onIAPProductsCall(null);
					}
				}else{
					onIAPProductsCall(mProducts);
				}
			}else{
				onIAPProductsCall(null);
			}
		}else if(eid == 2){//buy products
			// A purchase starts only when setup succeeded and nothing is pending; otherwise no
			// result message reaches Unity.
			if(mIsInit && !mIsRequest){
				mIsRequest = true;
				mBuyIndex = val;
				try{
				
				mBillingPlugin.launchPurchaseFlow(product, new BillingCallback() {

					@Override
					public void onBilling(boolean ret, String msg) {
						mIsRequest = false;
						Log.e("GameIAPHelper", "onBilling arg0:"+ ret +" string:" +msg);
						if(ret){
							// Unity receives "1" for a successful purchase and "0" for a failed
							// one or for an exception thrown while launching.
							onIAPResultCall(2,1);
						}else{
							onIAPResultCall(2,0);
						}
					}
				});
				}catch(Exception exid){
					mIsRequest = false;
					Log.e("GameIAPHelper","launchPurchaseFlow error:"+exid.toString());
					onIAPResultCall(2,0);
				}
			}
		}
	}
	
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  Log.d("billing", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
 		  // Must be called from the activity so the plugin can complete the purchase flow it
 		  // launched.
 		  mBillingPlugin.onActivityResult(requestCode, resultCode, data);
    }
    
    public void onDestroy(){
    	mBillingPlugin.onDestroy();
    }
   
    /**
     * Only cresult is sent, as a decimal string; cid does not appear in the message.
     */
    public static void onIAPResultCall(int cid,int cresult){
    	// Unity callback with the purchase result
    	UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageBilling", ""+cresult);
    }
    
    public static void onIAPProductsCall(Map<String,SkuDetails> products){
    	/*
    	 * unity call back
    	 * json
    	 * 
    	 */
    	try {
    		// Any exception while building the JSON skips the send, so Unity then gets no products
    		// message at all.
    		JSONObject js = new JSONObject();

    		if(products != null){
	    		Iterator<String> keyValuePairs = products.keySet().iterator();
	              
				// The iterator advances once per pass, so the loop visits each key once; null
				// products give the empty object "{}".
				for(int i = 0; i < products.size(); i++){
					
					String productname = keyValuePairs.next();
					
					JSONObject productjs= new JSONObject();
					
					productjs.put("productID", productname);
					// Each entry becomes a nested object, e.g. key iap_1 maps to
					// {"productID":"iap_1","price":…,"title":…}.
					productjs.put("price", products.get(productname).getPrice());
					productjs.put("title", products.get(productname).getTitle());
					js.put(productname,productjs);
				}
			}
			
				Log.e("GameIAPHelper","products = :" + js.toString());
					
				UnityPlayer.UnitySendMessage("GameStaticController", "OnMessageProducts", js.toString());
				
		} catch (Exception e) {
	
		}
    }
}
