/*
 * Initializes the vivo Union SDK at application startup, before any Activity uses IAPWrapper.
 */
package com.lanrirel.plugin;

import android.app.Application;

import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		/**
		 * VIVO登录，支付SDK初始化
		 */
		VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);

	}
}
