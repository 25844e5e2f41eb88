/*
 * Shared constants for an ad and stats plugin: market identifiers and link prefixes, network ids,
 * default switch values, preference keys, broadcast action names and view extras. Every field is a
 * compile-time constant, so classes read these values directly and no state is kept here.
 */
package com.calvolio.ad;

/**
 * Fields declared in an interface are implicitly public, static and final, so implementing classes
 * can use these names without qualification.
 */
public interface Constants {

	public static final boolean DEBUG = false;
	public int GOOGLE_MARKET = 0;
	public int AMAZON_MARKET = 1;
	public String AMAZON_MARKET_NAME = "Amazon Appstore";
	public String GOOGLE_MARKET_PKG = "com.android.vending";
	public String AMAZON_MARKET_PREFIX = "amzn://apps/android?p=";
	public String GOOGLE_MARKET_PREFIX = "market://details?id=";
	public int FB_MIN_VERSION = 11;
	public int VUNGLE_MIN_VERSION = 11;
	/**
	 * Negative so it differs from any real version number stored under PREFER_OP_VERSION.
	 */
	public int OP_VERSION_DEFAULT = -1;
	public int SWITCH_OFF = 0;
	public int DEFAULT_SPLASH_OFF = 0;
	public int DEFAULT_BANNER_ON = 0;
	public int DEFAULT_INTERSTITIAL_ON = 0;
	public int DEFAULT_INTERSTITIAL_MAX_TIMES = 3;
	public int DEFAULT_PUSH_OFF = 0;
	public int DEFAULT_SPLASH_DURATION = 5;
	public String FB_ID = "fb";
	public String ADMOB_ID = "admob";
	public String UNITY_ID = "unity";
	public String VUNGLE_ID = "vungle";
	public String YOUAPP = "youapp";
	public String APPLOVIN_ID = "applovin";
	public String CHARTBOOST_ID = "chartboost";
	public String ADCOLONY_ID = "adcolony";
	/**
	 * The product is computed in int as 86,400,000 and then widened to long; it stays below the
	 * int limit of 2,147,483,647.
	 */
	public long ONE_DAY = 24*60*60*1000;
	/**
	 * Month first, then day and a 24-hour clock, in the pattern syntax of SimpleDateFormat.
	 */
	public String DATE_TIME_PATTERN = "MM/dd/yyyy HH:mm";
	public String PREFER_PUSH_ACTION = "com.cosplay.PUSH_ACTION";
	/**
	 * These preference keys hold the same strings as PUSH_ACTION and OP_PUSH_ACTION below, so a
	 * lookup under either name matches.
	 */
	public String PREFER_OP_PUSH_ACTION = "com.cosplay.OP_PUSH_ACTION";
	public String PREFER_LAST_OPEN = "latest.open";
	public String PREFER_PUSH_INTERVAL = "push.interval";
	public String PREFER_OP_INFO_JSON = "op_file_json";
	public String PREFER_OP_VERSION = "op_version";
	public String PREFER_OP_INTERSTIAL_VERSON = "interstitial_version";
	public String PREFER_INTERSTIAL_CLICK = "interstitial_clik";
	public String OP_INTENT_DOWN = "down";
	public String UMENG_APPKEY = "UMENG_APPKEY";
	public String PLAY_GAMES_APP_ID = "com.google.android.gms.games.APP_ID";
	public String PUSH_ACTION = "com.cosplay.PUSH_ACTION";
	public String OP_PUSH_ACTION = "com.cosplay.OP_PUSH_ACTION";
	public String PLUGIN_PROPERTY = "cos.play";
	public String PLUGIN_VERSION = "4.0.16";
	public String PLUGIN_RECEIVER = "com.cosplay.ad.AdPluginReceiver";
	public String PLUGIN_ACTIVITY = "com.cosplay.ad.view.PluginActivity";
	public String VIEW_STYLE = "view.style";
	public String VIEW_CONTENT = "content.id";
	public String VIEW_DURATION = "view.duration";
	public int VIEW_DURATION_DEFAULT = 0;
	public int ALPHA_QUIT_UI = 0xd0;
	/*Url Constants*/
	public String URL_RESOURCE_PREFIX = "http://assets.example/d2/";
	public String URL_IMAGE_PREFIX = "img_";
	public String URL_ICON_PREFIX = "ic_";

	public String VIEW_BACK_KEY = "view.back.key";
	public int VIEW_BACK_KEY_ENABLED = 1;
	
	public String GOOGLE_PLAY_NAME="Google Play";

	/**
	 * Stats fields 
	 */
	public String STAT_SHOW = "show";
	public String STAT_CLICK = "click";
	public String STAT_INSTALL = "install";
	/**
	 * Short suffixes appended to a stats key to keep show and click counters apart.
	 */
	public String STAT_SHOW_PREFIX = "_s";
	public String STAT_CLICK_PREFIX = "_c";
	
	public int STAT_DEFAULT_VALUE = 0;
}
