/*
 * Bridges a Unity game to optional native modules by forwarding each public request through
 * ReflectTools. Each call goes to a static method on one of three classes named by string: an SDK
 * class, an ad class and a leaderboard class. The activity also relays its lifecycle events,
 * permission answers and activity results to those classes. The static UnitySendMessage pushes
 * strings back to a fixed Unity game object. onCreate must run first, since it stores the static
 * activity and loads the configuration that the config getters read. Null answers from reflective
 * calls fall back to fixed defaults.
 */
package com.prividor.metalwarrior;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PrividorBaseActivity extends UnityPlayerActivity {

	private final String TAG = "PrividorBase";
	/**
	 * Set in onCreate and read by the permission helpers and the runOnUiThread calls; it is null
	 * until the first onCreate, and a later instance overwrites it.
	 */
	public static Activity activity;
	private String gameName="unity";
	private static final int PERMISSON_REQUESTCODE = 1001;
	/**
	 * Only the entries of this list that are not yet granted are requested, and
	 * isAllPermissionsAllowed checks exactly these.
	 */
	private static final String[] needPermissions = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * The no-argument Handler binds to the thread that constructs the activity, which for an
	 * Android activity is the main thread.
	 */
	protected Handler mainThreadHandler = new Handler();

    /**
     * These class names are resolved through ReflectTools at each call, so this class holds no
     * compile-time reference to the ad, leaderboard or SDK code.
     */
    private String AdActivityClass = "com.prividor.metalwarrior.AdActivity";
    private String LeaderboardClass = "com.prividor.leadboard.Leaderboard";

	private String SdkActivityClass = "com.prividor.metalwarrior.SdkActivity";
	private ImageView bgView=null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		activity = this;
		// Configuration must be loaded before GetDataConfig on the next line; every config getter
		// here reads the same ConfigTool singleton.
		ConfigTool.getInstance().InitConfigData(this);
		String channel=GetDataConfig("channel");
		Log.e(TAG, "GetDataConfig:"+channel);
		// Forwarded last, after the static activity and the config are set, so the SDK class sees
		// both ready.
		ReflectTools.reflectStaticMethod(SdkActivityClass, "onCreate", new Class[]{Activity.class}, new Object[]{this});


	}
	/**
	 * Consumes every back-key event, whether down, up or repeat, without passing it on; other keys
	 * go to the normal dispatch.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// A held back key sends repeated down events; only the first one starts the exit
				// flow, so ExitGame runs once per press.
				if (event.getRepeatCount() == 0) {
					Log.d( "PrividorBase", "dispatchKeyEvent 000000000000000" );
					ExitGame();
				}
			}
			return true;
		} else{
			return super.dispatchKeyEvent(event);
		}
	}
	//检查权限
	public void checkPermissions(){
		Log.i(TAG,"checkPermissions");
		// Runs only when the app targets API 23 or above; just the missing entries are requested,
		// and the answer arrives in onRequestPermissionsResult with code 1001.
		if (isAndriod23API()){
			List<String> needRequestPermissions = getNeedRequestPermissions(needPermissions);
			if (needRequestPermissions.size() > 0)
			{
				requestPermissions(needRequestPermissions,PERMISSON_REQUESTCODE);
			}
		}
	}
		/**
		 * Passes every permission answer, whatever its request code, to the SDK class before the
		 * base class handles it.
		 */
		@Override
	 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		 Log.d( "PrividorBase", "onRequestPermissionsResult 1111111111");
		 ReflectTools.reflectStaticMethod(SdkActivityClass, "onRequestPermissionsResult", new Class[]{int.class,String[].class, int[].class}, new Object[]{requestCode,permissions,grantResults});
		 super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	 }

	/**
	 * Returns true at the first permission not granted; below the API 23 target, or for a null or
	 * empty array, it reports false.
	 */
	private boolean hasDeniedPermission(String[] permissions)
	{
		if (!isAndriod23API())
			return false;

		if ( permissions == null || permissions.length < 1)
			return false;

		for (int i = 0; i < permissions.length; i++)
		{
			if ( ContextCompat.checkSelfPermission( activity, permissions[i]) != PackageManager.PERMISSION_GRANTED )
				return true;
		}
		return false;
	}

	/**
	 * Builds the ordered subset not yet granted; for example, with storage already granted only
	 * READ_PHONE_STATE is returned. Below the API 23 target, or for null or empty input, it
	 * returns null rather than an empty list.
	 */
	private List<String> getNeedRequestPermissions(String[] permissions)
	{
		if (!isAndriod23API())
			return null;
		
		if ( permissions == null || permissions.length < 1)
			return null;

		Log.i("ApolloTest","getNeedRequestPermissions");
		List<String> needRequestPermissions = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++)
		{
			if ( ContextCompat.checkSelfPermission( activity, permissions[i]) != PackageManager.PERMISSION_GRANTED )
				needRequestPermissions.add(permissions[i]);
		}
		
		return needRequestPermissions;
	}

	private void requestPermissions(List<String> permissions, int requestCode)
	{
		Log.i("ApolloTest","requestPermissions");
		if (!isAndriod23API())
			return ;
		
		// Any Throwable from the request is swallowed, so a failure shows no dialog and produces
		// no onRequestPermissionsResult call.
		try
		{
			String[] permissionArr = permissions.toArray(new String[permissions.size()]);

			ActivityCompat.requestPermissions(activity, permissionArr, requestCode);
		}
		catch (Throwable e ) {}

	}
	
	/**
	 * Decides on the app's targetSdkVersion, not the running device's SDK_INT, which is only
	 * logged; API 23 is Build.VERSION_CODES.M.
	 */
	protected boolean isAndriod23API()
	{
		Log.i("ApolloTest",String.format("%s:%d %d","isAndriod23API",
				Build.VERSION.SDK_INT,getApplicationInfo().targetSdkVersion));
		return getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
	}

	/**
	 * True when none of needPermissions is denied, which includes every case where the API 23
	 * target check fails.
	 */
	public boolean isAllPermissionsAllowed()
	{
		boolean hasDeniedPermission = hasDeniedPermission(needPermissions);
		Log.i("ApolloTest","hasDeniedPermission " + hasDeniedPermission);
		return !hasDeniedPermission;
	}
	/**
	 * 隐藏启动图
	 */
	public void HideSplash(){
		Log.d( TAG, "HideSplash 00");
		// Hops onto the main thread, then posts again with a 1 ms delay, so the check runs after
		// messages already queued there; it only logs and changes no view.
		mainThreadHandler.post(new Runnable() { //main
			@Override
			public void run() {
				Handler mHandler =new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(bgView!=null){  //logo
							Log.d( TAG, "HideSplash bgView 00" );
						}

					}
				}, 1);
			}
		});

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Each lifecycle forward passes this activity to a static method of the same name on the
		// SDK class.
		ReflectTools.reflectStaticMethod(SdkActivityClass, "onStart", new Class[]{Activity.class}, new Object[]{this});
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this newest one rather than the
		// intent that first started the activity.
		setIntent(intent);
		ReflectTools.reflectStaticMethod(SdkActivityClass, "onNewIntent", new Class[]{Intent.class}, new Object[]{intent});
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The int codes are boxed into the values array, matching the Integer types listed beside
		// them.
		ReflectTools.reflectStaticMethod(SdkActivityClass, "onActivityResult", new Class[]{Activity.class,Integer.class,Integer.class,Intent.class}, new Object[]{this,requestCode,resultCode,data});
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		ReflectTools.reflectStaticMethod(SdkActivityClass, "onRestart", new Class[]{Activity.class}, new Object[]{this});
	}

	@Override
	protected void onResume()
	{
		// The leaderboard class gets onResume before super.onResume, while the ad and SDK classes
		// are told after it.
		ReflectTools.reflectStaticMethod(LeaderboardClass, "onResume", new Class[]{Activity.class}, new Object[]{this});
		super.onResume();
		ReflectTools.reflectStaticMethod(AdActivityClass, "onResume", new Class[]{Activity.class}, new Object[]{this});
		ReflectTools.reflectStaticMethod(SdkActivityClass, "onResume", new Class[]{Activity.class}, new Object[]{this});

	}

	@Override
	protected void onPause()
	{
		// Pause, stop and destroy are forwarded before the matching super call, so the modules act
		// before the activity runs its own step.
		ReflectTools.reflectStaticMethod(AdActivityClass, "onPause", new Class[]{Activity.class}, new Object[]{this});
		ReflectTools.reflectStaticMethod(SdkActivityClass, "onPause", new Class[]{Activity.class}, new Object[]{this});
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		ReflectTools.reflectStaticMethod(SdkActivityClass, "onStop", new Class[]{Activity.class}, new Object[]{this});
		ReflectTools.reflectStaticMethod(AdActivityClass, "onStop", new Class[]{Activity.class}, new Object[]{this});
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		ReflectTools.reflectStaticMethod(AdActivityClass, "onDestroy", new Class[]{Activity.class}, new Object[]{this});
		ReflectTools.reflectStaticMethod(SdkActivityClass, "onDestroy", new Class[]{Activity.class}, new Object[]{this});
		super.onDestroy();
	}

	/**
	 * Reports the back key as handled so the base activity never acts on it; other keys keep their
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public  String GetChannel(){
		// Reads the channel entry from the configuration loaded in onCreate.
		return GetDataConfig("channel");
	}
	public void showExit(){
		// Schedules System.exit(0) on the main thread 2000 ms later, ending the process without
		// activity teardown callbacks; nothing cancels it once posted.
		mainThreadHandler.post(new Runnable() { //main
			@Override
			public void run() {
				Handler exit =new Handler();
				exit.postDelayed(new Runnable() {
					@Override
					public void run() {
						System.exit(0);
					}
				}, 2000);

			}
		});
	}

	public String GetID(){
		// Each term adds one digit, a Build string's length mod 10; for example, a BRAND of length
		// 6 adds 6 and a MODEL of length 12 adds 2. Devices whose strings have equal lengths share
		// this part.
		String m_szDevIDShort = "35" + //we make this look like a valid IMEI
				Build.BOARD.length()%10 + Build.BRAND.length()%10 +
				Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
				Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
				Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
				Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
				Build.TAGS.length()%10 + Build.TYPE.length()%10 +
				Build.USER.length()%10 ; //13 digits
		String serial = "unknow";
		try{
			// SERIAL is read by reflection; a null value makes toString throw, which lands in the
			// catch like any other failure.
			Field serialField = Build.class.getField("SERIAL");
			Object obj = serialField.get(null);
			serial = obj.toString();

			// The two String hashCodes become the UUID's high and low halves, each int
			// sign-extended to a long, so equal inputs always give the same string.
			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();

		}catch(Exception e){
			// On failure the low half comes from the fixed text "serial", so only the Build-length
			// part varies between devices.
			serial = "serial"; // some value
		}
		return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
	}
	/**
	 * Queued on the UI thread through the static activity, so it returns before the SDK is
	 * initialized; onCreate must have run or activity is null.
	 */
	public void SDKInit(final String ProductCode,final String ProductKey)
	{
		Log.d( TAG, "SDKInit 00");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Class[] param = new Class[] { Activity.class,String.class,String.class };
				Object[] values = new Object[] { PrividorBaseActivity.this, ProductCode,ProductKey};
				ReflectTools.reflectStaticMethod(SdkActivityClass, "SDKInit", param, values);
			}
		});

    }
	/**
	 * SDK 登陆
	 */
	public void SDKLogin()
	{
		Log.d( TAG, "sdk login 00");

		// Like SDKInit, queues the reflective call on the UI thread and returns at once.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Class[] param = new Class[] { Activity.class };
				Object[] values = new Object[] { PrividorBaseActivity.this };
				ReflectTools.reflectStaticMethod(SdkActivityClass, "SDKLogin", param, values);
			}
		});

	}
	/**
	 * SDK 退出
	 */
	public void ExitGame()
	{
		Log.d( TAG, "sdk ExitGame 00");
		// Reached from the back key as well as directly; the SDK class decides what exit means,
		// and this only queues the call on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Class[] param = new Class[] { Activity.class };
				Object[] values = new Object[] { PrividorBaseActivity.this};
				ReflectTools.reflectStaticMethod(SdkActivityClass, "ExitGame", param, values);
			}
		});

	}		
	/**
	 * SDK 切换支付方式
	 */
	public int ChannelType()
	{
		Log.d( TAG, "ChannelType 00");
		// Runs on the calling thread, unlike the UI-posted calls above, and waits for the SDK
		// class's answer.
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this};
		 Object ret =ReflectTools.reflectStaticMethod(SdkActivityClass, "ChannelType", param, values);
		// A null answer gives the default 1; a non-null answer that is not an Integer makes the
		// cast throw ClassCastException.
		if(ret!=null)
			return (int) ret;
		else
			return 1;
	}
	/**
	 * SDK setGameRoleInfo
	 */
	public void SetGameRoleInfo(String gameRoleInfo,boolean isSuc){
		Log.d( TAG, "SetGameRoleInfo 00");
		// Type and value arrays line up one to one: activity, role info string, success flag.
		Class[] param = new Class[] { Activity.class,String.class,boolean.class };
		Object[] values = new Object[] { PrividorBaseActivity.this,gameRoleInfo,isSuc};
		ReflectTools.reflectStaticMethod(SdkActivityClass, "SetGameRoleInfo", param, values);

	}

	/**
	 * SDK Pay
	 */
	public void Pay(String payData){
		Log.d( TAG, "Pay 00");
		// payData is passed through unchanged as a single string after the activity.
		Class[] param = new Class[] { Activity.class,String.class };
		Object[] values = new Object[] { PrividorBaseActivity.this,payData};
		ReflectTools.reflectStaticMethod(SdkActivityClass, "Pay", param, values);

	}
	/**
	 * Unity call back
	 * 发送数据
	 */
	public static void  UnitySendMessage(String method,String  args ){
		// Targets the Unity game object named PrividorSdkController; method names the script method
		// to run and args is its single string argument.
		UnityPlayer.UnitySendMessage("PrividorSdkController",method,args);
	}
	/**
	 * GetData from Config
	 */
	public String GetDataConfig(String name){
        // Delegates to the ConfigTool singleton, so results depend on InitConfigData having run in
        // onCreate.
        return ConfigTool.getInstance().GetConfigData(name);
	}
	/**
	 * GetData from Config
	 */
	public String GetAllDataConfig(){
		// Returns the whole DataConfig field of ConfigTool rather than one named entry.
		return ConfigTool.getInstance().DataConfig;
	}
	/**
	 * Ad init and Analytics
	 */
		/// Analytics
	public void   GameAnalytics( final String eventName,  final String  eventKey, final String eventValue){
		Log.d( TAG, "java GameAnalytics 00000" );
		// Analytics go to the ad class, not the SDK class, as the activity plus three strings.
		Class[] param = new Class[] { Activity.class,String.class,String.class,String.class};
		Object[] values = new Object[] { PrividorBaseActivity.this,eventName,eventKey,eventValue};
		ReflectTools.reflectStaticMethod(AdActivityClass, "GameAnalytics", param, values);
	}
	/**
	 * Forwards on the calling thread; the load and show calls below follow the same activity-only
	 * pattern on the ad class.
	 */
	public void   AdInit(){
		Log.d( TAG, "java AdInit 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		ReflectTools.reflectStaticMethod(AdActivityClass, "AdInit", param, values);
	}
	/**
	 * Ad  Video
	 */
	public boolean  IsVideoAdReady(){
		Log.d( TAG, "java IsVideoAdReady 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		// Readiness checks unbox the reflective answer, and a null answer counts as not ready.
		Object ret =ReflectTools.reflectStaticMethod(AdActivityClass, "IsVideoAdReady", param, values);
		if(ret!=null)
			return (boolean) ret;
		else
			return false;

	}
	public void   LoadVideoAd(){
		Log.d( "unity", "java LoadVideoAd 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		ReflectTools.reflectStaticMethod(AdActivityClass, "LoadVideoAd", param, values);
	}
	public void   ShowVideoAd(){
		Log.d( "unity", "java ShowVideoAd 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		ReflectTools.reflectStaticMethod(AdActivityClass, "ShowVideoAd", param, values);
	}
	/**
	 * Ad  ,Interstitial
	 */
	public boolean IsInterstitialAdReady(){
		Log.d( "unity", "java IsInterstitialAdReady 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		// Same null-means-false rule as IsVideoAdReady.
		Object ret =ReflectTools.reflectStaticMethod(AdActivityClass, "IsInterstitialAdReady", param, values);
		if(ret!=null)
			return (boolean) ret;
		else
			return false;
	}
	public void LoadInterstitialAd(){
		Log.d( "unity", "java LoadInterstitialAd 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		ReflectTools.reflectStaticMethod(AdActivityClass, "LoadInterstitialAd", param, values);

	}
	public void ShowInterstitialAd(){
		Log.d( "unity", "java ShowInterstitialAd 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		ReflectTools.reflectStaticMethod(AdActivityClass, "ShowInterstitialAd", param, values);
	}

	/**
	 * Ad  ,RewardInterstitial
	 */
	public boolean   IsRewardInterstitialAdReady(){
		Log.d( "unity", "java IsRewardInterstitialAdReady 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		Object ret =ReflectTools.reflectStaticMethod(AdActivityClass, "IsRewardInterstitialAdReady", param, values);
		if(ret!=null)
			return (boolean) ret;
		else
			return false;
	}
	public void   LoadRewardInterstitialAd(){
		Log.d( "unity", "java LoadRewardInterstitialAd 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		ReflectTools.reflectStaticMethod(AdActivityClass, "LoadRewardInterstitialAd", param, values);
	}
	public void   ShowRewardInterstitialAd(){
		Log.d( "unity", "java ShowInterstitialAd 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		ReflectTools.reflectStaticMethod(AdActivityClass, "ShowRewardInterstitialAd", param, values);
	}
	/**
	 * Ad  ,Banner
	 */
	public void  ShowBanner(){
		Log.d( "unity", "java ShowBanner 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		ReflectTools.reflectStaticMethod(AdActivityClass, "ShowBanner", param, values);

	}
	public void   HideBanner(){
		Log.d( "unity", "java HideBanner 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		ReflectTools.reflectStaticMethod(AdActivityClass, "HideBanner", param, values);
	}

	/**
	 * Google Service
	 */
	public void   LoginGoogle(boolean isshow){
		Log.d( "unity", "java LoginGoogle 00" );
		// The leaderboard class's method is named Login; isshow is handed over as a primitive
		// boolean.
		Class[] param = new Class[] { Activity.class,boolean.class };
		Object[] values = new Object[] { PrividorBaseActivity.this,isshow };
		ReflectTools.reflectStaticMethod(LeaderboardClass, "Login", param, values);

	}
	public boolean    IsGoogleSignedIn(){
		Log.d( "unity", "java IsGoogleSignedIn 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this };
		// Calls isSignedIn on the leaderboard class; null counts as not signed in.
		Object ret =ReflectTools.reflectStaticMethod(LeaderboardClass, "isSignedIn", param, values);
		if(ret!=null)
			return (boolean) ret;
		else
			return false;
	}
	public void   ShowAllLeaderboardsUI(){
		Log.d( "unity", "java ShowAllLeaderboardsUI 00" );
		Class[] param = new Class[] { Activity.class };
		Object[] values = new Object[] { PrividorBaseActivity.this};
		ReflectTools.reflectStaticMethod(LeaderboardClass, "ShowAllLeaderboardsUI", param, values);
	}
	public void   PostScoreToLeaderboard(final String leaderId,final int scoreToReport){
		Log.d( "unity", "java PostScoreToLeaderboard 00" );
		// Unlike most calls, no activity is passed, only the leaderboard id and the score.
		Class[] param = new Class[] { String.class,int.class };
		Object[] values = new Object[] { leaderId,scoreToReport };
		ReflectTools.reflectStaticMethod(LeaderboardClass, "PostScoreToLeaderboard", param, values);
	}
	public void   UnlockAchievement(final String achievementId){
		Log.d( "unity", "java UnlockAchievement 00" );
		// Also passes no activity, only the achievement id.
		Class[] param = new Class[] { String.class };
		Object[] values = new Object[] { achievementId };
		ReflectTools.reflectStaticMethod(LeaderboardClass, "UnlockAchievement", param, values);
	}

}
