/*
 * Answer of a login: the account, an error code and message, cancel, denial or a profile.
 */
package com.talretia.game.mpsdk.base;

public interface OnLoginListener {
    void onSuccess(Account account);

    void onError(String code, String msg);

    void onCancel();

    void onDenied();

    void onGetUserInfo(String openId, String nickName, String headImgUrl, String sex);
}
