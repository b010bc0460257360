package app.account;

/**
 * Told of the delivery-user check; it has no methods, the result is kept in SpManager.
 */
public interface DeliveryCheckListener {
}
