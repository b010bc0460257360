/*
 * Turns an auth code into an open id request. onAuthCode builds a GET URL for the login server and
 * hands the reply to WxTokenCallback, which reports to the same auth listener. Cancel, denial and
 * errors skip the request and go straight to the listener. An empty code or a missing listener
 * ends the call with only a log line, so no listener callback follows.
 */
package app.login;

import android.os.Build;

import sdk.core.lib.impl.util.GameConfig;
import app.ad.info.AppUtil;
import sdk.core.lib.impl.util.DeviceUtil;
import app.ad.info.LogUtil;
import app.auth.AuthListener;

import com.talretia.game.mpsdk.base.OnAuthListener;
import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

import java.net.URLEncoder;

public class WxOpenIdCallback implements AuthListener {

    public final LoginManager loginManager;

    public final OnAuthListener listener;

    public WxOpenIdCallback(LoginManager loginManager, OnAuthListener onAuthListener) {
        this.loginManager = loginManager;
        this.listener = onAuthListener;
    }

    @Override
    public void onCancel() {
        this.listener.onCancel();
    }

    @Override
    public void onDenied() {
        this.listener.onDenied();
    }

    @Override
    public void onError(String code, String msg) {
        this.listener.onError(code, msg);
    }

    @Override
    public void onAuthCode(String code) {
        if (loginManager == null) {
            throw new NullPointerException();
        } else if (code == null || code.isEmpty()) {
            LogUtil.log("login", "authWithWXCode code is null");
        } else if (listener == null) {
            LogUtil.log("login", "onAuthListener未设置");
        } else {
            StringBuffer stringBuffer = new StringBuffer("https://login.example");
            // Parameters go in a fixed order that ends in an open "oaId=", so the oaId value
            // appended below must come right after; sourceOpenId is sent empty and the device
            // model is URL-encoded.
            stringBuffer.append("/MiniLogin/data/GetWxOPlatId.action?").append("gameId=").append(GameConfig.getGameId()).append("&")
                    .append("code=").append(code).append("&").append("sourceType=").append("mpsdk").append("&")
                    .append("sourceId=").append("mpsdk").append("&").append("model=").append(URLEncoder.encode(Build.MODEL)).append("&")
                    .append("imei=").append(DeviceUtil.getImei()).append("&").append("sourceOpenId=").append("&")
                    .append("androidId=").append(DeviceUtil.getAndroidId()).append("&").append("oaId=");
            // The URL is sent only when the holder instance exists; otherwise a
            // NullPointerException is thrown and no request goes out.
            if (SingletonHolder.getInstance() != null) {
                stringBuffer.append(MpsdkNativeUtils.oaId).append("&").append("mac=").append(DeviceUtil.getMac());
                String url = stringBuffer.toString();
                LogUtil.log("login", "url--" + url);
                AppUtil.httpGet(url, new WxTokenCallback(loginManager, listener));
                return;
            }
            throw new NullPointerException();
        }
    }
}
