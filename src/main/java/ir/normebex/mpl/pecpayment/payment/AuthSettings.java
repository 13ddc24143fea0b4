/*
 * A single shared instance, created at class load, holds a token and a secret that callers set
 * through getInstance(). This class offers no getter for either value.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class AuthSettings {
    private String token;
    private String secret;
    private static AuthSettings instance = new AuthSettings();

    public static AuthSettings getInstance() {
        return instance;
    }

    private AuthSettings() {}

    public final void setToken(String token) {
        this.token = token;
    }
    public final void setSecret(String secret) {
        this.secret = secret;
    }

}
