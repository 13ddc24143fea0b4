/*
 * Holds a username and a password written through setters, and the class itself offers no getter
 * for either.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class Credentials {

    private String username;
    private String password;


    public final void setUsername(String username) {
        this.username = username;
    }
    public final void setPassword(String password) {
        this.password = password;
    }

}
