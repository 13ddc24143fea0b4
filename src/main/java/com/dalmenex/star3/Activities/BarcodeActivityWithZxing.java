/*
 * Opens the camera once the preview surface exists, passes each preview frame to a ZXing reader,
 * and closes the camera when a frame decodes or the surface goes away. The surface callbacks
 * govern the camera's lifetime: surfaceCreated opens and starts it, while surfaceDestroyed and a
 * successful decode both go through releaseCamera. A decode sets RESULT_OK and finishes. A camera
 * failure shows a toast and finishes with no result.
 */
package com.dalmenex.star3.Activities;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.dalmenex.star3.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Shows the camera's preview and reads each preview frame until a barcode is found; its text goes
 * back to the caller as the extra "Barcode".
 */
public class BarcodeActivityWithZxing extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader serves every frame; the reset in onPreviewFrame's finally clears it after each
     * attempt, hit or miss.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        ((SurfaceView) findViewById(R.id.barcode_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If no camera can be opened, this throws or returns null; a null fails on the next
            // line, so either way the catch ends the activity.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "دوربین در دسترس نیست!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Only the luminance is read: PlanarYUVLuminanceSource takes the first width×height bytes
        // of the frame, and the crop here spans the whole preview.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Releasing before finishing clears the preview callback, so no further frame reaches
            // this method after the result is set.
            releaseCamera();
            setResult(RESULT_OK, new Intent().putExtra("Barcode", result.getText()));
            finish();
        } catch (NotFoundException e) {
            // No barcode in this frame: the next one is read
        } finally {
            reader.reset();
        }
    }

    private void releaseCamera() {
        // Both a decode and surfaceDestroyed call this, and clearing the field makes the second
        // call do nothing.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
