/*
 * Parses the server's open id reply for the auth flow started in WxOpenIdCallback. An empty body,
 * bad JSON, or a missing or empty openid each end in one listener.onError with its own code.
 * Otherwise the listener gets the open id and both tokens through onSuccess, and then
 * LoginManager.fetchUserInfo loads the profile, which UserInfoCallback reports to the same
 * listener.
 */
package app.login;

import app.ad.info.AppUtil;
import app.ad.info.LogUtil;

import com.talretia.game.mpsdk.base.MpsdkApi;
import com.talretia.game.mpsdk.base.OnAuthListener;

import java.util.Map;

public class WxTokenCallback implements app.ad.info.ReportCallback {

    public final LoginManager loginManager;

    public final OnAuthListener listener;

    public WxTokenCallback(LoginManager loginManager, OnAuthListener onAuthListener) {
        this.loginManager = loginManager;
        this.listener = onAuthListener;
    }

    @Override
    public void onError(String msg) {
        this.listener.onError(MpsdkApi.MP_CALLBACK_CODE_FAIL, msg);
        LogUtil.log("login", "error--" + msg);
    }

    @Override
    public void onSuccess(String body) {
        if (loginManager == null) {
            throw new NullPointerException();
        } else {
            LogUtil.log("login", "response--" + body);
            if (body == null || body.isEmpty()) {
                listener.onError(MpsdkApi.MP_CALLBACK_CODE_ERROR_RESPONSE_IS_NULL, "response is null");
                LogUtil.log("login", "fail, response is null.");
                return;
            }
            Map result;
            try {
                // Only an IllegalArgumentException from parsing becomes the JSON error code, with
                // the exception message as the error message.
                result = AppUtil.fromJson(body, null);
            } catch (IllegalArgumentException e) {
                listener.onError(MpsdkApi.MP_CALLBACK_CODE_ERROR_JSON, e.getMessage());
                return;
            }
            // An openid that is present but empty counts as missing.
            if (result.get("openid") == null || result.get("openid").toString().isEmpty()) {
                // The error code is "S" plus the server's "error" value, or "C407" when there is none.
                Object error = result.get("error");
                listener.onError(error == null ? MpsdkApi.MP_CALLBACK_CODE_ERROR_RES_OPENID_IS_NULL : "S" + error, "openid is null");
                LogUtil.log("login", "fail, openid is null.");
                return;
            }
            String openId = result.get("openid").toString();
            // The tokens are read only after openid has passed the check above.
            String accessToken = result.get("access_token").toString();
            String refreshToken = result.get("refresh_token").toString();
            LogUtil.log("login", "success, openId=" + openId);
            // Success is reported before the user info request starts, so the listener's onSuccess
            // always comes before any onGetUserInfo from this flow.
            listener.onSuccess(openId, accessToken, refreshToken);
            loginManager.fetchUserInfo(openId, accessToken, new UserInfoCallback(loginManager, listener));
        }
    }
}
