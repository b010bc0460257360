/*
 * Gets a risk check's result code and whether the user counts as legal.
 */
package com.talretia.game.mpsdk.base;

public interface OnCheckUserRiskLevelListener {
    void onComplete(String code, boolean isLegalUser);
}
