/*
 * Opens the TV show, gifts, about and update screens from the main screen and checks what each
 * shows. The server's answers drive the sign-up messages, the score and the update list. The
 * update test also stops the server to reach the screen's offline path.
 */
package com.dalmenex.star3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;

/** The TV show, gifts, about and update screens (jobs 8, 9 and 11). */
public class ScreensTest extends AppTest {

    @Test
    public void tvShowSignUpOncePerNationalId() throws Exception {
        Activity tvShow = open(R.id.main_tvShow);
        ViewFlipper slides = tvShow.findViewById(R.id.viewFlipper);
        assertEquals(2, slides.getChildCount());
        assertTrue(slides.isFlipping());
        assertTrue(shadowOf((WebView) tvShow.findViewById(R.id.webView)).getLastLoadData().data
                .contains(tvShow.getString(R.string.dorehami_text)));

        click(tvShow, R.id.btn_proceed);
        assertEquals(tvShow.getString(R.string.fill_ID), toast());
        // Five digits fail the length check; the ten digits below pass it.
        type(tvShow, R.id.inNum, "12345");
        click(tvShow, R.id.btn_proceed);
        assertEquals(tvShow.getString(R.string.fill_ID_completely), toast());

        type(tvShow, R.id.inNum, "0012345678");
        click(tvShow, R.id.btn_proceed);
        waitFor(() -> "ثبت نام شما با موفقیت انجام شد.".equals(toast()));
        // The same national id a second time is refused by the server, which remembers the first
        // sign-up.
        click(tvShow, R.id.btn_proceed);
        waitFor(() -> "این کد ملی قبلا ثبت نام شده است.".equals(toast()));
    }

    @Test
    public void giftsShowTheScoreOfPaidPayments() throws Exception {
        // A paid 20000 top-up and a failed bill together must give a score of 10.
        post("TopupV3", "{\"Msisdn\":\"9121234567\",\"Amount\":\"20000\",\"Status\":\"0\",\"TransactionID\":\"1\"}");
        post("BillV3", "{\"Msisdn\":\"9121234567\",\"Status\":\"-1\",\"TransactionID\":\"2\"}");
        Activity gifts = open(R.id.main_reward);
        assertEquals(gifts.getString(R.string.gifts_txt_2), text(gifts, R.id.justified_tv));
        waitFor(() -> text(gifts, R.id.txt_score).equals("10"));
    }

    @Test
    public void aboutShowsItsText() throws Exception {
        Activity about = open(R.id.main_about);
        assertEquals(about.getString(R.string.about_us), text(about, R.id.t1));
    }

    @Test
    public void updateShowsTheServersAnswer() throws Exception {
        MainActivity main = login(NUMBER);
        click(main, R.id.main_update);
        Activity current = next(main);
        // With the server's default versions the list stays empty and no update link is shown.
        waitFor(() -> current.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, current.findViewById(R.id.link_update).getVisibility());

        server.setVersions("1.1", "1.0", "نسخه 1.1 آماده است", "http://example.com/app.apk");
        click(main, R.id.main_update);
        Activity update = next(main);
        RecyclerView list = update.findViewById(R.id.rvUpdate);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("نسخه 1.1 آماده است", ((TextView) list.getChildAt(0).findViewById(R.id.title_inbox)).getText().toString());
        // The link opens the download address through an ACTION_VIEW intent.
        click(update, R.id.link_update);
        Intent browser = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/app.apk", browser.getDataString());

        // Offline, the screen tries a few times, then says so
        server.stop();
        click(main, R.id.main_update);
        Activity offline = next(main);
        // The progress bar hides once the tries are over, and only then is the error message
        // checked.
        waitFor(() -> offline.findViewById(R.id.update_waiting_pb).getVisibility() == View.GONE);
        assertEquals("خطا در برقراری ارتباط", toast());
    }
}
