// Stand-in for the Umeng game analytics service: each call is logged with tag "Umeng" instead of
// being sent.
package com.umeng.analytics.game;

import android.util.Log;

import java.util.Arrays;

/**
 * Each method builds one line from its name and arguments, such as buy(gem, 2, 0.99), with the
 * regex removing the brackets that Arrays.toString adds.
 */
public class UMGameAgent {

    private static void log(String method, Object... args) {
        Log.i("Umeng", method + "(" + Arrays.toString(args).replaceAll("^\\[|\\]$", "") + ")");
    }

    public static void startLevel(String level) {
        log("startLevel", level);
    }

    public static void finishLevel(String level) {
        log("finishLevel", level);
    }

    public static void failLevel(String level) {
        log("failLevel", level);
    }

    public static void setPlayerLevel(int level) {
        log("setPlayerLevel", level);
    }

    public static void buy(String item, int amount, double price) {
        log("buy", item, amount, price);
    }

    public static void use(String item, int amount, double price) {
        log("use", item, amount, price);
    }

    public static void pay(double money, String item, int amount, double price, int source) {
        log("pay", money, item, amount, price, source);
    }

    public static void bonus(double coin, int source) {
        log("bonus", coin, source);
    }

    public static void bonus(String item, int amount, double price, int source) {
        log("bonus", item, amount, price, source);
    }
}
