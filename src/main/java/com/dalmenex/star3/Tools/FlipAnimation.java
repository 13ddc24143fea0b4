/*
 * A 700 ms rotation drawn with android.graphics.Camera about the view's centre; the visibility
 * swap runs inside applyTransformation on every frame from the half-way mark on. initialize makes
 * the Camera and the centre, so it runs before the first frame. reverse() only sets the flag to
 * false but swaps the views each time, so a second call swaps them back while the direction stays
 * reversed.
 */
package com.dalmenex.star3.Tools;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view half a turn about its vertical axis; at the half-way point the first view is
 * hidden and the second shown. reverse() makes it turn the other way, back from the second view.
 */
public class FlipAnimation extends Animation {
    private Camera camera;
    private View fromView;
    private View toView;
    private float centerX;
    private float centerY;
    private boolean forward = true;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(700);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void reverse() {
        forward = false;
        View swap = toView;
        toView = fromView;
        fromView = swap;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At 0.25 the angle is 45°; at 0.75 it is 135 − 180 = −45°, so the second half starts
        // edge-on and returns to 0°; forward negates this to turn the other way.
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime >= 0.5f) {
            degrees -= 180f;
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        if (forward) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the origin to the centre before the rotation and back after it makes the view
        // turn about its middle, not its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
