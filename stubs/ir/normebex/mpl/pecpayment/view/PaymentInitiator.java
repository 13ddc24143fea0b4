/*
 * Stand-in for the bank's payment screen, a billing service that is not rebuilt here. It takes no
 * card and answers at once, with the result code its caller reads for the payment's Type ("1"
 * charity: 1, "2" bill: 3, "3" top-up: 7) and the extras status, message and enData. It answers
 * unpaid; only a test's own call to answerPaid(true) makes it answer paid.
 */
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentInitiator extends Activity {
    private static boolean paid;

    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("Type");
        int resultCode = "1".equals(type) ? 1 : "2".equals(type) ? 3 : 7;
        setResult(resultCode, new Intent()
                .putExtra("status", paid ? 0 : -1)
                .putExtra("message", paid ? "عملیات موفق" : "عملیات ناموفق")
                .putExtra("enData", ""));
        finish();
    }
}
