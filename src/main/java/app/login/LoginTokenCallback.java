package app.login;

import app.ad.info.LogUtil;

import com.talretia.game.mpsdk.base.OnLoginListener;

/**
 * Like LoginCallback, but the extra string from the constructor is passed to handleLoginResponse.
 * Errors are still reported as "C400".
 */
public class LoginTokenCallback implements app.ad.info.ReportCallback {

    public final LoginManager loginManager;

    public final OnLoginListener listener;

    public final String extra;

    public LoginTokenCallback(LoginManager loginManager, String str, OnLoginListener onLoginListener) {
        this.loginManager = loginManager;
        this.extra = str;
        this.listener = onLoginListener;
    }

    @Override
    public void onError(String str) {
        this.listener.onError("C400", str);
        LogUtil.log("login", "error--" + str);
    }

    @Override
    public void onSuccess(String str) {
        LoginManager.handleLoginResponse(this.loginManager, str, this.extra, this.listener);
    }
}
