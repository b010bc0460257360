/*
 * Turns a login server's answer into a stored account plus the calls that follow a login. It also
 * sends the WeChat code login and the profile request. loginWithWxCode builds the GET and picks
 * its callback by whether an extra is given. handleLoginResponse checks the body and serializes
 * the Account into SpManager under user_account. It then starts the delivery check, the ad tag
 * fetch, a login status thread, an optional profile fetch and the risk check. The manager is one
 * eager instance shared through getInstance.
 */
package app.login;

import android.os.Build;
import android.util.Base64;

import app.account.UserInfoListener;
import app.ad.info.AppUtil;
import app.ad.info.LogUtil;
import app.ad.info.ReportCallback;
import app.ad.info.SpManager;

import com.talretia.game.mpsdk.base.Account;
import com.talretia.game.mpsdk.base.MpsdkApi;
import com.talretia.game.mpsdk.base.OnLoginListener;
import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.lib.impl.service.login.VerConfigManager;
import sdk.core.lib.impl.util.DeviceUtil;
import sdk.core.lib.impl.util.GameConfig;

/**
 * Handles the login server's answers: stores the account and runs what follows a login.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * An empty body is C405, one that is not JSON C401 and one without an open id C407. Otherwise
     * the account is stored, the delivery check, ad tag and login status are asked, and the risk
     * check decides between onSuccess and onError.
     */
    public static void handleLoginResponse(LoginManager loginManager, String body, String extra, OnLoginListener listener) {
        LogUtil.log("login", "response--" + body + ", extra--" + extra);
        // Null and empty bodies are treated alike, and nothing is stored.
        if (body == null || body.isEmpty()) {
            listener.onError(MpsdkApi.MP_CALLBACK_CODE_ERROR_RESPONSE_IS_NULL, "response is null");
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            listener.onError(MpsdkApi.MP_CALLBACK_CODE_ERROR_JSON, e.getMessage());
            return;
        }
        // optString returns "" both for a missing key and for an empty value, so either one stops
        // the login here.
        String openId = json.optString("openId");
        if (openId.isEmpty()) {
            listener.onError(MpsdkApi.MP_CALLBACK_CODE_ERROR_RES_OPENID_IS_NULL, "openid is null");
            return;
        }
        // Every field is read with optString, so absent fields become "" rather than null.
        Account account = new Account();
        account.setOpenId(openId);
        account.setUnionId(json.optString("unionId"));
        account.setCreateTime(json.optString("createTime"));
        account.setLastLoginTime(json.optString("lastLoginTime"));
        account.setShareTime(json.optString("shareTime"));
        account.setSourceType(json.optString("sourceType"));
        account.setSourceId(json.optString("sourceId"));
        account.setSourceOpenId(json.optString("sourceOpenId"));
        account.setIp(json.optString("ip"));
        account.setAdTag(json.optString("adTag"));
        account.setUserAttr(json.optString("userAttr"));
        account.getSid();
        // The Account is written with Java serialization and then Base64, so SpManager keeps it as
        // text; AdReportContext's day checks read it back through getUserAccount. A write failure
        // is only printed, and the login continues without a stored account.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(account);
            out.close();
            SpManager.SpManagerHolder.INSTANCE.manager.putValue("user_account",
                    Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
        AccountProvider accountProvider = AccountProvider.AccountProviderHolder.INSTANCE.accountProvider;
        accountProvider.checkDeliveryUser(new NoopAdCallback(accountProvider));
        accountProvider.fetchAdTag();
        // The status report runs on its own thread and is not awaited.
        new Thread(new LoginStatusTask(loginManager)).start();
        // The profile is fetched only when the answer carries an access token; this request is
        // sent while the risk check is still running.
        String accessToken = json.optString("access_token");
        if (!accessToken.isEmpty()) {
            loginManager.fetchUserInfo(openId, accessToken, new OpenIdUserInfoCallback(loginManager, listener, openId));
        }
        // The risk check takes the game id from GameConfig and an empty third argument.
        VerConfigManager.Holder.INSTANCE.instance.checkRiskLevel(GameConfig.getGameId(), openId, "",
                new RiskLevelCallback(loginManager, listener, account));
    }

    /**
     * Logs in with a WeChat code; the extra, where there is one, goes along with the request.
     */
    public static void loginWithWxCode(LoginManager loginManager, String code, String extra, OnLoginListener listener) {
        // Only model and extra are URL-encoded; code and the device ids are appended as given. A
        // null extra becomes an empty parameter.
        String url = "https://login.example/MiniLogin/data/GetOpenIdWx.action?gameId=" + GameConfig.getGameId()
                + "&code=" + code + "&extra=" + (extra == null ? "" : URLEncoder.encode(extra)) + "&model="
                + URLEncoder.encode(Build.MODEL) + "&imei=" + DeviceUtil.getImei() + "&androidId="
                + DeviceUtil.getAndroidId() + "&oaId=" + MpsdkNativeUtils.oaId + "&mac=" + DeviceUtil.getMac();
        LogUtil.log("login", "url--" + url);
        // A null extra selects LoginCallback; any other extra, "" included, selects
        // LoginTokenCallback with the extra.
        AppUtil.httpGet(url, extra == null ? new LoginCallback(loginManager, listener)
                : new LoginTokenCallback(loginManager, extra, listener));
    }

    public void fetchUserInfo(String openId, String accessToken, final UserInfoListener listener) {
        String url = "https://login.example/MiniLogin/data/GetWxUserInfo.action?openId=" + openId + "&accessToken="
                + accessToken;
        AppUtil.httpGet(url, new ReportCallback() {
            @Override
            public void onSuccess(String body) {
                LogUtil.log("login", "userInfo--" + body);
                try {
                    JSONObject json = new JSONObject(body);
                    // A nickname key marks success. Otherwise the error code is "S" plus the error
                    // field, so {"error":40001,"errmsg":"bad"} gives "S40001" and "bad".
                    if (json.has("nickname")) {
                        listener.onSuccess(json.getString("nickname"), json.optString("headimgurl"), json.optString("sex"));
                    } else {
                        listener.onError("S" + json.optString("error"), json.optString("errmsg"));
                    }
                } catch (JSONException e) {
                    // The same code that handleLoginResponse uses for a body that is not JSON.
                    listener.onError(MpsdkApi.MP_CALLBACK_CODE_ERROR_JSON, e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // A transport failure or a non-2xx status becomes MP_CALLBACK_CODE_FAIL with
                // httpGet's message, for example "http status 500".
                listener.onError(MpsdkApi.MP_CALLBACK_CODE_FAIL, msg);
            }
        });
    }
}
