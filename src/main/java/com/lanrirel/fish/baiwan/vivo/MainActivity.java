/*
 * Game activity that ties IAPWrapper to its lifecycle. Init gets this activity on create, and
 * resume, pause and destroy are forwarded after super on the way up and before super on the way
 * down.
 */
package com.lanrirel.fish.baiwan.vivo;

import android.app.Activity;
import android.os.Bundle;

import com.lanrirel.plugin.IAPWrapper;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAPWrapper.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IAPWrapper.onResume();
    }

    @Override
    protected void onPause() {
        IAPWrapper.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        IAPWrapper.onDestroy();
        super.onDestroy();
    }
}
