/*
 * Stand-in for the app's server, whose addresses the app hides: a small HTTP server on 127.0.0.1.
 * start() points Java's proxy setting (http.proxyHost, http.proxyPort) at it, so every request the
 * app makes, whatever address it names, comes here as an absolute-URI request; it is routed on the
 * last path segment. Bodies are JSON with the field names of the app's Model classes. The server
 * keeps what it is told (login codes, payment logs, TV show sign-ups, its versions) and answers
 * from it.
 */
package server;

import com.dalmenex.star3.Tools.PersianDate;
import com.dalmenex.star3.Tools.PersianDateFormat;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class AppServer {
    private static final String TOPUP = "\u0634\u0627\u0631\u0698";
    private static final String BILL = "\u0642\u0628\u0636";
    private static final String CHARITY = "\u0646\u064a\u06a9\u0648\u06a9\u0627\u0631\u064a";
    private static final String PAID = "0";

    private final HttpServer http;
    private final Random random = new Random();
    /** The last login code sent to each number, as the SMS gateway would send it. */
    private final Map<String, String> codes = new HashMap<>();
    /** Payment logs, oldest first. */
    private final List<JsonObject> logs = new ArrayList<>();
    private final Set<String> tvShowNationalIds = new HashSet<>();
    private long lastOrderId = 1000;
    private String latestVersion = "1.0";
    private String oldestAllowedVersion = "1.0";
    private String updateNote = "";
    private String updateLink = "";

    private AppServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1 and sends the app's requests to it. */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The login code last sent to the number, or null. */
    public synchronized String codeFor(String msisdn) {
        return codes.get(number(msisdn));
    }

    /** Sets the newest version, the oldest that may still be used, and what the update brings. */
    public synchronized void setVersions(String latest, String oldestAllowed, String note, String link) {
        latestVersion = latest;
        oldestAllowedVersion = oldestAllowed;
        updateNote = note;
        updateLink = link;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject answer = answer(path.substring(path.lastIndexOf('/') + 1),
                body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String route, JsonObject request) {
        switch (route) {
            case "Token":
                return response("0", "", "TokenID", UUID.randomUUID().toString());
            case "FirstLoginTestV2": {
                String code = String.format("%05d", random.nextInt(100000));
                codes.put(number(text(request, "MSISDN")), code);
                JsonObject data = new JsonObject();
                data.addProperty("OTP", Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8)));
                return response("0", "", "Data", data);
            }
            case "CheckVersionV2": {
                String version = text(request, "Version");
                String type = compare(version, latestVersion) >= 0 ? "0" : compare(version, oldestAllowedVersion) >= 0 ? "1" : "-1";
                return response(type, "", "Versions", latestVersion);
            }
            case "CheckUpdateStatusV3": {
                if (compare(text(request, "Version"), latestVersion) >= 0) {
                    return response("0", "", "Data", null);
                }
                JsonObject data = new JsonObject();
                data.addProperty("Link", updateLink);
                return response("1", updateNote, "Data", data);
            }
            case "GetTopupTokenNewV3":
                return token(amount(request, "Amount") > 0 && amount(request, "ChargeMobileNo") > 0);
            case "GetBillTokenNewV3":
                return token(amount(request, "BillId") > 0 && amount(request, "PayId") > 0);
            case "GetSaleTokenNewV3":
                return token(amount(request, "Amount") > 0);
            case "TopupV3":
                return log(request, TOPUP, text(request, "Amount"), "0" + number(text(request, "ChargedMsisdn")));
            case "BillV3":
                return log(request, BILL, "", "");
            case "CharityV3":
                return log(request, CHARITY, text(request, "Amount"), "");
            case "TransactionsV3":
                return transactions(number(text(request, "MSISDN")), (int) amount(request, "count"));
            case "GetScoreV3": { // ten points for each paid payment of the number
                String msisdn = number(text(request, "MSISDN"));
                int score = 0;
                for (JsonObject log : logs) {
                    if (log.get("Msisdn").getAsString().equals(msisdn) && PAID.equals(log.get("Status").getAsString())) {
                        score += 10;
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("Score", String.valueOf(score));
                return response("0", "", "Data", data);
            }
            case "RegisterTvShowV3":
                if (tvShowNationalIds.add(text(request, "NatinalID"))) {
                    return response("0", "ثبت نام شما با موفقیت انجام شد.", null, null);
                }
                return response("1", "این کد ملی قبلا ثبت نام شده است.", null, null);
            default:
                return null;
        }
    }

    /** A payment token, or the bank's refusal when the request cannot be paid. */
    private JsonObject token(boolean payable) {
        JsonObject answer = new JsonObject();
        if (!payable) {
            answer.addProperty("Status", -1);
            answer.addProperty("Message", "مبلغ یا شناسه نامعتبر است.");
            return answer;
        }
        answer.addProperty("OrderID", ++lastOrderId);
        answer.addProperty("Status", 0);
        answer.addProperty("Message", "");
        JsonObject data = new JsonObject();
        data.addProperty("Token", UUID.randomUUID().toString());
        answer.add("Data", data);
        return answer;
    }

    private JsonObject log(JsonObject request, String type, String amount, String chargedNumber) {
        Calendar now = Calendar.getInstance();
        JsonObject log = new JsonObject();
        log.addProperty("Msisdn", number(text(request, "Msisdn")));
        log.addProperty("Type", type);
        log.addProperty("Amount", amount);
        log.addProperty("ChargedMobileNumber", chargedNumber);
        log.addProperty("Message", text(request, "Message"));
        log.addProperty("Status", text(request, "Status"));
        log.addProperty("OrderId", text(request, "TransactionID"));
        log.addProperty("TransDate", new PersianDateFormat().format(new PersianDate().initGrgDate(
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))));
        logs.add(log);
        return response("0", "", null, null);
    }

    /** The number's last count logs, newest first. */
    private JsonObject transactions(String msisdn, int count) {
        JsonArray rows = new JsonArray();
        for (int i = logs.size() - 1; i >= 0 && rows.size() < count; i--) {
            if (logs.get(i).get("Msisdn").getAsString().equals(msisdn)) {
                JsonObject row = logs.get(i).deepCopy();
                row.remove("Msisdn");
                rows.add(row);
            }
        }
        return response("0", "", "Data", rows);
    }

    private static JsonObject response(String type, String description, String name, Object value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseType", type);
        answer.addProperty("ResponseDesc", description);
        if (value instanceof JsonElement) {
            answer.add(name, (JsonElement) value);
        } else if (value != null) {
            answer.addProperty(name, value.toString());
        }
        return answer;
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) ? request.get(name).getAsString() : "";
    }

    private static long amount(JsonObject request, String name) {
        return request.has(name) ? request.get(name).getAsLong() : 0;
    }

    /** A mobile number without its leading zeros, as the app sends it both ways. */
    private static String number(String msisdn) {
        return msisdn.replaceFirst("^0+", "");
    }

    /** Compares dotted versions part by part. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int difference = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }
}
