/*
 * A mutable record of a branch's code, city, name and rank, with a getter and a setter for each.
 * The strings start null and rank starts at zero.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class Branch {
    private String code;
    private String city;
    private String name;
    private int rank;


    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCity() {
        return this.city;
    }

    /**
     * No range check is made, so any int, negatives included, is kept.
     */
    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final int getRank() {
        return rank;
    }

}
