package app.login;

import app.auth.AuthListener;

import com.talretia.game.mpsdk.base.OnLoginListener;

/**
 * Same as WxAuthCallback, except that the extra string from the constructor is passed to
 * loginWithWxCode together with the auth code.
 */
public class WxAuthWithCodeCallback implements AuthListener {

    public final LoginManager loginManager;

    public final OnLoginListener listener;

    public final String extra;

    /**
     * Argument order differs from the fields: the extra comes before the listener.
     */
    public WxAuthWithCodeCallback(LoginManager loginManager, String str, OnLoginListener onLoginListener) {
        this.loginManager = loginManager;
        this.extra = str;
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
    public void onError(String str, String str2) {
        this.listener.onError(str, str2);
    }

    @Override
    public void onAuthCode(String str) {
        LoginManager.loginWithWxCode(this.loginManager, str, this.extra, this.listener);
    }
}
