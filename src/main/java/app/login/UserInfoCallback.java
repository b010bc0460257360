/*
 * Passes a user-info result to the auth listener. Success forwards nickname, avatar URL and sex,
 * while an error calls the same method with all three null and drops the error code and message.
 */
package app.login;

import app.account.UserInfoListener;

import com.talretia.game.mpsdk.base.OnAuthListener;

public class UserInfoCallback implements UserInfoListener {

    public final OnAuthListener listener;

    public UserInfoCallback(LoginManager loginManager, OnAuthListener onAuthListener) {
        this.listener = onAuthListener;
    }

    @Override
    public void onError(String code, String msg) {
        this.listener.onGetUserInfo(null, null, null);
    }

    @Override
    public void onSuccess(String nickName, String headImgUrl, String sex) {
        this.listener.onGetUserInfo(nickName, headImgUrl, sex);
    }
}
