/*
 * Lists the outcomes a channel reports to the game, one method per result, each called from the
 * matching helper in AbstractSDK.
 */
package com.dorratia.cdk;

import org.json.JSONObject;

/** The game's side: handed to {@link AbstractSDK#init}, it receives every result. */
public interface DorratiaCallback {

    void onInitSuccess();

    /** isSwitchAccount tells an account switch from a plain login. */
    void onLoginSuccess(JSONObject result, boolean isSwitchAccount);

    void onLoginFail(String msg);

    void onLoginCancel(String msg);

    void onLogout();

    void onPaySuccess(String msg);

    void onPayFail(String msg);

    void onPayCancel(String msg);

    void onExit();
}
