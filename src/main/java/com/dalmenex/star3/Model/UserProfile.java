/*
 * The process-wide Application object, which keeps the auth token, several API addresses and the
 * user's phone number and tel type in memory for the rest of the app. OtpReceiver reaches it by
 * casting the application context, so the manifest must name this class. When it is created it
 * replaces the default typefaces.
 */
package com.dalmenex.star3.Model;

import android.app.Application;

import com.dalmenex.star3.Tools.FontsOverride;

public class UserProfile extends Application {

    /**
     * These are plain fields with no persistence here, so each is null after a process start until
     * set.
     */
    String authToken;
    String APIAddress;
    String loginAPIAddress;
    String logAPIAddress;
    String reportAPIAdress;
    /**
     * OtpReceiver reads this on every SMS, and while it is null it also accepts the second sender
     * pattern.
     */
    String UserPhoneNumber;
    String UserTelType;

    public String getAPIAddress() {
        return APIAddress;
    }

    public String getLoginAPIAddress() {
        return loginAPIAddress;
    }

    public String getLogAPIAddress() {
        return logAPIAddress;
    }

    public String getReportAPIAdress() {
        return reportAPIAdress;
    }

    public void setAPIAddress(String APIAddress) {
        this.APIAddress = APIAddress;
    }

    public void setLoginAPIAddress(String loginAPIAddress) {
        this.loginAPIAddress = loginAPIAddress;
    }

    public void setLogAPIAddress(String logAPIAddress) {
        this.logAPIAddress = logAPIAddress;
    }

    public void setReportAPIAdress(String reportAPIAdress) {
        this.reportAPIAdress = reportAPIAdress;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUserPhoneNumber() {
        return UserPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        UserPhoneNumber = userPhoneNumber;
    }

    public String getUserTelType() {
        return UserTelType;
    }

    public void setUserTelType(String userTelType) {
        UserTelType = userTelType;
    }

    @Override
    public void onCreate() {
        // Calls super first, then gives four typeface names the same font asset; this runs once
        // per process before other components start.
        super.onCreate();
        FontsOverride.setDefaultFont(this, "DEFAULT", "fonts/BYekan.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/BYekan.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/BYekan.ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "fonts/BYekan.ttf");
    }
}
