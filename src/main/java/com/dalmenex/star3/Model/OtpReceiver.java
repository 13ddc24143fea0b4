/*
 * Checks the sender of each incoming SMS PDU and passes accepted bodies, tagged with a trailing 1
 * or 0, to the single static listener set by bindListener. Each part is decoded and checked on its
 * own, so a split message gives one callback per part.
 */
package com.dalmenex.star3.Model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.dalmenex.star3.Interfaces.OTPListener;

public class OtpReceiver extends BroadcastReceiver {

    private static OTPListener mListener;
    String PhoneNumber = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        // The cast requires the app's Application class to be UserProfile, and a null number means
        // none is known yet.
        PhoneNumber = ((UserProfile) context.getApplicationContext()).getUserPhoneNumber();

        for (int i = 0; i < pdus.length; i++) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);
            String sender = smsMessage.getDisplayOriginatingAddress();
            // The second sender pattern is accepted only while no user number is known and the
            // sender has at most 8 characters.
            if (sender.contains("10009008") || (sender.contains("5216") && sender.length()<=8 && PhoneNumber == null)) {
                String message = smsMessage.getMessageBody();
                if(sender.contains("10009008")) {
                    // A body of "1234" from the first sender becomes "12341", and from the second
                    // pattern "12340".
                    message = message + "1";
                }else{
                    message = message + "0";
                }
                // The listener is called without a null check, so bindListener must run before a
                // matching SMS arrives.
                mListener.otpReceived(message);
            }
        }
    }

    public static void bindListener(OTPListener listener) {
        mListener = listener;
    }
}
