/*
 * Drives the main screen after login(NUMBER) and checks three things. Each control must start its
 * own screen. The version check must show a dialog whose cancelability depends on the versions the
 * server is set to. The report list must colour each stored transaction by its status text.
 * Transactions are posted straight to the server before login, so logging in brings them into the
 * app's store, and a freshly built MainActivity then lists them. Dialog checks reset ShadowDialog
 * first, so getLatestDialog only sees what the step under test raised.
 */
package com.dalmenex.star3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalmenex.star3.Activities.BillingActivity;
import com.dalmenex.star3.Activities.ChargeActivity;
import com.dalmenex.star3.Activities.CharityActivity;
import com.dalmenex.star3.Activities.DorehamiActivity;
import com.dalmenex.star3.Activities.DrawerActivities.AboutActivity;
import com.dalmenex.star3.Activities.DrawerActivities.UpdateActivity;
import com.dalmenex.star3.Activities.GameActivity;
import com.dalmenex.star3.Activities.GiftsActivity;
import com.dalmenex.star3.Adapter.ReportCardAdapter;
import com.dalmenex.star3.Model.Transaction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The main screen: its controls, the version check and the report list (job 4). */
public class MainTest extends AppTest {

    @Test
    public void eachControlOpensItsScreen() throws Exception {
        // One login serves all eight clicks, and next(main) is read after each one, so controls
        // and screens must keep the same length and order.
        MainActivity main = login(NUMBER);
        int[] controls = {R.id.main_charge, R.id.main_billing, R.id.main_charity, R.id.main_reward,
                R.id.main_tvShow, R.id.main_game, R.id.main_about, R.id.main_update};
        Class<?>[] screens = {ChargeActivity.class, BillingActivity.class, CharityActivity.class, GiftsActivity.class,
                DorehamiActivity.class, GameActivity.class, AboutActivity.class, UpdateActivity.class};
        for (int i = 0; i < controls.length; i++) {
            click(main, controls[i]);
            assertEquals(screens[i], next(main).getClass());
        }
    }

    @Test
    public void versionCheckAnswersAreShown() throws Exception {
        // Cleared first, so the wait below shows that the check run by this login set it again.
        General.authorised = false;
        MainActivity main = login(NUMBER);
        // Drops any dialog raised while logging in, so the assertNull shows that the server's
        // default versions bring up no dialog.
        ShadowDialog.reset();
        waitFor(() -> General.authorised);
        assertNull(ShadowDialog.getLatestDialog());

        // With these versions the dialog can be dismissed; with 2.0 and 1.5 below it cannot.
        server.setVersions("1.1", "1.0", "", "");
        Dialog dialog = versionDialog(main);
        assertTrue(shadowOf(dialog).isCancelable());

        server.setVersions("2.0", "1.5", "", "");
        dialog = versionDialog(main);
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void reportTellsSuccessFromFailure() throws Exception {
        // Posted straight to the server: Status 0 with the success text and Status -1 with the
        // failure text, so the list holds one row of each.
        post("TopupV3", "{\"Msisdn\":\"9121234567\",\"ChargedMsisdn\":\"9121234567\",\"Amount\":\"20000\","
                + "\"Status\":\"0\",\"Message\":\"عملیات موفق\",\"TransactionID\":\"1\"}");
        post("CharityV3", "{\"Msisdn\":\"9121234567\",\"Amount\":\"50000\",\"Status\":\"-1\","
                + "\"Message\":\"عملیات ناموفق\",\"TransactionID\":\"2\"}");
        MainActivity main = login(NUMBER);
        // Logging in brings both server entries into the app's store.
        waitFor(() -> transactions(main).size() == 2);

        // A new main screen binds its list from the store, which now holds the two entries.
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView report = back.findViewById(R.id.rvReport);
        assertEquals(2, report.getChildCount());
        for (int i = 0; i < 2; i++) {
            TextView status = report.getChildAt(i).findViewById(R.id.status);
            // The success text must show in #349940 and anything else in #EF1E0F, whichever order
            // the rows come in.
            boolean paid = status.getText().toString().equals("عملیات موفق");
            assertEquals(Color.parseColor(paid ? "#349940" : "#EF1E0F"), status.getCurrentTextColor());
        }

        // A row of unknown status keeps neither the colour nor the icon of the row it reuses
        Transaction unknown = new Transaction();
        unknown.body = "";
        unknown.success = "";
        unknown.orderId = "";
        // Reuses the holder of a row that is already coloured and given an icon, so anything left
        // over from that row would fail the checks below.
        ReportCardAdapter.MyViewHolder row = (ReportCardAdapter.MyViewHolder) report.getChildViewHolder(report.getChildAt(0));
        new ReportCardAdapter(back, Collections.singletonList(unknown)).onBindViewHolder(row, 0);
        assertEquals("نامشخص", row.status.getText().toString());
        assertEquals(row.title.getCurrentTextColor(), row.status.getCurrentTextColor());
        assertNull(row.imageView.getDrawable());
    }

    /**
     * Resets first, so the dialog returned is the one this check raised and not one from an
     * earlier call.
     */
    private static Dialog versionDialog(MainActivity main) throws Exception {
        ShadowDialog.reset();
        General.CheckVersion(main);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }
}
