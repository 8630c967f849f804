/*
 * Lives in the platform's package so it can swap the package-private static instance that
 * getInstance returns. install puts a fresh scripted platform there, and restore puts back the one
 * found first. Each override answers synchronously with the code a test set; onUserAgreed,
 * miUniPay and miAppExit record their names in calls, and miLogin does not.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.List;

/** Test-only platform: answers the codes a test sets and records what it was called with. */
public class ScriptedMiCommplatform extends MiCommplatform {
    /**
     * Captured when this class first loads, which happens before install's first swap, so it holds
     * the default platform.
     */
    private static final MiCommplatform STAND_IN = instance;

    public final List<String> calls = new ArrayList<>();
    public int loginCode, payCode, exitCode;
    public MiAccountInfo account;
    public MiBuyInfo buyInfo;

    public static ScriptedMiCommplatform install() {
        ScriptedMiCommplatform platform = new ScriptedMiCommplatform();
        instance = platform;
        return platform;
    }

    public static void restore() {
        instance = STAND_IN;
    }

    @Override
    public void onUserAgreed(Activity activity) {
        calls.add("onUserAgreed");
    }

    @Override
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, account);
    }

    @Override
    public void miUniPay(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener listener) {
        calls.add("miUniPay");
        buyInfo = miBuyInfo;
        listener.finishPayProcess(payCode);
    }

    @Override
    public void miAppExit(Activity activity, OnExitListner listener) {
        calls.add("miAppExit");
        listener.onExit(exitCode);
    }
}
