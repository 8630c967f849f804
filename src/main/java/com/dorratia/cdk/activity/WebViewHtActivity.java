/*
 * Opens a bare WebView on a given url with no layout resource: startWebViewActivity packs the url
 * into the extra "url", and onCreate reads it back and loads it.
 */
package com.dorratia.cdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows one page, e.g. the user agreement linked from the consent dialog. */
public class WebViewHtActivity extends Activity {

    public static void startWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewHtActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
