/*
 * Connects the game's SDKManager to the WancmsSDKManager platform SDK through one lazily created
 * singleton. initSDK must run first: it takes the game Activity from SDKManager, hooks its stop,
 * resume and destroy callbacks, requests storage permission, creates sdkmanager and reports code
 * 1. Login, role-data submission, payment and the exit dialog then all use gameContext and
 * sdkmanager. Results go back through SDKManager as numeric codes with a short text; login success
 * goes back as a JSON string, and a logout from the floating view goes through onlogoutlistener.
 */
package com.cydator.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cydator.sdk.log.Log;
import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.LoginErrorMsg;
import com.wancms.sdk.domain.LogincallBack;
import com.wancms.sdk.domain.LogoutErrorMsg;
import com.wancms.sdk.domain.LogoutcallBack;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnLogoutListener;
import com.wancms.sdk.domain.OnPaymentListener;
import com.wancms.sdk.domain.PaymentCallbackInfo;
import com.wancms.sdk.domain.PaymentErrorMsg;

import org.json.JSONObject;

public class HaoHaoWanSDK {
	
	/**
	 * 游戏Activity上下文
	 */
	private Activity gameContext;
	
	/**
	 * Created in initSDK, and every other method and the Activity callbacks call into it, so
	 * initSDK has to have run first.
	 */
	public WancmsSDKManager sdkmanager;
	
	
	/**
	 * 实例
	 */
	private static HaoHaoWanSDK instance;
	/**
	 * 获取实例
	 * @return
	 */
	public static HaoHaoWanSDK getInstance(){
		if(instance == null){
			instance = new HaoHaoWanSDK();
		}
		return instance;
	}
	/**
	 * 初始化SDK
	 */
	public void initSDK() {
		try {
			/**
			 * 初始化游戏上下文Activity
			 */
			gameContext = SDKManager.getInstance().getContext();
			/**
			 * 获取Activity回调
			 */
			SDKManager.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
					@Override
					public void onStop() {
						sdkmanager.removeFloatView();
						super.onStop();
					}
					@Override
					public void onResume() {
						sdkmanager.showFloatView(onlogoutlistener);
						super.onResume();
					}
					@Override
					public void onDestroy() {
						sdkmanager.recycle();
						super.onDestroy();
					}
				});
			
			 
			/**
			 * 申请权限
			 */
			checkPermission();
			
			/**
			 * 初始化WancmsSDKManager
			 */
			sdkmanager = WancmsSDKManager.getInstance(gameContext);
			
			
			/**
			 * 回调初始化成功
			 */
			SDKManager.getInstance().onResult(1, "initSuccess");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    @SuppressLint("InlinedApi")
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * If not granted, the request goes to the Activity with request code 1, and the user's answer
     * is delivered to that Activity rather than here.
     */
    private void checkPermission(){
    	int permission = ContextCompat.checkSelfPermission(gameContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    	// Only the write permission is checked, but both storage permissions are requested together.
    	if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
        	ActivityCompat.requestPermissions(
        			gameContext,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }
	
   	/**
	 * 登录
	 */
	public void login() {
		try {
			// The listener maps the platform's result to SDKManager calls: success sends sign,
			// logintime and username as JSON, and failure logs the error and reports code 5.
			sdkmanager.showLogin(gameContext, true,new OnLoginListener() {

	              @Override
	              public void loginSuccess(LogincallBack logincallback) {
	                  // The floating view first appears only after a successful login.
	                  sdkmanager.showFloatView(onlogoutlistener);
	                  
	                  String sign = logincallback.sign;
	  				  long logintime = logincallback.logintime;
	  				  String username = logincallback.username;
	  				try {
	  					JSONObject json = new JSONObject();
	  					json.put("sign", sign);
	  					json.put("logintime", logintime);
						json.put("username", username);
	  					SDKManager.getInstance().onLoginResult(json.toString());
	  				} catch (Exception e) {
	  					e.printStackTrace();
	  				}
	  				
	              }

	              @Override
	              public void loginError(LoginErrorMsg errorMsg) {
	                  Log.e("--haohaowan&&185sdk--", "code = " + errorMsg.code + " |msg = " + errorMsg.msg);
	                  SDKManager.getInstance().onResult(5, "loginfail");
	              }

	          });
	          
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注销
	 */
	public void logout() {

	}
	
	/**
	 * 退出游戏
	 */
	public void exit(){
		try {
			// The negative button ends the game by finishing the Activity and then stopping the
			// process with System.exit; the positive button only closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(gameContext)
			  .setMessage("是否确认退出游戏？")
			  .setNegativeButton("去意已决", new DialogInterface.OnClickListener() {// 退出
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					gameContext.finish();
			    	System.exit(0);
				}
			}).setPositiveButton("再玩一会儿", new DialogInterface.OnClickListener() {// 再玩一会

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			AlertDialog dialog = builder.create();	
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	
	/**
	 * 提交用户角色数据
	 * @param datas
	 */
	public void submitUserInfo(UserExtraData datas) {   
		//获取角色信息
		try {
			// The user id comes from SDKManager's token, so this needs a completed login; blank
			// role fields fall back to defaults such as "name", "1" and "1区".
			String uid = SDKManager.getInstance().getUToken().getUserID();
			String roleName = SDKTools.isNullOrEmpty(datas.getRoleName()) ? "name" : datas.getRoleName();
			String roleLevel = SDKTools.isNullOrEmpty(datas.getRoleLevel())? "1" : datas.getRoleLevel();
			String serverid = SDKTools.isNullOrEmpty(String.valueOf(datas.getServerID())) ? "1" : String.valueOf(datas.getServerID());
			String serverName = SDKTools.isNullOrEmpty(datas.getServerName()) ? "1区" : datas.getServerName();
			sdkmanager.setRoleDate(gameContext,uid, roleName, roleLevel, serverid, serverName, new JSONObject());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付
	 */
	public void pay(PayParams params) {
		
		try {
			
			String uid = SDKManager.getInstance().getUToken().getUserID();
			// The price is rounded to a whole number and sent as text, e.g. 6.5 becomes "7" and
			// 9.4 becomes "9".
			String money = String.valueOf(Math.round(params.getPrice()));
			String serverid = SDKTools.isNullOrEmpty(params.getServerId()) ? "1" : params.getServerId();
			String productName = SDKTools.isNullOrEmpty(params.getProductName()) ? "充值" : params.getProductName();
			String attach = SDKTools.isNullOrEmpty(params.getProductDesc()) ? "充值" : params.getProductDesc();
			String orderid = params.getOrderID();
			
			sdkmanager.showPay(gameContext, uid, money, serverid, productName, attach, orderid, new OnPaymentListener()
	          {

	              @Override
	              public void paymentSuccess(PaymentCallbackInfo paymentcallbackinfo) {

	          		// Success reports code 10 and errors report 11; an exception while starting
	          		// the payment also reports 11.
	          		SDKManager.getInstance().onResult(10, "paysuccess");
	              }

	              @Override
	              public void paymentError(PaymentErrorMsg errMsg) {
	                  Log.e("--haohaowan&&185sdk--", "code = " + errMsg.code + "|msg = " + errMsg.msg + "|money = " + errMsg.money);
	                  SDKManager.getInstance().onResult(11, "payfail");
	              }

	          }
	        );
		    
		} catch (Exception e) {
			e.printStackTrace();
			SDKManager.getInstance().onResult(11, "payfail");
		}
	}

	
	/**
	 * Shared by onResume and loginSuccess: a successful logout clears the session through onLogout
	 * and then reports code 8, and a failed one reports code 9.
	 */
	private OnLogoutListener onlogoutlistener = new OnLogoutListener(){
		@Override
		public void logoutSuccess(LogoutcallBack logoutCallback) {
			SDKManager.getInstance().onLogout();
			SDKManager.getInstance().onResult(8, "logout success");
		}

		@Override
		public void logoutError(LogoutErrorMsg logoutErrorMsg) {
			SDKManager.getInstance().onResult(9, "logout fail");
		}
	};
	

}
