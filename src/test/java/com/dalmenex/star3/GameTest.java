package com.dalmenex.star3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The prediction game: the boom menu picks, a fling of the circle scores (job 10). */
public class GameTest extends AppTest {

    @Test
    public void flingScoresAHitAndAMiss() throws Exception {
        Activity game = open(R.id.main_game);
        ViewGroup circle = game.findViewById(R.id.circle_layout);
        // A fling with nothing predicted scores nothing; it shows how many places one fling turns.
        turn(circle, true);
        int step = top(circle);
        assertEquals("0", text(game, R.id.totalScore));

        predict(game, 2 * step % 7);
        turn(circle, true);
        assertEquals("10", text(game, R.id.totalScore));

        predict(game, (3 * step + 1) % 7);
        turn(circle, true);
        assertEquals("5", text(game, R.id.totalScore));
    }

    @Test
    public void turnWithoutAFlingOnlyTeases() throws Exception {
        Activity game = open(R.id.main_game);
        predict(game, 0);
        turn(game.findViewById(R.id.circle_layout), false);
        assertEquals("بیخیال، انتظار نداری ک بی ام و ببری؟ ", toast());
        assertEquals("0", text(game, R.id.totalScore));
    }

    /** Clicks the boom menu, then its button for the item. */
    private static void predict(Activity game, int item) {
        click(game, R.id.bmb);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, game.findViewById(R.id.bmb).getVisibility());
    }

    /** Drags a finger along the top of the circle; quickly it is a fling, slowly with a stop it is not. */
    private static void turn(ViewGroup circle, boolean fling) {
        float x = circle.getWidth() / 2f;
        float y = circle.getHeight() / 2f - 120;
        long start = SystemClock.uptimeMillis();
        long up = start + (fling ? 60 : 1000);
        touch(circle, start, start, MotionEvent.ACTION_DOWN, x - 60, y);
        touch(circle, start, start + 20, MotionEvent.ACTION_MOVE, x, y - 10);
        touch(circle, start, start + 40, MotionEvent.ACTION_MOVE, x + 60, y);
        touch(circle, start, up - 10, MotionEvent.ACTION_MOVE, x + 60, y);
        touch(circle, start, up, MotionEvent.ACTION_UP, x + 60, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The index of the item at the top of the circle, its selection point. */
    private static int top(ViewGroup circle) {
        int top = 0;
        for (int i = 1; i < circle.getChildCount(); i++) {
            if (circle.getChildAt(i).getTop() < circle.getChildAt(top).getTop()) {
                top = i;
            }
        }
        return top;
    }
}
