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
 * Custom view that displays and animates an error mark.
 */
public class ErrorMarkView extends View {
    /**
     * Works like the checkmark view: a centred error bitmap is covered by a white rectangle whose
     * left edge moves right as progress goes from 0 to 1.
     */
    private Handler handler = new Handler();
    private Runnable finishAction;
    private float progress = 0f;
    private float step = 0f;


    private Bitmap errorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_error_pec);
    private Paint paint = new Paint();

    public ErrorMarkView(Context context) {
        super(context);
    }

    public ErrorMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,  defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xPos = (canvas.getWidth() - errorBitmap.getWidth()) / 2;
        int yPos = (canvas.getHeight() - errorBitmap.getHeight()) / 2;
        canvas.drawBitmap(errorBitmap, xPos, yPos, paint);

        paint.setColor(Color.WHITE);
        int xStop = canvas.getWidth();
        int yStop = canvas.getHeight();
        // The cover's left edge is the width times progress, truncated to int.
        int xStart = (int) (canvas.getWidth() * progress);

        canvas.drawRect(xStart, 0, xStop, yStop, paint);

    }

    public final void prepareAnimation() {
        progress = 0f;
        // The step is 5 over the width in dp, cut to int: a 200 dp width gives 0.025 per 10 ms
        // tick, so 40 ticks reveal the whole mark.
        step = 5f / (int) (getWidth() / Resources.getSystem().getDisplayMetrics().density);
        animateStep();
    }

    public final void startAnimation(Runnable runnable) {
        finishAction = runnable;
        // Waiting 500 ms before prepareAnimation gives the view time to be laid out, so getWidth
        // returns its measured size.
        handler.postDelayed(this::prepareAnimation, 500);
    }

    private void animateStep() {
        // Once progress reaches 1, finishAction is posted once and no more ticks are scheduled; a
        // null action just ends the animation.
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
