/*
 * Routes the reply to the login request. A request error goes to the login listener with the
 * generic fail code and is then logged; any body goes to LoginManager.handleLoginResponse with a
 * null extra value.
 */
package app.login;

import app.ad.info.LogUtil;

import com.talretia.game.mpsdk.base.MpsdkApi;
import com.talretia.game.mpsdk.base.OnLoginListener;

public class LoginCallback implements app.ad.info.ReportCallback {

    public final LoginManager loginManager;

    public final OnLoginListener loginListener;

    public LoginCallback(LoginManager loginManager, OnLoginListener onLoginListener) {
        this.loginManager = loginManager;
        this.loginListener = onLoginListener;
    }

    @Override
    public void onError(String msg) {
        this.loginListener.onError(MpsdkApi.MP_CALLBACK_CODE_FAIL, msg);
        LogUtil.log("login", "error--" + msg);
    }

    @Override
    public void onSuccess(String body) {
        LoginManager.handleLoginResponse(this.loginManager, body, null, this.loginListener);
    }
}
