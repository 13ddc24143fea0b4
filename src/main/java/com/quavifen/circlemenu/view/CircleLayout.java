package com.quavifen.circlemenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out on a circle, the first at the top. A drag turns the circle; a fling spins
 * it until it slows down and sets FlingFlag. When a turn ends the circle settles with the nearest
 * child at the top, the selection point, and hands that child to the OnRotationFinishedListener.
 */
public class CircleLayout extends ViewGroup {

    public interface OnRotationFinishedListener {
        void onRotationFinished(View view);
    }

    private static final int FRAME_MS = 16;
    private static final float DECELERATION = 0.96f;
    private static final float MIN_SPEED = 0.5f;

    /** Whether the last turn was a fling. */
    public boolean FlingFlag;

    private final GestureDetector gestureDetector;
    private OnRotationFinishedListener onRotationFinishedListener;
    /** Degrees, clockwise from the top, at which the first child stands. */
    private float angle;
    private float touchAngle;
    /** Degrees a frame of a spin. */
    private float speed;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(speed) > MIN_SPEED) {
                rotateBy(speed);
                speed *= DECELERATION;
                postDelayed(this, FRAME_MS);
            } else {
                settle();
            }
        }
    };

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float x = e2.getX() - getWidth() / 2f;
                float y = e2.getY() - getHeight() / 2f;
                // The part of the velocity across the radius turns the circle.
                speed = (float) Math.toDegrees((x * velocityY - y * velocityX) / (x * x + y * y)) * FRAME_MS / 1000f;
                FlingFlag = true;
                postDelayed(spin, FRAME_MS);
                return true;
            }
        });
    }

    public void setOnRotationFinishedListener(OnRotationFinishedListener listener) {
        onRotationFinishedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            childSize = Math.max(childSize, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        float radius = (Math.min(getWidth(), getHeight()) - childSize) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            double childAngle = Math.toRadians(angle + i * 360f / getChildCount());
            int x = Math.round(getWidth() / 2f + radius * (float) Math.sin(childAngle)) - child.getMeasuredWidth() / 2;
            int y = Math.round(getHeight() / 2f - radius * (float) Math.cos(childAngle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touch = (float) Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(spin);
            FlingFlag = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            rotateBy((touch - touchAngle + 540f) % 360f - 180f);
        }
        touchAngle = touch;
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !FlingFlag) {
            settle();
        }
        return true;
    }

    private void rotateBy(float degrees) {
        angle = (angle + degrees) % 360f;
        requestLayout();
    }

    /** Turns the nearest child to the top and reports it. */
    private void settle() {
        float step = 360f / getChildCount();
        int selected = Math.round(-angle / step) % getChildCount();
        if (selected < 0) {
            selected += getChildCount();
        }
        angle = -selected * step;
        requestLayout();
        if (onRotationFinishedListener != null) {
            onRotationFinishedListener.onRotationFinished(getChildAt(selected));
        }
    }
}
