package ir.normebex.mpl.pecpayment.util;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

/**
 * Utility class for generating user-readable bill type names
 * based on Type code
 */
public final class BillNames {

    /**
     * Returns a localized bill name for a given billType code.
     * @param billType The bill type code as a string
     * @param context The context for accessing string resources
     * @return Localized name, or empty string if type is unknown
     */
    public static String getBillName(String billType, PaymentInitiator context) {
        // A null billType throws NullPointerException from the string switch. Codes must match
        // exactly, so "01" or " 1" fall through to the empty default. Codes 7, 8 and 9 share one
        // label.
        switch (billType) {
            case "1":
                return context.getString(R.string.water_bill);
            case "2":
                return context.getString(R.string.elec_bill);
            case "3":
                return context.getString(R.string.gaz_bill);
            case "4":
                return context.getString(R.string.tel_bill);
            case "5":
                return context.getString(R.string.mobile_bill);
            case "6":
                return context.getString(R.string.shahrdari_bil);
            case "7":
                return context.getString(R.string.unknown_bill);
            case "8":
                return context.getString(R.string.unknown_bill);
            case "9":
                return context.getString(R.string.unknown_bill);
            default:
                return "";
        }
    }
}
