/*
 * Forwards like WxAuthCallback, except that the extra string given at construction goes with the
 * auth code to LoginManager.loginWithWxCode. Cancel, denial and errors reach the login listener
 * unchanged, with the error code and message kept as received.
 */
package app.login;

import app.auth.AuthListener;

import com.talretia.game.mpsdk.base.OnLoginListener;

public class WxAuthWithCodeCallback implements AuthListener {

    public final LoginManager loginManager;

    public final OnLoginListener listener;

    public final String extra;

    public WxAuthWithCodeCallback(LoginManager loginManager, String extra, OnLoginListener onLoginListener) {
        this.loginManager = loginManager;
        this.extra = extra;
        this.listener = onLoginListener;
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
        LoginManager.loginWithWxCode(this.loginManager, code, this.extra, this.listener);
    }
}
