/*
 * Robolectric tests drive the login screen against AppTest's test server: asking for a code,
 * entering it by hand or through an SMS broadcast, and checking what is stored in the database.
 * Each test relies on AppTest giving it a fresh server and database, and on server.codeFor
 * returning the code the server issued to that number. A login ends by starting MainActivity,
 * which a test either builds with next or only inspects as the next started intent.
 */
package com.dalmenex.star3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.dalmenex.star3.Activities.LoginActivity;
import com.dalmenex.star3.Model.Customer;
import com.dalmenex.star3.Model.Transaction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Login by SMS code (jobs 2 and 3). */
public class LoginTest extends AppTest {

    @Test
    public void newUserLogsInWithTheServersCode() throws Exception {
        // Puts a top-up on the server before login, so that after login the app stores it as one
        // Transaction with orderId 77; the number is sent without its leading 0.
        post("TopupV3", "{\"Msisdn\":\"9121234567\",\"ChargedMsisdn\":\"9121234567\",\"Amount\":\"20000\","
                + "\"Status\":\"0\",\"Message\":\"عملیات موفق\",\"TransactionID\":\"77\"}");
        MainActivity main = login(NUMBER);

        List<Customer> customers = General.getHelper(main).getCustomerDao().queryForAll();
        assertEquals(1, customers.size());
        assertEquals(NUMBER, customers.get(0).customerPhoneNumber);
        assertEquals("1", customers.get(0).telType);
        assertEquals(1, General.getHelper(main).getInboxDao().countOf());
        // The transactions come in through a separate request after login, so the test waits for
        // them instead of reading at once.
        waitFor(() -> transactions(main).size() == 1);
        Transaction report = transactions(main).get(0);
        assertEquals("77", report.orderId);
        assertEquals(main.getString(R.string.title_activity_charge), report.title);
        assertTrue(report.body.contains("20000"));
    }

    @Test
    public void reportFetchedOfflineIsTriedAFewTimes() throws Exception {
        LoginActivity login = askForCode(NUMBER);
        String code = server.codeFor(NUMBER);
        // Stopping the server after the code is issued makes the fetch after login fail. The test
        // expects toasts within the first second and no new ones in the next half second, so the
        // retries stop, yet MainActivity is still started.
        server.stop();
        type(login, R.id.edt_OTP, code);
        runFor(1000);
        int shown = ShadowToast.shownToastCount();
        assertTrue(shown > 0);
        runFor(500);
        assertEquals(shown, ShadowToast.shownToastCount());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningUserLogsInAgain() throws Exception {
        login(NUMBER);
        // Logging the same number in a second time must not add a second Customer row.
        MainActivity main = login(NUMBER);
        List<Customer> customers = General.getHelper(main).getCustomerDao().queryForAll();
        assertEquals(1, customers.size());
        assertEquals("04112018", customers.get(0).insDate);
    }

    @Test
    public void prefixPicksTheOperatorAndBadInputIsRefused() throws Exception {
        LoginActivity login = launch();
        // A four-digit prefix is already enough to check the operator's radio button. A
        // seven-digit number and then a number with an unknown prefix are refused, each with its
        // own toast.
        type(login, R.id.edt_MobileNum, "0935");
        assertTrue(((RadioButton) login.findViewById(R.id.rbtn_Irancell)).isChecked());
        type(login, R.id.edt_MobileNum, "0935123");
        click(login, R.id.btn_getOTP);
        assertEquals(login.getString(R.string.check_mobile_number), toast());
        type(login, R.id.edt_MobileNum, "09991234567");
        click(login, R.id.btn_getOTP);
        assertEquals("شماره وارد شده شماره موبایل نیست", toast());

        type(login, R.id.edt_MobileNum, "09211234567");
        assertTrue(((RadioButton) login.findViewById(R.id.rbtn_Rightel)).isChecked());
        click(login, R.id.btn_getOTP);
        waitFor(() -> login.findViewById(R.id.edt_OTP).getVisibility() == View.VISIBLE);
        // Picks a code that can't match the real one: 00000, or 11111 when the server's code
        // happens to be 00000.
        String wrong = server.codeFor("09211234567").equals("00000") ? "11111" : "00000";
        type(login, R.id.edt_OTP, wrong);
        click(login, R.id.btn_login);
        assertEquals("کد وارد شده نامعتبر است!", toast());
        // A refused code must store no Customer.
        assertEquals(0, General.getHelper(login).getCustomerDao().countOf());

        // Going back shows the number field again and hides the code field.
        click(login, R.id.btn_backToLogin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.edt_MobileNum).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.edt_OTP).getVisibility());
    }

    @Test
    public void smsFillsTheCode() throws Exception {
        LoginActivity login = askForCode(NUMBER);
        String code = server.codeFor(NUMBER);

        // Sends the broadcast the platform sends for an incoming SMS, with one PDU in the pdus
        // extra, so the app's receiver reads it as a real message.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("10009008", "کد ورود شما: " + code)});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(code, text(login, R.id.edt_OTP));
        // The code coming by SMS is enough, with no login click, for the screen to go on to
        // MainActivity.
        assertTrue(next(login) instanceof MainActivity);
    }

    /** A GSM SMS-DELIVER PDU with a UCS-2 body, as a phone receives it. */
    private static byte[] deliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);    // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes.
        pdu.write(sender.length());
        pdu.write(0x81); // unknown numbering type
        // Digits are packed two to a byte with each pair swapped, and F pads an odd count:
        // 10009008 becomes 0x01, 0x00, 0x09, 0x80.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0);    // protocol
        pdu.write(0x08); // UCS-2
        // Seven octets fill the timestamp field that an SMS-DELIVER carries at this point.
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0x01, 0x21, 0x00, 0x00}, 0, 7);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the length counts bytes, two for each UTF-16 unit of the body.
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }
}
