/*
 * Serves as the callback of LoginStatusHelper.doLoginStatus. Its constructor does not keep the
 * helper it is given, and a failed report is logged without a retry.
 */
package app.login;

import app.ad.info.LogUtil;

/**
 * Only logs the login status answer.
 */
public class LoginStatusCallback implements app.ad.info.ReportCallback {
    public LoginStatusCallback(LoginStatusHelper helper) {
    }

    @Override
    public void onSuccess(String body) {
        LogUtil.log("login", "loginStatus--" + body);
    }

    @Override
    public void onError(String msg) {
        LogUtil.log("login", "loginStatus-error--" + msg);
    }
}
