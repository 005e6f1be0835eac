/*
 * Plays one whole session through IAPWrapper's public calls under Robolectric, in the order a game
 * would make them: launch, login, role report, purchase, package and channel queries, then exit.
 * NativeHost takes the place of the native library, so each callback is printed as it arrives. The
 * exit dialog is answered by hand.
 */
package com.lanrirel.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.Process;

import com.lanrirel.fish.baiwan.vivo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The game's native side, as it calls the plug-in through JNI: started by the README, asserts nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lanrirel.plugin", shadows = NativeHost.class)
public class HostExample {
    @Test
    public void run() {
        // setup() runs onCreate, which hands this activity to IAPWrapper.init, and every later
        // call depends on that.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("isLogin: " + IAPWrapper.isLogin());
        IAPWrapper.login("vivo");
        System.out.println("isLogin: " + IAPWrapper.isLogin());
        IAPWrapper.submitRoleDataTosdk(NativeHost.info("playerID", "10086", "playerLevel", "12", "playerName", "Angler"));
        IAPWrapper.payForProduct(NativeHost.info("orderid", "ORDER-20261216-001", "productname", "60 pearls",
                "productprice", "6", "paycode", "example-signature"));
        System.out.println("package: " + IAPWrapper.getPackageName());
        System.out.println("channel: " + IAPWrapper.getDksdkChannel());
        IAPWrapper.exitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's listener is delivered through the main looper, so the queue must be
        // drained before finishing and process kill are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("exit: finishing=" + activity.isFinishing()
                + " process killed=" + ShadowProcess.wasKilled(Process.myPid()));
    }
}
