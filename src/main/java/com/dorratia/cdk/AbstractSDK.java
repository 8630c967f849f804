/*
 * Defines what a channel adapter must provide and how it reports back. The game calls init once
 * with its callback, then the public entry points and the lifecycle hooks. The subclass reports
 * each outcome through the protected helpers at the bottom, which pass it unchanged to that
 * callback. pay only forwards to the abstract toPay, so a subclass supplies the work but not the
 * entry point.
 */
package com.dorratia.cdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.json.JSONObject;

/** Base of a channel adapter: each result goes through the helpers below to the game's callback. */
public abstract class AbstractSDK {

    /**
     * Set only by init. The helpers below call it with no null check, so a result reported before
     * init throws a NullPointerException. A subclass that overrides init must call super or set
     * this field itself.
     */
    protected DorratiaCallback dorratiaCallback;

    public void init(Activity activity, DorratiaCallback callback) {
        this.dorratiaCallback = callback;
    }

    public void pay(Activity activity, JSONObject payParams, PayOrder payOrder) {
        toPay(activity, payParams, payOrder);
    }

    protected abstract void applicationImplement(Application application);

    protected abstract void toPay(Activity activity, JSONObject payParams, PayOrder payOrder);

    public abstract void login(Activity activity);

    public abstract void report(Activity activity, int eventType, RoleInfo roleInfo);

    public abstract void logout(Activity activity);

    public abstract void exit(Activity activity);

    public abstract void gameEventReport(Activity activity, String s1, String s2, String s3);

    /**
     * Every hook from here on is abstract, so each channel has to implement all of them, if only
     * with an empty body.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onPause(Activity activity);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    /**
     * Each helper maps one outcome to exactly one callback method, passing the message or result
     * through untouched.
     */
    protected void initCallSuc() {
        dorratiaCallback.onInitSuccess();
    }

    protected void loginSuccess(JSONObject result, boolean isSwitchAccount) {
        dorratiaCallback.onLoginSuccess(result, isSwitchAccount);
    }

    protected void loginCallFail(String msg) {
        dorratiaCallback.onLoginFail(msg);
    }

    protected void loginCallCancel(String msg) {
        dorratiaCallback.onLoginCancel(msg);
    }

    protected void onLogoutCall() {
        dorratiaCallback.onLogout();
    }

    protected void payCallSuc(String msg) {
        dorratiaCallback.onPaySuccess(msg);
    }

    protected void payCallFail(String msg) {
        dorratiaCallback.onPayFail(msg);
    }

    protected void payCallCancel(String msg) {
        dorratiaCallback.onPayCancel(msg);
    }

    protected void onExitCall() {
        dorratiaCallback.onExit();
    }
}
