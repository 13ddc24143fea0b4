package ir.normebex.mpl.pecpayment.callback;

/**
 * Listener for status messages and result codes.
 */
public interface StatusListener {

    /**
     * Called when a result message is delivered.
     *
     * @param title        Short title of the message
     * @param message      Detailed message content
     * @param resultCode   Result code
     */
    void onResultMessage(String title, String message, int resultCode);

    /**
     * Called when a result code is received.
     *
     * @param resultCode   Result code
     */
    void onResultCode(int resultCode);

}
