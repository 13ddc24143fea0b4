package ir.normebex.mpl.pecpayment.callback;

/**
 * Listener for indexed entries and detail messages.
 */
public interface IndexedListener {

    /**
     * Called for an indexed entry.
     *
     * @param index    The index of the entry.
     * @param id       Value associated with this index.
     */
    void onIndexed(int index, Integer id);

    /**
     * Called to report a detail message.
     *
     * @param title     Title of the detail.
     * @param message   Detail message.
     * @param errorCode Error code.
     */
    void onDetail(String title, String message, int errorCode);
}
