/*
 * Exposes the SDK's public entry points through one lazily built instance, and most methods hand
 * their work to holder-held helpers. init sets up the WX platform, device and ad-report state,
 * gyroscope logging, lifecycle tracking and runtime permissions, then starts the SDK and queries
 * version config. Login, risk level, open status and event calls pass their listeners to
 * LoginManager, PlatformManager, VerConfigManager, EventReporter or AdReportContext. getAdTaskId
 * and queryAdTaskInfo share AdTaskState and SharedPreferences keys made of MPADTASK plus the task
 * id. The config getters read GameConfig and fall back to an empty string, or null for the JSON,
 * when no config is loaded.
 */
package com.talretia.game.mpsdk.base;

import sdk.core.lib.impl.platform.PlatformManager;
import sdk.core.lib.impl.platform.type.PlatformType;
import app.login.AccountProvider;
import sdk.core.lib.impl.service.login.EventReporter;
import app.login.IconDataCallback;
import app.login.IconLoader;
import app.login.InitListenerWrapper;
import app.login.LoginCallback;
import app.login.LoginManager;
import app.login.SingletonHolder;
import sdk.core.lib.impl.service.login.VerConfigManager;
import app.login.WxAuthCallback;
import app.login.WxAuthWithCodeCallback;
import app.login.WxOpenIdCallback;
import sdk.core.lib.impl.util.ActivityLifecycleTracker;
import app.ad.info.AdInfoParser;
import app.ad.info.AdReportContext;
import sdk.core.lib.impl.util.AdTaskState;
import app.ad.info.AppInfo;
import app.ad.info.AppUtil;
import sdk.core.lib.impl.util.DeviceUtil;
import sdk.core.lib.impl.util.GameConfig;
import sdk.core.lib.impl.util.GyroSensorManager;
import app.ad.info.SingletonFactory;
import app.ad.info.LogReportCallback;
import app.ad.info.LogUtil;
import sdk.core.lib.impl.util.PermissionRequestHandler;
import app.ad.info.ReportEventTask;
import app.ad.info.ReportStatistics;
import app.ad.info.SpManager;
import sdk.core.lib.impl.util.StartupCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MpsdkApi {

    //不可变字段
    public static final String MP_CALLBACK_CODE_FAIL = "C400";
    public static final String MP_CALLBACK_CODE_ERROR_JSON = "C401";
    public static final String MP_CALLBACK_CODE_ERROR_PARAMS = "C402";
    public static final String MP_CALLBACK_CODE_ERROR_WX_INIT = "C403";
    public static final String MP_CALLBACK_CODE_ERROR_WX_UNINSTALL = "C404";
    public static final String MP_CALLBACK_CODE_ERROR_RESPONSE_IS_NULL = "C405";
    public static final String MP_CALLBACK_CODE_ERROR_UNKNOWN = "C406";
    public static final String MP_CALLBACK_CODE_ERROR_RES_OPENID_IS_NULL = "C407";
    /**
     * Scene values 1 to 3 form the closed range that reportTransformActive accepts; any other
     * scene is only logged.
     */
    public static final int TRANSFORM_ACTIVE_SCENE_START = 1;
    public static final int TRANSFORM_ACTIVE_SCENE_LOGIN_SUCCESS = 2;
    public static final int TRANSFORM_ACTIVE_SCENE_VIDEO_END = 3;

    /**
     * Private, so callers must go through INSTANCE or getInstance.
     */
    private MpsdkApi() {}

    /**
     * INSTANCE.get() supplies the instance that create builds; getInstance is the public route to
     * it.
     */
    public static final SingletonFactory<MpsdkApi> INSTANCE = new SingletonFactory<MpsdkApi>() {

        @Override
        public MpsdkApi create() {
            return new MpsdkApi();
        }
    };

    public static final MpsdkApi getInstance() {
        return INSTANCE.get();
    }

    /**
     *
     * @param context 上下文对象
     * @param launchOptions 平台参数
     * @param listener 平台初始化监听接口
     */
    public void init(final Activity context, LaunchOptions launchOptions, final OnInitListener listener) {
        // Read first because the WX platform init below needs it; it is an empty string when
        // GameConfig has no config.
        String weixinAppId = getWXAppId();

        SingletonHolder singletonHolder = SingletonHolder.getInstance();

        // 加载图标广告数据
        IconLoader iconLoader = IconLoader.IconLoaderHolder.INSTANCE.iconLoader;
        // Cached icon ad JSON is parsed only to log each entry; a JSONException stops the logging
        // but not init.
        String iconData = SpManager.SpManagerHolder.INSTANCE.manager.getValue("MPSDKIconAdDatas", "").toString();
        if (iconData != null && !iconData.isEmpty()) {
            try {
                JSONArray iconArray = new JSONArray(iconData);
                int length = iconArray.length();
                for (int i = 0; i < length; i++) {
                    LogUtil.log("ad", "icondata--" + iconArray.getJSONObject(i).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A download starts only when the loader is not already loading, and IconDataCallback
        // receives the response together with the loader.
        if (!iconLoader.loading) {
            // The URL joins the CDN host, /ad/, the game path and /advlist.json, so a path of
            // mygame gives .../ad/mygame/advlist.json.
            String iconUrl = new StringBuffer("https://cdn-game.example").append("/ad/").append(GameConfig.getGamePath())
                    .append("/advlist.json").toString();
            LogUtil.log("ad", "loadIconData-url--" + iconUrl);
            AppUtil.httpGet(iconUrl, new IconDataCallback(iconLoader));
        }

        String gameId = GameConfig.getGameId();

        PlatformManager.getInstance().getPlatform(PlatformType.WX).init(context, weixinAppId);

        // The caller's listener is used only through this wrapper, which is handed to the
        // permission handler below.
        final InitListenerWrapper wrapper = new InitListenerWrapper(singletonHolder, listener);
        // Static state that the permission check below reads through activity; pendingData is
        // cleared on each init.
        MpsdkNativeUtils.activity = context;
        MpsdkNativeUtils.gameId = gameId;
        MpsdkNativeUtils.pendingData = null;
        // Seeds the shared ad-report context with the device UUID, game id, a fixed number, device
        // info and an empty string.
        AdReportContext.Holder.INSTANCE.instance.init(MpsdkNativeUtils.getDeviceUUID(MpsdkNativeUtils.activity), gameId,
                777100, DeviceUtil.getDeviceInfo(context), "");

        MpsdkNativeUtils.initDeviceInfo();

        // 检测陀螺仪传感器
        GyroSensorManager gyroSensorManager = GyroSensorManager.Holder.INSTANCE.instance;
        boolean hasGyroscope = false;
        try {
            gyroSensorManager.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            gyroSensorManager.gyroscopeSensor = gyroSensorManager.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            gyroSensorManager.sensorManager.getSensorList(Sensor.TYPE_ALL);
            if (gyroSensorManager.gyroscopeSensor != null) {
                Log.i("GyroSensorMgr",
                        "gyroscopeSensor -- " + gyroSensorManager.gyroscopeSensor.getName() + "--"
                        + gyroSensorManager.gyroscopeSensor.getVendor() + "--"
                        + gyroSensorManager.gyroscopeSensor.getPower() + "--"
                        + gyroSensorManager.gyroscopeSensor.getResolution());
                hasGyroscope = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hasGyroscope) {
            Log.i("GyroSensorMgr", "\u6ca1\u6709gyroscopeSensor");
        }
        Log.i("MpsdkNativeUtils", "have gryo--" + hasGyroscope);

        // Registering needs an Application. The casts go through Object because Activity and
        // Application are unrelated classes, so in practice the application context is used. Each
        // init call registers one more tracker.
        if (context != null) {
            Application app = null;
            if (((Object) context) instanceof Application) {
                app = (Application) (Object) context;
            } else if (context.getApplicationContext() instanceof Application) {
                app = (Application) context.getApplicationContext();
            }
            if (app != null) {
                app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
            }
        }

        // Created before the version branch because both branches call grantAll or rely on it.
        MpsdkNativeUtils.permissionHandler = new PermissionRequestHandler(wrapper);

        // Below API 23 permissions are granted at install time, so all of them count as granted at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MpsdkNativeUtils.permissionHandler.grantAll();
        } else {
            // Only permissions not yet granted are requested. If none remain, grantAll runs
            // immediately; otherwise the answer arrives later through the activity's
            // onRequestPermissionsResult with PermissionRequestHandler.REQUEST_CODE.
            List<String> requestPermissions = new ArrayList<>();
            for (String permission : MpsdkNativeUtils.permissions) {
                if (ContextCompat.checkSelfPermission(MpsdkNativeUtils.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions.add(permission);
                }
            }

            if (!requestPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(MpsdkNativeUtils.activity, requestPermissions.toArray(new String[requestPermissions.size()]),
                        PermissionRequestHandler.REQUEST_CODE);
            } else {
                MpsdkNativeUtils.permissionHandler.grantAll();
            }
        }

        // Startup and the version query run right after the permission request is sent, not after
        // the user answers it.
        MpsdkNativeUtils.startup(context, new StartupCallback());

        // Passes an empty first argument and no listener, unlike getVerConfig, which passes null
        // and a listener.
        VerConfigManager.Holder.INSTANCE.instance.queryVerConfig("", gameId, null);
    }

    /**
     * 获取本地设备唯一标识
     */
    public String getLocalDeviceUUID() {
        // Uses the context from AppUtil rather than the activity stored by init.
        return MpsdkNativeUtils.getDeviceUUID(AppUtil.getContext());
    }

    /**
     * 微信app授权登录接口
     * @param context 上下文对象
     * @param listener 授权登录响应接口
     */
    public void authWX(Activity context, OnAuthListener listener) {
        LoginManager loginManager = LoginManager.getInstance();
        // The WeChat calls differ only in the callback given to requestAuth: WxOpenIdCallback
        // here, WxAuthCallback for plain login, and WxAuthWithCodeCallback, which also carries the
        // caller's code.
        PlatformManager.getInstance().requestAuth(PlatformType.WX.typeName, new WxOpenIdCallback(loginManager, listener));
    }

    /**
     * 微信app登录接口
     * @param context 上下文对象
     * @param listener 登录响应接口
     */
    public void loginWX(Activity context, OnLoginListener listener) {
        LoginManager loginManager = LoginManager.getInstance();
        PlatformManager.getInstance().requestAuth(PlatformType.WX.typeName, new WxAuthCallback(loginManager, listener));
    }

    /**
     * 微信app登录接口
     * @param context 上下文对象
     * @param code  登录code
     * @param listener 登录响应接口
     */
    public void loginWX(Activity context, String code, OnLoginListener listener) {
        LoginManager loginManager = LoginManager.getInstance();
        PlatformManager.getInstance().requestAuth(PlatformType.WX.typeName,
                new WxAuthWithCodeCallback(loginManager, code, listener));
    }

    /**
     * 游客登录接口
     * @param listener 登录响应接口
     */
    public void loginGuest(OnLoginListener listener) {
        LoginManager loginManager = LoginManager.getInstance();
        // A null listener is only logged and no request is sent.
        if (listener == null) {
            LogUtil.log("login", "onLoginListener\u672a\u8bbe\u7f6e");
        } else {
            // The query carries the game id, fixed union and source fields, the device model,
            // stored openId, IMEI, an empty sourceOpenId, Android id, oaId and MAC. Only the model
            // is URL-encoded, with the single-argument encode that uses the platform default
            // charset.
            String url = new StringBuffer("https://login.example")
                    .append("/MiniLogin/data/GetOpenIdApp.action?").append("gameId=").append(GameConfig.getGameId()).append("&")
                    .append("unionId=false").append("&").append("sourceType=mpsdk").append("&").append("sourceId=mpsdk")
                    .append("&").append("model=").append(URLEncoder.encode(Build.MODEL)).append("&").append("openId=")
                    .append(AccountProvider.AccountProviderHolder.INSTANCE.accountProvider.getOpenId()).append("&").append("imei=")
                    .append(DeviceUtil.getImei()).append("&").append("sourceOpenId=").append("&").append("androidId=")
                    .append(DeviceUtil.getAndroidId()).append("&").append("oaId=").append(MpsdkNativeUtils.oaId)
                    .append("&").append("mac=").append(DeviceUtil.getMac()).toString();
            LogUtil.log("login", "url--" + url);
            AppUtil.httpGet(url, new LoginCallback(loginManager, listener));
        }
    }

    /**
     * 权限申请结果回调接口，在activity的回调函数onRequestPermissionsResult中调用
     * @param requestCode  请求码
     * @param permissions  获取的权限
     * @param grantResults  权限授权结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MpsdkNativeUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 风控等级获取接口
     * @param gameId 游戏ID
     * @param openId 用户openID
     * @param clientIp 客户端公网IP
     * @param listener 风控等级回调接口
     */
    public void checkUserRiskLevel(String gameId, String openId, String clientIp, OnCheckUserRiskLevelListener listener) {
        VerConfigManager.Holder.INSTANCE.instance.checkRiskLevel(gameId, openId, clientIp, listener);
    }

    /**
     * 检测是否新用户
     * @return 返回true，则是新用户，否则非新用户
     */
    public boolean isNewUser() {
        // True only for a non-empty openId whose lastLoginTime is still 0. An account without an
        // openId gives false whatever its time, and a null account from getAccount would throw
        // here.
        Account userinfo = AccountProvider.AccountProviderHolder.INSTANCE.accountProvider.getAccount();
        String openId = userinfo.getOpenId();
        long lastLoginTime = userinfo.getLastLoginTime();
        return (openId != null && !openId.isEmpty() && lastLoginTime == 0);
    }

    /**
     * 设置是否开启日志
     */
    public void setEnableLog(boolean enabled) {
        // Static flag, so it switches LogUtil output for the whole process.
        LogUtil.enabled = enabled;
    }

    /**
     * 获取游戏ID
     */
    public String getGameId() {
        return GameConfig.getGameId();
    }

    /**
     * 获取游戏路径名称
     * @return 游戏路径名称
     */
    public String getGamePath() {
        return GameConfig.getGamePath();
    }

    /**
     * 获取微信AppId
     */
    public String getWXAppId() {
        // Each config getter returns the empty fallback only when the config object is missing; a
        // loaded config passes its field through as stored.
        return GameConfig.getConfig() == null ? "" : GameConfig.getConfig().wxAppId;
    }

    /**
     * 获取支付宝AppId
     */
    public String getAlipayAppId() {
        return GameConfig.getConfig() == null ? "" : GameConfig.getConfig().alipayAppId;
    }

    /**
     * 获取BuglyId
     */
    public String getBuglyAppId() {
        return GameConfig.getConfig() == null ? "" : GameConfig.getConfig().buglyAppId;
    }

    /**
     * 获取实时广告平台
     */
    public String getActReportPF() {
        return GameConfig.getConfig() == null ? "" : GameConfig.getConfig().actReportPF;
    }

    /**
     * 获取上报平台应用类型
     */
    public String getActReportPFType() {
        return GameConfig.getConfig() == null ? "" : GameConfig.getConfig().actReportPFType;
    }

    /**
     * 获取强制配置网址
     */
    public String getForceConfigUrl() {
        return GameConfig.getConfig() == null ? "" : GameConfig.getConfig().forceConfigUrl;
    }

    /**
     * 获取配置对应的JSONObject实例
     */
    public JSONObject getMpConfigJsonObj() {
        return GameConfig.getConfig() == null ? null : GameConfig.getConfig().configJson;
    }



    /**
     * 获取开启状态
     * @param gameId  标识当前渠道的ID
     * @param listener 开启状态获取监听接口
     */
    public void getOpenStatus(String gameId, OnOpenStatusListener listener) {
        VerConfigManager.Holder.INSTANCE.instance.queryOpenStatus(gameId, false, listener);
    }

    /**
     * 获取版本配置信息
     * @param listener ver配置获取监听接口
     */
    public void getVerConfig(OnVerControllerListener listener) {
        // Unlike the query in init, this one passes a listener, so the result reaches the caller.
        VerConfigManager.Holder.INSTANCE.instance.queryVerConfig(null, GameConfig.getGameId(), listener);
    }

    /**
     * 获取广告信息
     * @param ecpmObj  广告信息对象
     * @return 返回JSONObject对象
     */
    public JSONObject getAdInfo(Object ecpmObj) {
        // reportAdColseEvent reads platform, appname, packagename and desc from this same parser's
        // result.
        return AdInfoParser.parseAdInfo(ecpmObj);
    }

    /**
     * 广告关闭点击事件上报
     *
     * @param gameId      游戏ID
     * @param openId      用户openID
     * @param platform    广告平台
     * @param mainId      主ID
     * @param subId       子ID
     * @param adInfo      广告信息对象
     * @param isClickAd   是否点击广告(true or false)
     */
    public void reportAdColseEvent(String gameId, String openId, String platform, String mainId, String subId, Object adInfo, boolean isClickAd) {
        // ReportEventTask starts on every call, before and regardless of the argument checks
        // below.
        AdReportContext reportContext = AdReportContext.Holder.INSTANCE.instance;
        new ReportEventTask(reportContext, gameId, openId).start();
        // The census report needs non-empty game and open ids and a non-null adInfo. packagename
        // must be present and non-null in the parsed JSON, while the other fields default to empty
        // strings.
        if (gameId != null && !gameId.isEmpty() && openId != null && !openId.isEmpty()) {
            if (adInfo == null) {
                Log.e("Report",
                        "mpsdk--reportAdContentCensusEvent---\u5e94\u7528\u4fe1\u606f\u4e0d\u5168,\u65e0\u6cd5\u63d0\u4ea4");
            } else {
                try {
                    JSONObject object = AdInfoParser.parseAdInfo(adInfo);
                    if (object != null && object.has("packagename") && !object.isNull("packagename")) {
                        String adPlatform = object.has("platform") ? object.getString("platform") : "";
                        String appName = object.has("appname") ? object.getString("appname") : "";
                        String packageName = object.has("packagename") ? object.getString("packagename") : "";
                        String adDesc = object.has("desc") ? object.getString("desc") : "";
                        // isClickAd true is sent as 1 and false as 0.
                        String clickFlag = isClickAd ? "1" : "0";
                        // Free-text fields are URL-encoded, while gameId, openId, mainId and subId
                        // are appended as given. companyname is always empty.
                        StringBuffer buffer = new StringBuffer("https://log-ad.example/MiniGameLog/log/adContentCensus.action?")
                                .append("gameid=").append(gameId).append("&").append("userid=").append(openId).append("&")
                                .append("platform=").append(URLEncoder.encode(adPlatform)).append("&").append("appname=")
                                .append(URLEncoder.encode(appName)).append("&").append("mainid=").append(mainId).append("&")
                                .append("subid=").append(subId).append("&").append("packagename=")
                                .append(URLEncoder.encode(packageName)).append("&").append("desc=")
                                .append(URLEncoder.encode(adDesc)).append("&").append("companyname=").append("").append("&")
                                .append("isclickad=").append(clickFlag);
                        Log.i("Report",
                                "mpsdk--reportAdContentCensusEvent---gameid: " + gameId + ", userid = " + openId
                                + ", platform = " + adPlatform + ", appname = " + appName + ", mainid = " + mainId
                                + " , subid=" + subId + ",packagename=" + packageName + ",desc=" + adDesc
                                + ",isclickad=" + isClickAd);
                        AppUtil.httpGet(buffer.toString(), new LogReportCallback());
                    } else {
                        Log.i("Report", "mpsdk--reportAdContentCensusEvent---pkginfo is null. ");
                    }
                } catch (JSONException | NullPointerException | ClassCastException | IndexOutOfBoundsException
                        | IllegalStateException | SecurityException e) {
                    // Any of the listed exceptions from parsing or building the request ends the
                    // report after a stack trace.
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("Report",
                    "mpsdk--reportAdContentCensusEvent---\u8bf7\u5148\u8d4b\u503c\u53d8\u91cf\u540e\u518d\u4e0a\u62a5");
        }
    }

    /**
     * 查询广告任务
     *
     * @param id 任务ID
     */
    public AdTaskInfo queryAdTaskInfo(String id) {
        // Result codes: 400 missing id, 202 another query in progress, 404 no stored task, 200 new
        // apps found, 204 none yet, 410 expired and removed.
        AdTaskState taskState = AdTaskState.Holder.INSTANCE.instance;
        AdTaskInfo taskInfo = new AdTaskInfo();
        if (id == null || id.isEmpty()) {
            Log.i("AdTaskMgr", "task id is null.");
            taskInfo.setCode(400);
        } else {
            taskInfo.setId(id);
            // queryingTaskId works as a busy flag. It is set here and cleared on each normal exit
            // below, and the 202 branch never touches it.
            if (taskState.queryingTaskId == null || taskState.queryingTaskId.isEmpty()) {
                taskState.queryingTaskId = id;

                SharedPreferences preferences = SpManager.SpManagerHolder.INSTANCE.manager.preferences;
                // The key is MPADTASK plus the id, as written by getAdTaskId.
                if (preferences == null || !preferences.contains("MPADTASK" + id)) {
                    taskInfo.setCode(404);
                    taskState.queryingTaskId = null;
                } else {
                    Map<String, String> installedApps = null;
                    // The id is the millisecond timestamp from getAdTaskId, so the window runs
                    // from the id to 28,800,000 ms later; id 1000 gives an expiry of 28801000. A
                    // non-numeric id makes Long.valueOf throw NumberFormatException.
                    long taskIdLong = Long.valueOf(id);
                    // 任务有效期为8小时
                    long expiredTaskTime = taskIdLong + 28800000L;
                    try {
                        // Maps non-system packages whose first install time falls inside the
                        // window, both ends included, to their labels. Any failure is ignored and
                        // leaves the map null or partly filled.
                        PackageManager packageManager = AppUtil.getContext().getPackageManager();
                        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
                        installedApps = new HashMap<>();
                        for (int i = 0; i < packageInfoList.size(); i++) {
                            PackageInfo pi = packageInfoList.get(i);
                            //判断是否为非系统预装的应用程序
                            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                //添加任务期间安装的应用程序
                                if (pi.firstInstallTime >= taskIdLong && pi.firstInstallTime <= expiredTaskTime) {
                                    installedApps.put(pi.packageName, pi.applicationInfo.loadLabel(packageManager).toString());
                                }
                            }
                        }
                    } catch (Exception | Error e) {
                    }

                    if (installedApps != null && !installedApps.isEmpty()) {
                        //获取任务创建时已安装的应用列表
                        Object taskData = SpManager.SpManagerHolder.INSTANCE.manager.getValue("MPADTASK" + id, "");
                        // The stored value is a JSON array of packages present at task start.
                        // Empty or unparsable data leaves appList null, so every package in the
                        // window counts.
                        List appList = null;
                        if (taskData != null) {
                            String data = taskData.toString();
                            if (data != null && !data.isEmpty()) {
                                try {
                                    appList = AppUtil.fromJson(data, null);
                                } catch (Exception e) {
                                    appList = null;
                                }
                            }
                        }
                        ArrayList<AppInfo> trueAppList = new ArrayList<AppInfo>();
                        // Packages recorded at task start are skipped; each remaining one becomes
                        // an AppInfo with its label.
                        for (String packageName : installedApps.keySet()) {
                            if (appList != null && !appList.isEmpty()) {
                                if (appList.contains(packageName)) {
                                    continue;
                                }
                            }
                            AppInfo appInfo = new AppInfo();
                            appInfo.appName = installedApps.get(packageName);
                            appInfo.packageName = packageName;
                            trueAppList.add(appInfo);
                        }
                        // The task is removed only on success or expiry. 204 keeps it stored so it
                        // can be queried again.
                        if (trueAppList.isEmpty()) {
                            //任务是否过期
                            if (expiredTaskTime <= System.currentTimeMillis()) {
                                //task过期，按异常结束处理
                                SpManager.SpManagerHolder.INSTANCE.manager.removeAdTask(id);
                                taskInfo.setCode(410);
                            } else {
                                taskInfo.setCode(204);
                            }
                        } else {
                            taskInfo.setCode(200);
                            taskInfo.setAppList(trueAppList);
                            SpManager.SpManagerHolder.INSTANCE.manager.removeAdTask(id);
                        }

                        taskState.queryingTaskId = null;
                    } else {
                        //task任务长时间无新应用安装，认为任务异常，task过期
                        if (expiredTaskTime <= System.currentTimeMillis()) {
                            SpManager.SpManagerHolder.INSTANCE.manager.removeAdTask(id);
                            taskInfo.setCode(410);
                            taskState.queryingTaskId = null;
                        } else {
                            taskInfo.setCode(204);
                            taskState.queryingTaskId = null;
                        }
                    }
                }
            } else {
                taskInfo.setCode(202);
            }
        }
        return taskInfo;
    }


    /**
     * 获取用户taskId
     *
     * @return 用户TaskID
     */
    public String getAdTaskId() {
        // Reuses currentId while the task state is not expired; otherwise it starts a new task
        // whose id is the current time in milliseconds.
        AdTaskState taskState = AdTaskState.Holder.INSTANCE.instance;
        if (!taskState.isExpired()) {
            return "" + taskState.currentId;
        } else {
            long taskId = System.currentTimeMillis();
            taskState.currentId = "" + taskId;
            List<String> appList = null;
            //记录拉起任务时已安装的应用
            try {
                // Snapshot of non-system packages at task start, which queryAdTaskInfo later
                // excludes. A failure leaves the list null or partly filled.
                List<PackageInfo> packageInfoList = AppUtil.getContext().getPackageManager().getInstalledPackages(0);
                appList = new ArrayList<>();
                for (int i = 0; i < packageInfoList.size(); i++) {
                    PackageInfo pi = packageInfoList.get(i);
                    //判断是否为非系统预装的应用程序
                    if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        //添加自己已经安装的应用程序
                        appList.add(pi.packageName);
                    }
                }
            } catch (Exception | Error e) {
            }
            // An empty or failed snapshot stores an empty string, which queryAdTaskInfo reads as
            // no exclusions.
            String data = "";
            if (appList != null && !appList.isEmpty()) {
                JSONArray jsonArray = new JSONArray(appList);
                data = jsonArray.toString();
            }
            // Stored under MPADTASK plus the id so queryAdTaskInfo can find it.
            SpManager.SpManagerHolder.INSTANCE.manager.putValue("MPADTASK" + taskId, data);
            return "" + taskId;
        }
    }

    /**
     * 获取设备是否有SIM卡
     *
     * @param gameId 游戏ID
     * @param tag    获取SIM渠道标记
     * @return 有sim卡 or 无sim卡
     */
    public boolean hasSimCard(String gameId, String tag) {
        // Reports the tag with a fixed 0 on every call before reading the SIM state.
        ReportStatistics.report(gameId, tag, "0");
        return DeviceUtil.hasSimCard();
    }

    /**
     * 获取当前账号信息
     *
     * @return 账号信息
     */
    public Account getAccount() {
        return AccountProvider.AccountProviderHolder.INSTANCE.accountProvider.getAccount();
    }

    /**
     * 转化商将app安装上报成功事件
     * @param gameId 游戏ID
     * @param openId 用户openID
     * @param scene 转化场景事件
     * @param time　当前时间
     */
    public void reportTransformActive(String gameId, String openId, int scene, long time) {
        AdReportContext reportContext = AdReportContext.Holder.INSTANCE.instance;
        Log.d("Report", "report transform active scene = " + scene);
        // Needs a scene from 1 to 3 and non-null ids. Both ids are saved on the shared context
        // before the report, which passes -1 as its fourth argument.
        if (scene >= TRANSFORM_ACTIVE_SCENE_START && scene <= TRANSFORM_ACTIVE_SCENE_VIDEO_END) {
            if (gameId != null && openId != null) {
                reportContext.openId = openId;
                reportContext.gameId = gameId;
                reportContext.reportTransform(gameId, openId, time, -1, scene);
            } else {
                Log.d("Report", "report transform active params is error");
            }
        } else {
            Log.d("Report", "report transform active scene is not exist");
        }
    }


    /**
     *  转化商游戏app角色达到等级上报
     * @param gameId 游戏ID
     * @param openId 用户openID
     * @param level 角色级别
     */
    public void reportTransformLevel(String gameId, String openId, int level) {
        AdReportContext.Holder.INSTANCE.instance.reportTransformLevel(gameId, openId, level);
    }

    /**
     * 转化商游戏app首日次日留存事件上报
     * @param gameId 游戏ID
     * @param openId 用户openID
     * @param time  当前时间
     */
    public void reportTransformNextDayRetention(String gameId, String openId, long time) {
        AdReportContext reportContext = AdReportContext.Holder.INSTANCE.instance;
        // Only gameId is saved on the context here, while the active and video reports also save
        // openId.
        if (gameId != null && openId != null) {
            reportContext.gameId = gameId;
            int eventType;
            // The first day is checked first. Event 8 is sent for the second day and 9 for the
            // third, and 6 for the first day or any later day, so a time on day four gives 6.
            if (!reportContext.isFirstDay(time)) {
                if (reportContext.isSecondDay(time)) {
                    eventType = 8;
                } else if (reportContext.isThirdDay(time)) {
                    eventType = 9;
                } else {
                    eventType = 6;
                }
            } else {
                eventType = 6;
            }
            reportContext.reportTransform(gameId, openId, time, -1, eventType);
        } else {
            Log.d("Report", "report transform stay day retention params is error");
        }
    }


    /**
     * 转化商广告观看激活结果上报事件
     * @param gameId 游戏ID
     * @param openId 用户openID
     * @param time  当前时间
     */
    public void reportTransformWatchVideo(String gameId, String openId, long time) {
        AdReportContext reportContext = AdReportContext.Holder.INSTANCE.instance;
        if (gameId != null && openId != null) {
            reportContext.openId = openId;
            reportContext.gameId = gameId;
            // Sends the fixed event 85 with -1 through reportVideoTransform rather than
            // reportTransform.
            reportContext.reportVideoTransform(gameId, openId, time, -1, 85);
        } else {
            Log.d("Report", "report transform watch video params is error");
        }
    }

    /**
     * 业务数据、事件数据上报接口
     *
     * @param eventTypeId 事件id
     * @param subTypeId   子事件id
     * @param eventJson   事件参数JSON
     */
    public void reportEvent(int eventTypeId, String subTypeId, String eventJson) {
        EventReporter.Holder.INSTANCE.instance.reportEvent(eventTypeId, subTypeId, eventJson);
    }

    /**
     * 业务事件上报接口
     * @param gameId     游戏ID
     * @param openId     用户openID
     * @param eventTypeId 事件类型
     * @param venderId   事件渠道ID
     * @param dataJson   数据描述(JSON 格式字符串)
     */
    public void reportEventWithOpenId(String gameId, String openId, int eventTypeId, String venderId, String dataJson) {
        EventReporter.Holder.INSTANCE.instance.reportEventWithOpenId(gameId, openId, eventTypeId, venderId, dataJson);
    }
}
