/*
 * Shows a checkmark bitmap centred in the view and reveals it from left to right by covering the
 * part not yet revealed with a white rectangle. startAnimation waits 500 ms, then prepareAnimation
 * resets progress and sets the step size. animateStep then reposts itself every 10 ms, raising
 * progress until it reaches 1, and then posts finishAction. All of this runs through one Handler,
 * which is tied to the thread that built the view.
 */
package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import ir.normebex.mpl.pecpayment.R;

/**
 * Custom view that animates a checkmark image using a horizontal reveal effect.
 */
public class CheckMarkView extends View {

    private Handler handler = new Handler();
    private Runnable finishAction;
    private float progress = 0f;
    private float step = 0f;

    private Bitmap checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_check_pec);

    private Paint paint = new Paint();

    public CheckMarkView(Context context) {
        super(context);

    }

    public CheckMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CheckMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int xPos = (canvas.getWidth() - checkBitmap.getWidth()) / 2;
        int yPos = (canvas.getHeight() - checkBitmap.getHeight()) / 2;
        canvas.drawBitmap(checkBitmap, xPos, yPos, paint);

        paint.setColor(Color.WHITE);

        // The white cover starts at progress times the width, so 0 hides the whole bitmap and 1
        // leaves it fully shown.
        int xClipStart = (int) (canvas.getWidth() * progress);
        int yClipStart = 0;
        int xClipStop = canvas.getWidth();
        int yClipStop = canvas.getHeight();

        canvas.drawRect(xClipStart, yClipStart, xClipStop, yClipStop, paint);
    }

    public final void prepareAnimation() {
        progress = 0f;
        // The step is 5 divided by the width in whole dp: a 250 dp view gets 0.02 per tick, so it
        // takes about 50 ticks of 10 ms. The width is read when this runs, after the 500 ms delay.
        step = 5f / (int) (getWidth() / Resources.getSystem().getDisplayMetrics().density);
        animateStep();

    }

    public final void startAnimation(Runnable finishAction) {
        this.finishAction = finishAction;
        handler.postDelayed(this::prepareAnimation, 500);
    }

    private void animateStep() {
        // progress is checked before it is raised, so the last step can go past 1; the drawn cover
        // then starts beyond the right edge.
        if (progress >= 1f) {
            if (finishAction != null) {
                handler.post(finishAction);
            }
        } else {

            handler.postDelayed(() -> {
                invalidate();
                progress += step;
                animateStep();
            }, 10);
        }
    }

}
