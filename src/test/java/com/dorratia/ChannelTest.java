/*
 * Drives Channel against a scripted platform under Robolectric. setUp installs
 * ScriptedMiCommplatform, builds an activity and calls Channel.init with a GameCallback. Each test
 * then sets the platform's answer codes before calling a channel method. Results are read back
 * from what GameCallback logged, while platform.calls records which platform methods ran. tearDown
 * puts the default platform back so later tests are unaffected.
 */
package com.dorratia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorratia.example.GameCallback;
import com.xiaomi.gamecenter.sdk.ScriptedMiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    private ScriptedMiCommplatform platform;
    private Activity activity;
    private Channel channel;

    @Before
    public void setUp() {
        // Must come before init: the first test expects init's onUserAgreed call to reach this
        // scripted platform.
        platform = ScriptedMiCommplatform.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new Channel();
        channel.init(activity, new GameCallback());
    }

    @After
    public void tearDown() {
        ScriptedMiCommplatform.restore();
    }

    /** What the game's callback logged, init's result first. */
    private static List<String> results() {
        return ShadowLog.getLogsForTag(GameCallback.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void initTellsThePlatformOfConsentAndReportsSuccess() {
        assertEquals(List.of("onUserAgreed"), platform.calls);
        assertEquals(List.of("init success"), results());
    }

    @Test
    public void loginReportsEachPlatformCode() {
        platform.account = new MiAccountInfo("u1", "s1");
        // Four codes give three results after init's. 0 gives success with uid, sessionId and
        // isSwitchAccount false, -12 gives cancel, and only one of -18006 and -1 gives a failure
        // while the other reports nothing.
        for (int code : new int[] {0, -12, -18006, -1}) {
            platform.loginCode = code;
            channel.login(activity);
        }
        assertEquals(List.of("init success", "login success {\"uid\":\"u1\",\"sessionId\":\"s1\"} false",
                "login cancel 取消登录", "login fail 渠道登录异常"), results());
    }

    @Test
    public void payCarriesTheParamsAndReportsEachPlatformCode() throws Exception {
        JSONObject params = new JSONObject().put("productCode", "gem60").put("count", 2)
                .put("cpOrderId", "o-1").put("amount", 600).put("cpUserInfo", "role-7");
        // The JSON fields land on MiBuyInfo unchanged. payCode is still 0 here and gives success,
        // and a null PayOrder is accepted.
        channel.pay(activity, params, null);
        assertEquals(List.of("gem60", 2, "o-1", 600, "role-7"), buyInfo());
        platform.payCode = -18003;
        channel.pay(activity, new JSONObject(), null);
        // An empty JSONObject still reaches the platform, with empty strings, and 1 for count and
        // amount.
        assertEquals(List.of("", 1, "", 1, ""), buyInfo());
        platform.payCode = -18004;
        channel.pay(activity, params, null);
        platform.payCode = -1;
        channel.pay(activity, params, null);
        // Each result follows its code: -18003 gives fail, -18004 gives cancel, and -1 gives fail
        // with ":-1" appended.
        assertEquals(List.of("init success", "pay success 支付成功", "pay fail 支付失败", "pay cancel 支付取消",
                "pay fail 支付失败:-1"), results());
    }

    /**
     * Reads the private fields of the last MiBuyInfo the platform received by reflection, since
     * MiBuyInfo offers setters only, in the order the assertions list them.
     */
    private List<Object> buyInfo() throws Exception {
        List<Object> values = new ArrayList<>();
        for (String name : new String[] {"productCode", "count", "cpOrderId", "amount", "cpUserInfo"}) {
            Field field = MiBuyInfo.class.getDeclaredField(name);
            field.setAccessible(true);
            values.add(field.get(platform.buyInfo));
        }
        return values;
    }

    @Test
    public void logoutAndPayWithoutParamsAnswerWithoutCallingThePlatform() {
        channel.logout(activity);
        // Logout reports at once, and pay with null params fails before the platform is reached,
        // so calls still holds only onUserAgreed.
        channel.pay(activity, null, null);
        assertEquals(List.of("init success", "logout", "pay fail 平台参数支付失败"), results());
        assertEquals(List.of("onUserAgreed"), platform.calls);
    }

    @Test
    public void exitReportsOnlyAConfirmedExit() {
        // Both codes reach miAppExit, but only one of them reports exit to the game.
        platform.exitCode = 10001;
        channel.exit(activity);
        platform.exitCode = 10000;
        channel.exit(activity);
        assertEquals(List.of("init success", "exit"), results());
        assertEquals(List.of("onUserAgreed", "miAppExit", "miAppExit"), platform.calls);
    }
}
