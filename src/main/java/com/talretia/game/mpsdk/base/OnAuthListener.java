/*
 * Callback of an authorization: tokens on success, an error code and message, cancel, denial or a
 * user profile.
 */
package com.talretia.game.mpsdk.base;

public interface OnAuthListener {
    void onSuccess(String openId, String accessToken, String refreshToken);

    void onError(String code, String msg);

    void onCancel();

    void onDenied();

    void onGetUserInfo(String nickName, String headImgUrl, String sex);
}
