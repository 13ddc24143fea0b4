package com.dalmenex.star3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalmenex.star3.Activities.LoginActivity;
import com.dalmenex.star3.Model.Transaction;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sun.net.httpserver.HttpServer;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** Starts the server stand-in for each test and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static final String NUMBER = "09121234567";
    protected AppServer server;
    private HttpServer failing;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        PaymentInitiator.answerPaid(false);
        // Each test has a new database: forget the helpers of the last one.
        ReflectionHelpers.setStaticField(General.class, "databaseHelper", null);
        OpenHelperManager.setHelper(null);
    }

    @After
    public void stopServer() {
        server.stop();
        if (failing != null) {
            failing.stop(0);
        }
    }

    /** From now on the app's requests reach a server that answers each with an error status. */
    protected void serverAnswersErrors() throws IOException {
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
    }

    /** Runs the main looper until the condition holds, as answers come from the server. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for the given time, as answers and retries come. */
    protected static void runFor(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static LoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (LoginActivity) start(intent);
    }

    /** Opens the login screen and asks the server for the number's code. */
    protected static LoginActivity askForCode(String number) throws InterruptedException {
        LoginActivity login = launch();
        type(login, R.id.edt_MobileNum, number);
        click(login, R.id.btn_getOTP);
        waitFor(() -> login.findViewById(R.id.edt_OTP).getVisibility() == View.VISIBLE);
        return login;
    }

    /** Logs the number in with the code the server sent, and returns the main screen. */
    protected MainActivity login(String number) throws Exception {
        LoginActivity login = askForCode(number);
        type(login, R.id.edt_OTP, server.codeFor(number));
        return (MainActivity) next(login);
    }

    /** Logs in and opens a screen with its control on the main screen. */
    protected Activity open(int control) throws Exception {
        MainActivity main = login(NUMBER);
        click(main, control);
        return next(main);
    }

    /** Starts the screen the activity asked for, as Android would. */
    protected static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the payment screen once the activity has started it, and hands its answer back. */
    protected static void pay(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null && PaymentInitiator.class.getName()
                .equals(shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        ShadowActivity payment = shadowOf(Robolectric.buildActivity(PaymentInitiator.class, request).setup().get());
        shadowOf(from).receiveResult(request, payment.getResultCode(), payment.getResultIntent());
    }

    /** Types the text into the field a character at a time, after clearing it. */
    protected static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The transactions stored in the app's database. */
    protected static List<Transaction> transactions(Context context) {
        try {
            return General.getHelper(context).getTransactionDao().queryForAll();
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts a request to the server as the app would, and returns its answer. */
    protected static String post(String route, String json) throws Exception {
        URL url = new URL("http://127.0.0.1:" + System.getProperty("http.proxyPort") + "/api/" + route);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
