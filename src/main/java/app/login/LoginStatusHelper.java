/*
 * Each doLoginStatus call sends one GET on its own thread, with the game id from GameConfig and
 * status written as true or false. The answer goes to the given callback, and the shared instance
 * lives in LoginStatusHelperHolder.
 */
package app.login;

import app.ad.info.AppUtil;

import sdk.core.lib.impl.util.GameConfig;

/**
 * Tells the login server that an open id has logged in.
 */
public class LoginStatusHelper {

    public enum LoginStatusHelperHolder {
        INSTANCE;
        public LoginStatusHelper helper = new LoginStatusHelper();
    }

    public void doLoginStatus(String openId, boolean status, LoginStatusCallback callback) {
        AppUtil.httpGet("https://login.example/MiniLogin/data/LoginStatus.action?gameId=" + GameConfig.getGameId()
                + "&openId=" + openId + "&status=" + status, callback);
    }
}
