/*
 * Routes the login reply like LoginCallback, but also carries an extra string captured at
 * construction, which goes with the body to LoginManager.handleLoginResponse. A request error
 * reaches the listener with the generic fail code before it is logged.
 */
package app.login;

import app.ad.info.LogUtil;

import com.talretia.game.mpsdk.base.MpsdkApi;
import com.talretia.game.mpsdk.base.OnLoginListener;

public class LoginTokenCallback implements app.ad.info.ReportCallback {

    public final LoginManager loginManager;

    public final OnLoginListener listener;

    public final String extra;

    public LoginTokenCallback(LoginManager loginManager, String extra, OnLoginListener onLoginListener) {
        this.loginManager = loginManager;
        this.extra = extra;
        this.listener = onLoginListener;
    }

    @Override
    public void onError(String msg) {
        this.listener.onError(MpsdkApi.MP_CALLBACK_CODE_FAIL, msg);
        LogUtil.log("login", "error--" + msg);
    }

    @Override
    public void onSuccess(String body) {
        LoginManager.handleLoginResponse(this.loginManager, body, this.extra, this.listener);
    }
}
