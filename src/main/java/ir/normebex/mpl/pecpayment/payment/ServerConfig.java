/*
 * A single process-wide instance, built at class load, stores a host, an API key and an endpoint
 * set through getInstance(). Later calls overwrite earlier values, and no getters are offered.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class ServerConfig {
    private String host;
    private String apiKey;
    private String endpoint;
    private static ServerConfig instance = new ServerConfig();

    public static ServerConfig getInstance() {
        return instance;
    }

    private ServerConfig() {}

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public final void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }


}
