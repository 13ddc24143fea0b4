/*
 * Callback that OtpReceiver calls with each accepted SMS body.
 */
package com.dalmenex.star3.Interfaces;

public interface OTPListener {
    public void otpReceived(String messageText);
}
