/*
 * Adapts the Xiaomi game center SDK (MiCommplatform) to the AbstractSDK contract. Each operation
 * forwards to the MiCommplatform singleton and turns its numeric result codes into the parent's
 * success, failure and cancel callbacks. init stores the activity and callback and signals
 * readiness through initCallSuc. Login and pay results come back through listeners that call into
 * the parent, while exit notifies the parent only after the user confirms.
 */
package com.dorratia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.dorratia.cdk.AbstractSDK;
import com.dorratia.cdk.DorratiaCallback;
import com.dorratia.cdk.PayOrder;
import com.dorratia.cdk.RoleInfo;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel extends AbstractSDK {
    /**
     * Set in init; the methods shown use the Activity passed to them instead.
     */
    Activity activity;
    String TAG = "ht_xiaomi";

    @Override
    protected void applicationImplement(Application application) {}

    @Override
    public void init(Activity act, DorratiaCallback callBack) {
        // 传给父类的是此前保存的回调，随后才更新
        super.init(act, dorratiaCallback);
        Log.d(TAG, "初始化....");
        activity = act;
        this.dorratiaCallback = callBack;
        // 通知渠道用户已同意隐私协议
        MiCommplatform.getInstance().onUserAgreed(act);
        // Readiness is reported right after onUserAgreed, without waiting for any result from the
        // channel.
        initCallSuc();
    }

    @Override
    public void login(Activity activity) {
        // The result comes back through loginProcessListener, the same listener instance for every
        // login attempt.
        MiCommplatform.getInstance().miLogin(activity, loginProcessListener);
    }

    @Override
    public void report(Activity act, int eventType, RoleInfo roleInfo) {
        Log.i(TAG, eventType + "数据上报成功");
        Log.e(TAG, "没有 report功能" );
    }

    @Override
    public void logout(Activity activity) {
        // Notifies the parent directly; no MiCommplatform call is made on logout.
        onLogoutCall();
    }

    @Override
    protected void toPay(Activity act, JSONObject payParams, PayOrder payOrder) {
        // A null payload fails at once, before any channel call is made.
        if (payParams == null) {
            payCallFail("平台参数支付失败");
            return;
        }

        try {
            MiBuyInfo miBuyInfo = new MiBuyInfo();
            // Missing keys fall back to defaults: empty strings for text fields and 1 for count
            // and amount, so a payload without amount still requests an amount of 1.
            miBuyInfo.setProductCode(payParams.optString("productCode", ""));
            miBuyInfo.setCount(payParams.optInt("count", 1));
            miBuyInfo.setCpOrderId(payParams.optString("cpOrderId", ""));
            miBuyInfo.setAmount(payParams.optInt("amount", 1));
            miBuyInfo.setCpUserInfo(payParams.optString("cpUserInfo", ""));
            MiCommplatform.getInstance().miUniPay(act, miBuyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                    if (code == 0) { // 支付成功
                        Log.d(TAG, "支付成功");
                        payCallSuc("支付成功");
                    } else if (code == -18003) { // 支付失败
                        Log.d(TAG, "支付失败");
                        payCallFail("支付失败");
                    } else if (code == -18004) { // 支付取消
                        Log.d(TAG, "支付取消");
                        payCallCancel("支付取消");
                    } else {
                        // Any other code is still a failure, with the code appended, e.g. code -1
                        // gives "支付失败:-1".
                        payCallFail("支付失败:" + code);
                    }
                }
            });
        } catch (Exception ex) {
            // Exceptions raised while building MiBuyInfo or calling miUniPay become a pay failure
            // carrying the exception message.
            payCallFail("支付失败:" + ex.getMessage());
        }
    }

    @Override
    public void exit(final Activity activity) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // 10001 表示确认退出
                if (code == 10001) {
                    // For any other exit code nothing is called, so the parent receives no exit
                    // callback.
                    onExitCall();
                }
            }
        });
    }

    /**
     * Game events are accepted here but not forwarded to the channel.
     */
    @Override
    public void gameEventReport(Activity activity, String s1,String s2,String s3){

    }

    /**
     * This and the lifecycle hooks down to onStop are empty, so no activity events reach
     * MiCommplatform.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    /**
     * Created with the instance and shared by every login call; it maps the login code to exactly
     * one parent callback, or to none for -18006.
     */
    private OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
            switch (code) {
                case -18006: // 登录操作正在进行中，不做处理
                    break;
                case 0: // 登录成功
                    try {
                        String userid = miAccountInfo.getUid(); // 账号ID
                        JSONObject object = new JSONObject();
                        // The parent receives a JSON object with keys uid and sessionId taken from
                        // the account info.
                        object.put("uid",userid);
                        object.put("sessionId", miAccountInfo.getSessionId()); // 会话ID
                        loginSuccess(object, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d(TAG, "渠道登录异常");
                        // A JSON error while building the object becomes a login failure carrying
                        // its message.
                        loginCallFail("渠道登录失败:" + e.getMessage());
                    }
                    break;
                case -12: // 登录取消
                    Log.d(TAG, "取消登录");
                    loginCallCancel("取消登录");
                    break;
                // Every code other than 0, -12 and -18006 becomes a generic login failure.
                default:
                    Log.d(TAG, "渠道登录异常");
                    loginCallFail("渠道登录异常");
                    break;
            }
        }
    };
}
