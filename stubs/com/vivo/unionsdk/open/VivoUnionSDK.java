/* Stand-in for the vivo Union SDK (not served by any registry): a local account signs in at once,
 * every payment answers unpaid, and exit asks in a plain dialog. Only the members this plug-in calls. */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static VivoAccountCallback accountCallback;

    /**
     * Only logs here, whereas the vivo SDK itself initializes for the given app id.
     */
    public static void initSdk(Context context, String id, boolean debug) {
        Log.i(TAG, "initSdk appId=" + id + " debug=" + debug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        String openId = UUID.randomUUID().toString();
        accountCallback.onVivoAccountLogin("vivo-" + openId.substring(0, 8), openId, UUID.randomUUID().toString());
    }

    public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        Log.i(TAG, "pay transNo=" + info.transNo + " price=" + info.productPrice + " signature=" + info.vivoSignature
                + " appId=" + info.appId + " uid=" + info.uid + ": unpaid");
        callback.onVivoPayResult(info.transNo, false, "-1");
    }

    public static void reportRoleInfo(VivoRoleInfo role) {
        Log.i(TAG, "reportRoleInfo id=" + role.roleId + " level=" + role.roleLevel + " name=" + role.roleName
                + " serverId=" + role.serverId + " serverName=" + role.serverName);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    /**
     * Reads a system property, empty by default, where the vivo SDK returns the installed app's
     * channel.
     */
    public static String getChannelInfo(Activity activity) {
        return System.getProperty("vivo.channel", "");
    }
}
