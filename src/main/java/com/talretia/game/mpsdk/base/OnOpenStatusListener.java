/*
 * Gets an open status string, or an error code and message.
 */
package com.talretia.game.mpsdk.base;

public interface OnOpenStatusListener {
    void onSuccess(String openStatus);

    void onError(String code, String msg);
}
