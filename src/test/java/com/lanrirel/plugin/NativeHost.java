/*
 * Replaces IAPWrapper's native callbacks in Robolectric, so each login or pay result is printed
 * and stored as "login|pay code message". It also builds the String maps that game calls pass in.
 */
package com.lanrirel.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's native library (the host's part): receives IAPWrapper's native callbacks, prints and keeps them. */
@Implements(IAPWrapper.class)
public class NativeHost {
    /**
     * Shared across tests and never cleared here; IAPWrapperTest clears it before each test.
     */
    public static final List<String> results = new ArrayList<>();

    @Implementation
    protected static void nativeOnLoginResult(int ret, String msg) {
        receive("login " + ret + " " + msg);
    }

    @Implementation
    protected static void nativeOnPayResult(int ret, String msg) {
        receive("pay " + ret + " " + msg);
    }

    private static void receive(String result) {
        System.out.println("native " + result);
        results.add(result);
    }

    /** The HashMap that the native side hands over through JNI. */
    public static HashMap<String, String> info(String... keysAndValues) {
        HashMap<String, String> info = new HashMap<>();
        // Reads the arguments in pairs: an odd count throws ArrayIndexOutOfBoundsException at the
        // last key, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            info.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return info;
    }
}
