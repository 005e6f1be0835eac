/*
 * Checks IAPWrapper against the vivo SDK stub and, in two tests, against ShadowSdk, while
 * NativeHost records each native callback as a "kind code message" string. Every test resets the
 * static state of NativeHost and IAPWrapper and then launches MainActivity afresh, so init and
 * callback registration have run before the test body.
 */
package com.lanrirel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.Process;

import com.lanrirel.fish.baiwan.vivo.MainActivity;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.lanrirel.plugin", "com.vivo.unionsdk.open"}, shadows = NativeHost.class)
public class IAPWrapperTest {
    // Price "6" reaches the SDK as "600", as the log check in unpaidOrderFailsWithItsOrderId
    // shows.
    private static final HashMap<String, String> PRODUCT =
            NativeHost.info("orderid", "A1", "productname", "gems", "productprice", "6", "paycode", "sig");
    private Activity activity;

    @Before
    public void launch() {
        // results is static, so callbacks from earlier tests must be cleared before any index or
        // list comparison.
        NativeHost.results.clear();
        // Without a GLSurfaceView, results go straight to the native callbacks; the GL test sets
        // one, so it is cleared here.
        IAPWrapper.setGLSurfaceView(null);
        // each test is a new game process, whose IAPWrapper starts signed out
        ReflectionHelpers.setStaticField(IAPWrapper.class, "HAS_LOGIN", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Returns the last message under the stub's log tag, or "" when there is none, so startsWith
    // checks fail instead of throwing on an empty list.
    private static String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VivoUnionSDK");
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void appStartSetsContext() {
        assertTrue(activity.getApplication() instanceof VivoApplication);
        assertEquals("com.lanrirel.fish.baiwan.vivo", IAPWrapper.getPackageName());
    }

    @Test
    public void loginReportsOpenId() {
        assertFalse(IAPWrapper.isLogin());
        IAPWrapper.login("vivo");
        // Code 0 is success, and the message is the openId, which the stub makes from a random
        // UUID: 36 hex digits and hyphens.
        assertTrue(NativeHost.results.get(0).matches("login 0 [-0-9a-f]{36}"));
        assertTrue(IAPWrapper.isLogin());
    }

    @Test
    public void unpaidOrderFailsWithItsOrderId() {
        IAPWrapper.login("vivo");
        // Takes the openId back out of the login result so the pay log's uid can be matched
        // against it.
        String openId = NativeHost.results.remove(0).substring("login 0 ".length());
        IAPWrapper.payForProduct(PRODUCT);
        // The stub always answers unpaid with error "-1", which IAPWrapper turns into code 1 with
        // the order id as message.
        assertEquals(List.of("pay 1 A1"), NativeHost.results);
        assertTrue(lastSdkLog().startsWith("pay transNo=A1 price=600 signature=sig appId=YOUR_VIVO_APP_ID uid=" + openId));
    }

    @Test
    public void roleReportReachesSdk() {
        IAPWrapper.submitRoleDataTosdk(NativeHost.info("playerID", "7", "playerLevel", "12", "playerName", "Ann"));
        assertTrue(lastSdkLog().startsWith("reportRoleInfo id=7 level=12 name=Ann "));
    }

    private static void answerExit(int button) {
        IAPWrapper.exitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitConfirmFinishesCancelStays() {
        // Cancel goes first: it must leave activity and process untouched, which can only be seen
        // before confirm finishes and kills them.
        answerExit(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        answerExit(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void channelComesFromSdk() {
        // The stub reads the channel from this system property; it is cleared afterwards so later
        // tests don't see it.
        System.setProperty("vivo.channel", "store-9");
        assertEquals("store-9", IAPWrapper.getDksdkChannel());
        System.clearProperty("vivo.channel");
    }

    @Test
    public void noNetworkFailsWithoutAskingSdk() {
        // With no active network, IAPWrapper fails the payment with code 1 and "Network
        // Unreachable" before calling the SDK, so no pay line is logged.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        IAPWrapper.payForProduct(PRODUCT);
        assertEquals(List.of("pay 1 Network Unreachable"), NativeHost.results);
        assertFalse(lastSdkLog().startsWith("pay"));
    }

    /** The SDK as the tests set it: keeps the account callback, answers pay with the code given. */
    @Implements(VivoUnionSDK.class)
    public static class ShadowSdk {
        /**
         * Set when IAPWrapper registers during launch, so tests can drive login, logout and cancel
         * directly.
         */
        static VivoAccountCallback account;
        static String payCode;

        @Implementation
        protected static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
            account = callback;
        }

        @Implementation
        protected static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
            callback.onVivoPayResult(info.getTransNo(), "0".equals(payCode), payCode);
        }
    }

    @Test
    @Config(shadows = {NativeHost.class, ShadowSdk.class})
    public void payAnswerCodesMapToResults() {
        // Each code maps through IAPWrapper: "0" gives 0, "-1" gives 1 and "7" gives 2, each with
        // order id A1.
        for (String code : new String[] {"0", "-1", "7"}) {
            ShadowSdk.payCode = code;
            IAPWrapper.payForProduct(PRODUCT);
        }
        assertEquals(List.of("pay 0 A1", "pay 1 A1", "pay 2 A1"), NativeHost.results);
    }

    @Test
    @Config(shadows = {NativeHost.class, ShadowSdk.class})
    public void cancelAndLogoutLeaveLoggedOut() {
        // Each pair signs in first, so the false that follows shows logout, and then cancel,
        // clearing a login rather than one never made.
        ShadowSdk.account.onVivoAccountLogin("u", "id", "token");
        ShadowSdk.account.onVivoAccountLogout(0);
        assertFalse(IAPWrapper.isLogin());
        ShadowSdk.account.onVivoAccountLogin("u", "id", "token");
        ShadowSdk.account.onVivoAccountLoginCancel();
        assertFalse(IAPWrapper.isLogin());
        // A cancelled login reaches native as code 2 with an empty message.
        assertEquals("login 2 ", NativeHost.results.get(NativeHost.results.size() - 1));
    }

    @Test
    public void withGLSurfaceViewResultsWaitForGLThread() {
        List<Runnable> queued = new ArrayList<>();
        // queueEvent is overridden to hold the Runnable instead of running it on a GL thread, so
        // the test controls when the result is delivered.
        IAPWrapper.setGLSurfaceView(new GLSurfaceView(activity) {
            @Override
            public void queueEvent(Runnable r) {
                queued.add(r);
            }
        });
        IAPWrapper.onPayResult(IAPWrapper.PAYRESULT_SUCCESS, "A1");
        assertTrue(NativeHost.results.isEmpty());
        queued.get(0).run();
        assertEquals(List.of("pay 0 A1"), NativeHost.results);
    }
}
