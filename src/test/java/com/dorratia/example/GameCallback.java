/*
 * Logs each callback as one info line under TAG, a fixed prefix followed by the message.
 * ChannelTest reads these lines back through ShadowLog and compares them as exact strings, so
 * changing a prefix breaks those tests.
 */
package com.dorratia.example;

import android.util.Log;

import com.dorratia.cdk.DorratiaCallback;

import org.json.JSONObject;

/** The game's callback: it logs each result that the channel reports. */
public class GameCallback implements DorratiaCallback {
    public static final String TAG = "GameCallback";

    public void onInitSuccess() { Log.i(TAG, "init success"); }
    /**
     * The JSONObject is printed through its toString, and the flag as true or false.
     */
    public void onLoginSuccess(JSONObject result, boolean isSwitchAccount) { Log.i(TAG, "login success " + result + " " + isSwitchAccount); }
    public void onLoginFail(String msg) { Log.i(TAG, "login fail " + msg); }
    public void onLoginCancel(String msg) { Log.i(TAG, "login cancel " + msg); }
    public void onLogout() { Log.i(TAG, "logout"); }
    public void onPaySuccess(String msg) { Log.i(TAG, "pay success " + msg); }
    public void onPayFail(String msg) { Log.i(TAG, "pay fail " + msg); }
    public void onPayCancel(String msg) { Log.i(TAG, "pay cancel " + msg); }
    public void onExit() { Log.i(TAG, "exit"); }
}
