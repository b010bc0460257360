/*
 * Gets a profile's nickname, avatar URL and sex, or an error.
 */
package app.account;

public interface UserInfoListener {
    void onSuccess(String nickName, String headImgUrl, String sex);

    void onError(String code, String msg);
}
