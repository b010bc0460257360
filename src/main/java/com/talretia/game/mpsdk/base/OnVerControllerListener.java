/*
 * Gets the version config, or an error code and message.
 */
package com.talretia.game.mpsdk.base;

public interface OnVerControllerListener {
    void onSuccess(VerConfig verConfig);

    void onError(String code, String msg);
}
