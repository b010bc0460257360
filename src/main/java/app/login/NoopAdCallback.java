/*
 * Delivery-check listener that declares no members of its own and ignores the provider it is
 * given.
 */
package app.login;

import app.account.DeliveryCheckListener;

public class NoopAdCallback implements DeliveryCheckListener {
    public NoopAdCallback(AccountProvider accountProvider) {
    }
}
