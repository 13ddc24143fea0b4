package ir.normebex.mpl.pecpayment.callback;

/**
 * Listener for progress values and messages.
 */
public interface ProgressListener {

    /**
     * Called to report progress.
     *
     * @param percent Progress value.
     */
    void onProgress(int percent);

    /**
     * Called to send a message.
     *
     * @param title   Title of the message.
     * @param content Content of the message.
     * @param code    Result code.
     */
    void onMessage(String title, String content, int code);
}
