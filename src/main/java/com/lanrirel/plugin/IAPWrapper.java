/*
 * Bridges a native game layer to the vivo Union SDK for login, payment, role reporting and exit,
 * keeping all state in static fields. init must run first with an Activity as context: it stores
 * that context and registers the account callback that updates HAS_LOGIN and TempOpenId. SDK
 * results reach native code through onLoginResult and onPayResult. These queue the native call
 * onto the GL thread once setGLSurfaceView has supplied a view, and otherwise run it at once.
 * Payment and exit flows are started on the UI thread through runOnMainThread.
 */
package com.lanrirel.plugin;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;

public class IAPWrapper {
    private static final String TAG = "IAPWrapper";
	private static final String APPID="YOUR_VIVO_APP_ID";
    /**
     * Set true only by the SDK login callback, and cleared by login(), logout and cancel, so it
     * reflects the latest SDK outcome.
     */
    private static boolean HAS_LOGIN=false;
    /**
     * openId from the last successful login, sent as the payment uid; it stays empty until a login
     * succeeds.
     */
    private static String TempOpenId="";
    protected static Context sContext = null;
    protected static GLSurfaceView sGLSurfaceView = null;

    /**
     * Codes passed as ret to the native callbacks; login results reuse SUCCESS and CANCEL.
     */
    public static final int PAYRESULT_SUCCESS = 0;
    public static final int PAYRESULT_FAIL = 1;
    public static final int PAYRESULT_CANCEL = 2;
    public static final int PAYRESULT_TIMEOUT = 3;
    
    public static void init(Context context) {
        sContext = context;
		//account
		VivoUnionSDK.registerAccountCallback((Activity) sContext, new VivoAccountCallback() {			  
	        @Override            
	        public void onVivoAccountLogin(String userName, String openId, String authToken) {             
	        	Log.i(TAG, "------------login Login ");
	            // The openId is stored before native code is notified, so a payment started from
	            // the native login handler already carries the uid.
	            TempOpenId=openId;
	        	HAS_LOGIN=true;
	        	onLoginResult(PAYRESULT_SUCCESS,openId);
	        }
	 
	        @Override            
	        public void onVivoAccountLogout(int i) {
	            
	            Log.i(TAG, "------------login Logout ");
	            // Logout only clears the flag; native code receives no callback for it.
	            HAS_LOGIN=false;	                	
	        }
	 
	        @Override            
	        public void onVivoAccountLoginCancel() {
	            Log.i(TAG, "------------login Cancel ");
	            HAS_LOGIN=false;            
	            // Cancel is reported with an empty message, since there is no openId.
	            onLoginResult(PAYRESULT_CANCEL,"");
	        }        
		});
    }

    public static void setGLSurfaceView(GLSurfaceView value) {
        sGLSurfaceView = value;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {

    }

    /**
     * Without a GLSurfaceView the runnable runs synchronously on whatever thread invoked this, not
     * necessarily the main thread.
     */
    public static void runOnGLThread(final Runnable r) {
        if (sGLSurfaceView != null) {
            sGLSurfaceView.queueEvent(r);
        } else {
            Log.i(TAG, "call back invoked on main thread");
            r.run();
        }
    }
    
    /**
     * The runnable is silently dropped if the context is null or is not an Activity.
     */
    public static void runOnMainThread(Runnable r) {        
        if (sContext != null) {
            if (sContext instanceof Activity) {
                ((Activity) sContext).runOnUiThread(r);
            }
        }
    }

    public static boolean isLogin() {
        Log.i(TAG, "is_login="+HAS_LOGIN);
        return HAS_LOGIN;
    }
    public static void login(String type) {
        Log.i(TAG, "----login-----------");
        // Clearing the flag first makes isLogin return false until the account callback reports
        // the new outcome.
        HAS_LOGIN=false;
        VivoUnionSDK.login((Activity) sContext);
    }

    
    public static void onLoginResult(final int ret,final String msg) {
        // make sure to run the code on gl thread
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	Log.i(TAG, "-------onLoginResult");
                nativeOnLoginResult(ret, msg);
            }
        });
    }

    private static native void nativeOnLoginResult(int ret, String msg);

    public static void onPayResult(final int ret,final String msg) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnPayResult(ret, msg);
            }
        });
    }

    private static native void nativeOnPayResult(int ret, String msg);

    /**
     * Expects the keys orderid, productname, productprice and paycode. When the network is
     * unreachable it reports FAIL at once and the SDK is never called.
     */
    public static void payForProduct(HashMap<String, String> info) {
        Log.i(TAG, "payForProduct invoked " + info.toString());

        if (!networkReachable()) {
            onPayResult(IAPWrapper.PAYRESULT_FAIL, "Network Unreachable");
            return;
        }
        
        

        runOnMainThread(
                new Runnable() {

                    @Override
                    public void run() {
                        final String orderid = info.get("orderid");
                        String productName = info.get("productname");
                        String productPrice = info.get("productprice");
                        // Two zeros are appended to the price string, so "6" is sent as "600".
                        productPrice= productPrice+"00";
						String productDesc = productName;
						String signature=info.get("paycode");
							Log.e(TAG, "AAA.."+orderid+".."+productPrice+".."+signature);
							
							VivoPayInfo.Builder builder = new VivoPayInfo.Builder();	
							builder.setProductName(productName).setProductDes(productDesc).setProductPrice(productPrice)
							.setVivoSignature(signature).setAppId(APPID).setTransNo(orderid).setUid(TempOpenId);	
						VivoPayInfo vivoPayInfo = builder.build();	
						
						VivoUnionSDK.pay((Activity) sContext, vivoPayInfo, new VivoPayCallback() {		
							@Override		
							public void onVivoPayResult(String transNo, boolean isSucc, String errorCode) {	
								// Only errorCode decides the result: "0" means success, "-1" means
								// fail, and any other value is reported as cancel. transNo is
								// always passed back as the message.
								if ("0".equals(errorCode)) {
									Log.i(TAG, "-------PAYRESULT_SUCCESS");
									onPayResult(IAPWrapper.PAYRESULT_SUCCESS, transNo);

								} else if ("-1".equals(errorCode)) {
									Log.i(TAG, "-------PAYRESULT_FAIL");
									onPayResult(IAPWrapper.PAYRESULT_FAIL, transNo);
								} else {
									Log.i(TAG, "-------PAYRESULT_CANCEL");
									//其他(用户取消等情况)
									onPayResult(IAPWrapper.PAYRESULT_CANCEL, transNo);
								}	
							}		
						});	
                    
                    }   
                    
                }
        );
    }

    /**
     * Reads playerID, playerLevel and playerName; the server id "1" and name "server" are fixed.
     * Runs on the caller's thread.
     */
    public static void submitRoleDataTosdk(HashMap<String, String> info) {
    	
    	String playerID=info.get("playerID");
    	String playerLevel=info.get("playerLevel");
    	String playerName=info.get("playerName");

    	VivoRoleInfo vivoRoleInfo = new VivoRoleInfo(
	    		playerID,          // 角色id
	    		playerLevel, 			  // 角色等级
	    		playerName, 	  // 角色名称
	    		"1", 			  // 角色所在服务器id
	    		"server" 		  // 角色所在服务器名称
	    );	
		VivoUnionSDK.reportRoleInfo(vivoRoleInfo);	
    } 

    /**
     * Shows the SDK exit dialog on the UI thread. Confirming finishes the Activity and then kills
     * the process; cancelling leaves the game running.
     */
    public static void exitGame() {
        runOnMainThread(new Runnable(){
            @Override
            public void run() {
            	VivoUnionSDK.exit((Activity) sContext, new VivoExitCallback() {		
        			@Override		
        			public void onExitConfirm() {	
        				((Activity) sContext).finish();		
        				android.os.Process.killProcess(android.os.Process.myPid());		
        			}		
        			@Override		
        			public void onExitCancel() {		
        			}		
        		});
            }
        });
    }
    

    // for call package name
    public static String getPackageName() {
        if (sContext != null){
            return sContext.getPackageName();
        } else {
            // Empty when init has not supplied a context yet.
            return "";
        }
    }

    // get DKsdkchannel
    public static String getDksdkChannel() {

        return VivoUnionSDK.getChannelInfo((Activity) sContext);
    }

    /**
     * Returns false when there is no active network or when the check throws, including when init
     * has not run and sContext is null.
     */
    private static boolean networkReachable()
    {
        boolean bRet = false;
        try
        {
            ConnectivityManager conn = (ConnectivityManager)sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conn.getActiveNetworkInfo();
            if (netInfo == null)
            {
                bRet = false;
            }
            else
            {
                // An active network still counts as unreachable unless isAvailable reports true.
                bRet = netInfo.isAvailable();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Fail to check network status", e);
        }
        Log.d(TAG, "NetWork reachable : " + bRet);
        return bRet;
    }
}
