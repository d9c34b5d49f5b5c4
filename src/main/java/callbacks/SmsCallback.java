package callbacks;

/**
 * Told of each incoming verification SMS by {@link ir.a2020.amlak.SmsReceiver}.
 */
public interface SmsCallback {
    /**
     * Gets the body only; the sender is not passed.
     */
    void onSmsReceived(String smsBody);
}
