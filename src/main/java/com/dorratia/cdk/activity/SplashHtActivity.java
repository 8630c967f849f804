/*
 * Shows a splash screen that, until the user has accepted the user agreement and privacy policy,
 * blocks on a dialog before starting the game's main activity. The link URLs come from an asset
 * properties file, and the acceptance flag "userAgreementResult" is kept in shared preferences.
 * The target activity class and delay come from application meta-data read through
 * ManifestMetaDataUtil. onCreate either shows the dialog or goes straight to openGameActivity;
 * confirming stores the flag and then opens the game, so later launches skip the dialog.
 */
package com.dorratia.cdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratia.cdk.ManifestMetaDataUtil;
import com.dorratia.cdk.R;
import com.dorratia.cdk.ResourcesUtils;
import com.dorratia.cdk.SharedPreferencesUtil;
import com.dorratia.cdk.util.SDKTools;

import java.util.Map;

public class SplashHtActivity extends Activity {
    private ImageView imageView;
    String user_agreement_url = "";
    String privacy_agreement_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ht_agreement);

        Map<String,String> map = SDKTools.getAssetPropConfig(this,"ht_developer_config.properties");
        imageView = findViewById(ResourcesUtils.getId(this, "htsd_cdk_splash"));

        // If the properties file cannot be loaded the URLs stay empty; a missing key leaves null,
        // which is passed unchanged to the web view activity.
        if(map != null){
            user_agreement_url = map.get("user_agreement_url");
            privacy_agreement_url = map.get("privacy_agreement_url");
        }

        // The stored value comes back as Object; the default false makes a first launch show the
        // dialog.
        boolean isAgreed = (boolean) SharedPreferencesUtil.getInstance(this).getSharedPreference("userAgreementResult", false);
        if(!isAgreed) {
            showPrivacyDialog(this);
        }else{
            openGameActivity();
        }

    }

    public Dialog showPrivacyDialog(Activity context) {
        final String privacyTip =  ResourcesUtils.getStringFromRes(context,"ht_privacy_tip");

        View view = LayoutInflater.from(context).inflate(ResourcesUtils.getLayoutId(context,"dialog_ht_agreement"), null);
        final TextView tv_content = view.findViewById(ResourcesUtils.getId(context,"ht_tv_content"));
        final Button btn_close = view.findViewById(ResourcesUtils.getId(context,"ht_bt_exit"));
        final Button btn_confirm = view.findViewById(ResourcesUtils.getId(context,"ht_bt_agree"));

        final Dialog dialog = new Dialog(context, ResourcesUtils.getStyleId(context,"ht_dialog"));
        dialog.setContentView(view);
        // Not cancelable, so the back key cannot dismiss it and the user has to pick one of the
        // two buttons.
        dialog.setCancelable(false);

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(privacyTip);
        ClickableSpan clickableSpan1 =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //这里是 用户协议 跳转
                WebViewHtActivity.startWebViewActivity(context,user_agreement_url);
            }
        };

        ClickableSpan clickableSpan2 =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //这里是 隐私政策 跳转
                WebViewHtActivity.startWebViewActivity(context,privacy_agreement_url);
            }
        };

        // 第一个参数: 起始下标, 第二个参数: 结束下标, 第三个参数: 要设置的点击事件
        style.setSpan(clickableSpan1, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The fixed ranges 16–22 and 22–28 require the ht_privacy_tip text to place each link
        // title at exactly those offsets and to be at least 28 characters long; a shorter text
        // makes setSpan throw IndexOutOfBoundsException.
        style.setSpan(clickableSpan2, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 设置文字颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ResourcesUtils.getColorFromRes(context,"ht_blue"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResourcesUtils.getColorFromRes(context,"ht_blue"));

        style.setSpan(colorSpan1, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(colorSpan2, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(style);


        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish alone would close only this activity; System.exit(0) also ends the
                // process after a refusal.
                finish();
                System.exit(0);
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Storing true before opening the game means the next onCreate skips the dialog.
                SharedPreferencesUtil.getInstance(context).put("userAgreementResult",true);
                openGameActivity();
            }
        });
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }


    public void openGameActivity(){//打开主Activity

        // Must be a fully qualified class name, since it is later passed to Class.forName.
        String HT_MAIN_ACTIVITY = ManifestMetaDataUtil.getMetaDataInApplicaiton(this,"HT_MAIN_ACTIVITY");
        int splashTime = 0;
        try{
            // A missing or non-numeric SPLASH_TIME makes parseInt throw, leaving a delay of 0 ms;
            // a value of 2000 delays the launch by two seconds.
            splashTime = Integer.parseInt(ManifestMetaDataUtil.getMetaDataInApplicaiton(this,"SPLASH_TIME") ) ;//获取配置的splash等待时间
        }catch (Exception e){

        }

        // Checked before posting, so a missing entry fails at once rather than later inside the
        // delayed runnable.
        if(TextUtils.isEmpty(HT_MAIN_ACTIVITY)){
            throw new RuntimeException("请配置 <meta HT_MAIN_ACTIVITY") ;
        }

        // The Handler is bound to the calling main thread, so the runnable runs there after
        // splashTime milliseconds.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                try {
                    Intent intent = new Intent(SplashHtActivity.this, Class.forName(HT_MAIN_ACTIVITY));
                    intent.putExtra("key", "value");
                    startActivity(intent);

                    // The splash is finished 3000 ms after startActivity, not at once, so it stays
                    // behind the new activity for that time.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 3000);

                } catch (ClassNotFoundException e) {
                    // When the class cannot be loaded, the error is only printed and the splash
                    // screen stays open.
                    e.printStackTrace();
                }
            }
        }, splashTime);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }
}
