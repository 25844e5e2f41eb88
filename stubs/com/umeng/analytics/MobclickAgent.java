// Stand-in for the Umeng analytics service: each event is logged with tag "Umeng" instead of
// being sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i("Umeng", "onEvent(" + eventId + ", " + attributes + ")");
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        Log.i("Umeng", "onEventValue(" + eventId + ", " + attributes + ", " + value + ")");
    }
}
