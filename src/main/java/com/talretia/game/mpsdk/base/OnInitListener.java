package com.talretia.game.mpsdk.base;

/**
 * Told once, when init has settled its permission request.
 */
public interface OnInitListener {
    void onSuccess();
}
