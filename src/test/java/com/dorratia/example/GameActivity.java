/*
 * Runs the channel once through from onCreate. init comes first, since it sets the callback the
 * later calls report to, then login, pay, logout and exit in turn.
 */
package com.dorratia.example;

import android.app.Activity;
import android.os.Bundle;

import com.dorratia.Channel;
import com.dorratia.cdk.PayOrder;

import org.json.JSONObject;

import java.util.Map;

/** The game's main activity: it runs the channel once through. */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Channel channel = new Channel();
        channel.init(this, new GameCallback());
        channel.login(this);
        // No cpUserInfo is given, so, as ChannelTest shows for a missing key, the platform gets an
        // empty string for it.
        channel.pay(this, new JSONObject(Map.of("productCode", "gem60", "count", 1, "cpOrderId", "order-1", "amount", 600)),
                new PayOrder());
        channel.logout(this);
        channel.exit(this);
    }
}
