/*
 * Forwards a user-info result to the login listener, always tagged with the open id captured at
 * construction. On error the open id is still delivered with nickname, avatar URL and sex all
 * null, so the listener is called once in either case.
 */
package app.login;

import app.account.UserInfoListener;

import com.talretia.game.mpsdk.base.OnLoginListener;

public class OpenIdUserInfoCallback implements UserInfoListener {

    public final OnLoginListener listener;

    public final String openId;

    public OpenIdUserInfoCallback(LoginManager loginManager, OnLoginListener onLoginListener, String openId) {
        this.listener = onLoginListener;
        this.openId = openId;
    }

    @Override
    public void onError(String code, String msg) {
        this.listener.onGetUserInfo(this.openId, null, null, null);
    }

    @Override
    public void onSuccess(String nickName, String headImgUrl, String sex) {
        this.listener.onGetUserInfo(this.openId, nickName, headImgUrl, sex);
    }
}
