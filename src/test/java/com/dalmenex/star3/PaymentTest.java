/*
 * Pays top-ups, bills and charity gifts through the app's screens, then checks what reaches the
 * server log and the app's own store. open() goes from the main screen to a payment screen, the
 * helpers fill it in, and the inherited pay() ends the payment. Tests whose payment must succeed
 * call PaymentInitiator.answerPaid(true) first. Server checks go through reportOnServer, which
 * posts to TransactionsV3 and reads the reply as text. The Contacts provider and the frame builder
 * give the contact picker and the barcode reader fixed input.
 */
package com.dalmenex.star3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.NumberPicker;
import android.widget.Spinner;

import com.dalmenex.star3.Activities.CharityActivity;
import com.dalmenex.star3.Model.Transaction;
import com.dalmenex.star3.Tools.PersianDate;
import com.dalmenex.star3.Tools.PersianDateFormat;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.ITFWriter;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import server.AppServer;

/** Top-up, bill and charity payments through the payment stand-in (jobs 5, 6 and 7). */
public class PaymentTest extends AppTest {
    /**
     * A bill id and payment id that the app accepts as a pair; for them it shows the barghBill
     * name and 125000 as the amount.
     */
    private static final String BILL_ID = "1234567890125";
    private static final String PAY_ID = "12550610";

    @Test
    public void topUpIsLoggedOnTheServer() throws Exception {
        Activity charge = open(R.id.main_charge);
        topUpOwnNumber(charge);
        pay(charge);
        // This test never calls answerPaid(true), so the payment ends unpaid: the server still
        // logs the 10000 attempt with the failure text, while the app stores nothing.
        waitFor(() -> reportOnServer().contains("\"Amount\":\"10000\""));
        assertTrue(reportOnServer().contains("عملیات ناموفق"));
        assertEquals(0, transactions(charge).size());
    }

    @Test
    public void topUpRefusesBadNumberOrNoAmount() throws Exception {
        Activity charge = open(R.id.main_charge);
        String invalid = charge.getString(R.string.Invalid_Number_or_operator);
        // Both bad numbers give the same message: 0812345678 has ten digits, and 09991234567 has
        // eleven but starts with 0999. The good number further down only then reaches the amount
        // check.
        type(charge, R.id.edt_MobileNum, "0812345678");
        click(charge, R.id.btn_proceed);
        assertEquals(invalid, toast());
        type(charge, R.id.edt_MobileNum, "09991234567");
        click(charge, R.id.btn_proceed);
        assertEquals(invalid, toast());
        type(charge, R.id.edt_MobileNum, "09351112233");
        click(charge, R.id.btn_proceed);
        assertEquals(charge.getString(R.string.choose_charge_amount), toast());
    }

    @Test
    public void contactsGiveTheirMobileNumber() throws Exception {
        // Registers the Contacts provider below under the real contacts authority, so the app's
        // contact query reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity charge = open(R.id.main_charge);

        // Contact 1 has one mobile number, so it is filled in at once, with +98 turned into 0 and
        // the spaces dropped.
        pickContact(charge, "1");
        assertEquals("09121234567", text(charge, R.id.edt_MobileNum));

        // Contact 2 has two numbers, so the app asks which one; item 0 is the mobile, written with
        // 0098.
        pickContact(charge, "2");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("09351112233", text(charge, R.id.edt_MobileNum));
    }

    @Test
    public void typedBillIsPaidLoggedAndStored() throws Exception {
        // Makes the payment screen answer paid, so the app stores the transaction as well as
        // logging it.
        PaymentInitiator.answerPaid(true);
        Activity billing = open(R.id.main_billing);
        inquire(billing, BILL_ID, PAY_ID);
        assertEquals(billing.getString(R.string.barghBill), text(billing, R.id.bill_type_tv));
        assertEquals("125000", text(billing, R.id.edt_bill_amount));

        click(billing, R.id.btnProceed);
        pay(billing);
        // Waits for the server's log of this payment, order id 1001, before reading the store.
        waitFor(() -> reportOnServer().contains("\"OrderId\":\"1001\""));
        List<Transaction> stored = transactions(billing);
        assertEquals(1, stored.size());
        assertEquals("عملیات موفق", stored.get(0).success);
        // Calendar.MONTH counts from 0, so 1 is added before today is turned into the Solar Hijri
        // date the app stamps on the transaction.
        Calendar today = Calendar.getInstance();
        assertEquals(new PersianDateFormat().format(new PersianDate().initGrgDate(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))), stored.get(0).dateTime);
    }

    @Test
    public void wrongBillIdsAreRefused() throws Exception {
        Activity billing = open(R.id.main_billing);
        // The last digit of the bill id is changed, then a digit of the payment id; each fails its
        // own check and gives its own message.
        inquire(billing, "1234567890126", PAY_ID);
        assertEquals("مقدار شناسه قبض اشتباه است!", toast());
        inquire(billing, BILL_ID, "12550620");
        assertEquals("مقدار شناسه پرداخت اشتباه است!", toast());
        // 12550611 passes the payment id's own check but does not fit BILL_ID, so the general
        // error shows and the proceed button stays hidden.
        inquire(billing, BILL_ID, "12550611");
        assertEquals("اطلاعات وارد شده اشتباه است!", toast());
        assertEquals(View.GONE, billing.findViewById(R.id.btnProceed).getVisibility());

        // Right check digits, but ids too short, or an amount too large to show
        inquire(billing, "12343", PAY_ID);
        assertEquals("مقدار شناسه قبض اشتباه است!", toast());
        inquire(billing, BILL_ID, "12367");
        assertEquals("مقدار شناسه پرداخت اشتباه است!", toast());
        inquire(billing, BILL_ID, "9999999930170");
        assertEquals(View.GONE, billing.findViewById(R.id.btnProceed).getVisibility());

        // A short bill id with a short payment id is a valid pair
        inquire(billing, "1234528", "130130");
        assertEquals(billing.getString(R.string.barghBill), text(billing, R.id.bill_type_tv));
        assertEquals("1000", text(billing, R.id.edt_bill_amount));
    }

    @Test
    public void billIsReadFromTheBarcode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity billing = open(R.id.main_billing);
        click(billing, R.id.barcode);
        // The barcode control asks for a result; the request is kept so the reader's answer can be
        // handed back under it.
        Intent request = shadowOf(billing).getNextStartedActivityForResult().intent;
        Activity reader = start(request);
        SurfaceView preview = reader.findViewById(R.id.barcode_preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric never creates the preview surface, so each registered callback is told that
        // it was; the camera field is read only after this.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(reader, "camera");
        // The text has 26 digits: the 13-digit BILL_ID, then 00000 and the 8-digit PAY_ID, which
        // together make the second 13 digits, shown in payID as 0000012550610.
        shadowOf(camera).invokePreviewCallback(frame(BILL_ID + "00000" + PAY_ID));

        ShadowActivity result = shadowOf(reader);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The reader's result is handed to the billing screen by hand, under the request it
        // answers.
        shadowOf(billing).receiveResult(request, result.getResultCode(), result.getResultIntent());
        assertEquals(BILL_ID, text(billing, R.id.billID));
        assertEquals("0000012550610", text(billing, R.id.payID));
        assertEquals("125000", text(billing, R.id.edt_bill_amount));
    }

    @Test
    public void charityAmountMustBeWithinBounds() throws Exception {
        Activity charity = open(R.id.main_charity);
        // Proceeding before a type is picked gives the type message.
        click(charity, R.id.btn_proceed);
        assertEquals(charity.getString(R.string.choose_charity_type), toast());
        ((Spinner) charity.findViewById(R.id.spinner)).setSelection(1);
        // Lets the spinner's selection reach its listener, which shows textView5.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, charity.findViewById(R.id.textView5).getVisibility());

        String bounds = "مبلغ اهدایی شما باید بین 10000 ریال تا 2000000 ریال باشد";
        // 5000 is under the 10000 minimum and 3000000 is over the 2000000 maximum; the 50000 below
        // lies inside.
        for (String amount : new String[]{"5000", "3000000"}) {
            type(charity, R.id.edt_amount, amount);
            click(charity, R.id.btn_proceed);
            assertEquals(bounds, toast());
        }
        type(charity, R.id.edt_amount, "50000");
        click(charity, R.id.btn_proceed);
        pay(charity);
        waitFor(() -> reportOnServer().contains("\"Amount\":\"50000\""));
    }

    @Test
    public void tokenErrorsGiveTheProceedButtonBack() throws Exception {
        MainActivity main = login(NUMBER);
        // From here the server answers with errors, so each screen's request for a payment token
        // fails.
        serverAnswersErrors();
        click(main, R.id.main_billing);
        // next(main) reads the screen main started last, so it is read straight after each click.
        Activity billing = next(main);
        inquire(billing, BILL_ID, PAY_ID);
        click(billing, R.id.btnProceed);
        assertButtonComesBack(billing, R.id.btnProceed);

        click(main, R.id.main_charge);
        Activity charge = next(main);
        topUpOwnNumber(charge);
        assertButtonComesBack(charge, R.id.btn_proceed);

        click(main, R.id.main_charity);
        Activity charity = next(main);
        give(charity, "50000");
        assertButtonComesBack(charity, R.id.btn_proceed);
        assertEquals(CharityActivity.class.getName(), startedLast(charity));
    }

    @Test
    public void paymentsLoggedOfflineAreStoredOnce() throws Exception {
        // Every payment answers paid, so each one is stored even though logging it on the server
        // fails.
        PaymentInitiator.answerPaid(true);
        MainActivity main = login(NUMBER);
        click(main, R.id.main_charge);
        Activity charge = next(main);
        topUpOwnNumber(charge);
        payOffline(charge);
        // Exactly one entry per payment, 1 after the top-up, 2 after the bill and 3 after the
        // gift, so retrying the log adds no copy.
        assertEquals(1, transactions(main).size());

        click(main, R.id.main_billing);
        Activity billing = next(main);
        inquire(billing, BILL_ID, PAY_ID);
        click(billing, R.id.btnProceed);
        payOffline(billing);
        assertEquals(2, transactions(main).size());

        click(main, R.id.main_charity);
        Activity charity = next(main);
        give(charity, "50000");
        payOffline(charity);
        assertEquals(3, transactions(main).size());
    }

    /** Pays once the token has come, with the server gone, and lets the app's log retries run out. */
    private void payOffline(Activity from) throws Exception {
        // The token has come once the payment screen is the last one started; stopping the server
        // sooner would make the token request fail instead.
        waitFor(() -> PaymentInitiator.class.getName().equals(startedLast(from)));
        server.stop();
        pay(from);
        runFor(1000);
        // A new server is started and the field updated, so later helpers and later tests reach a
        // running server.
        server = AppServer.start();
    }

    /** Types the bill and payment ids and asks for the bill. */
    private static void inquire(Activity billing, String billId, String payId) {
        type(billing, R.id.billID, billId);
        type(billing, R.id.payID, payId);
        click(billing, R.id.btnInquery);
    }

    /** Fills in the user's own number and the first amount, and asks to top up. */
    private static void topUpOwnNumber(Activity charge) {
        // Fills in the logged-in user's number; step 1 of the picker is the 10000 amount.
        click(charge, R.id.btn_get_my_number);
        pickAmount(charge, 1);
        click(charge, R.id.btn_proceed);
    }

    /** Picks the charity type, types the amount and asks to give it. */
    private static void give(Activity charity, String amount) {
        ((Spinner) charity.findViewById(R.id.spinner)).setSelection(1);
        // Lets the spinner's selection be delivered before the amount is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(charity, R.id.edt_amount, amount);
        click(charity, R.id.btn_proceed);
    }

    /** Waits for the button to come back with the progress hidden and the connection error shown. */
    private static void assertButtonComesBack(Activity screen, int button) throws InterruptedException {
        waitFor(() -> screen.findViewById(button).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.pgWaiting).getVisibility());
        assertEquals(screen.getString(R.string.ConnectionError), toast());
    }

    /** The screen started last, for a result or not. */
    private static String startedLast(Activity from) {
        // peek leaves the started intent in place, so this can be called again and again inside
        // waitFor.
        return shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName();
    }

    /** Turns the picker on by the given steps, as a user's scroll does. */
    private static void pickAmount(Activity charge, int steps) {
        // NumberPicker moves only while it is drawn, so each step is followed by 40 draws 16 ms
        // apart, 640 ms in all, for the scroll to settle; from 0, each step moves the value by
        // one.
        NumberPicker picker = charge.findViewById(R.id.np_ChargeTypePicker);
        View root = charge.getWindow().getDecorView();
        // The draws go into an off-screen bitmap the size of the window.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < steps; i++) {
            picker.getAccessibilityNodeProvider().performAction(View.NO_ID, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
            for (int frame = 0; frame < 40; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                root.draw(canvas);
            }
        }
        assertEquals(steps, picker.getValue());
    }

    private static void pickContact(Activity charge, String contactId) {
        // The contacts control asks for a result; the reply's data is the contacts URI with the
        // chosen id appended.
        click(charge, R.id.btn_get_contacts);
        Intent pick = shadowOf(charge).getNextStartedActivityForResult().intent;
        shadowOf(charge).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)));
        // Lets the app handle the result, including any choice dialog, before the caller reads the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 640x480 NV21 preview frame with the text as an Interleaved 2 of 5 barcode. */
    private static byte[] frame(String text) {
        // ITF needs an even number of digits, which the 26-digit bill text has; the bars are drawn
        // 600 by 120.
        BitMatrix barcode = new ITFWriter().encode(text, BarcodeFormat.ITF, 600, 120);
        // NV21 is a full-size luminance plane of 640*480 bytes followed by half as many chroma
        // bytes, 460800 bytes in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 128 leaves the chroma bytes neutral; the luminance plane is then written over.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The barcode sits at x 20 to 619 and y 180 to 299, centred in the 640 by 480
                // frame; bars get luminance 0 and the rest 255.
                boolean black = x >= 20 && x < 620 && y >= 180 && y < 300 && barcode.get(x - 20, y - 180);
                frame[y * 640 + x] = black ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    private static String reportOnServer() {
        // Any failure of the post becomes an AssertionError, so the reply can be used directly in
        // waitFor conditions and assertions.
        try {
            return post("TransactionsV3", "{\"MSISDN\":\"" + NUMBER + "\",\"count\":\"10\"}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The phone's contacts: 1 has one mobile number, 2 has a mobile and a home number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.NUMBER, Phone.TYPE});
            // selectionArgs[0] is taken as the contact id; any id other than 1 gets contact 2's
            // two rows.
            if (selectionArgs[0].equals("1")) {
                cursor.addRow(new Object[]{"+98 912 123 4567", Phone.TYPE_MOBILE});
            } else {
                cursor.addRow(new Object[]{"0098 935 111 2233", Phone.TYPE_MOBILE});
                cursor.addRow(new Object[]{"021 8888 7777", Phone.TYPE_HOME});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
