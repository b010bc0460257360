/*
 * Bridges a Wx authorization to the login listener. Cancel, denial and errors pass straight
 * through, and an auth code is exchanged by LoginManager.loginWithWxCode with a null extra value.
 */
package app.login;

import app.auth.AuthListener;

import com.talretia.game.mpsdk.base.OnLoginListener;

public class WxAuthCallback implements AuthListener {

    public final LoginManager loginManager;

    public final OnLoginListener listener;

    public WxAuthCallback(LoginManager loginManager, OnLoginListener onLoginListener) {
        this.loginManager = loginManager;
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
        LoginManager.loginWithWxCode(this.loginManager, code, null, this.listener);
    }
}
