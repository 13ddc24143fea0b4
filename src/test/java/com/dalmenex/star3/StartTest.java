/*
 * Launches the screen the manifest declares as the launcher and checks the start-up state: the
 * application class, the default font and the login button. It then draws the whole window into a
 * bitmap and saves it as a PNG.
 */
package com.dalmenex.star3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;

import com.dalmenex.star3.Activities.LoginActivity;
import com.dalmenex.star3.Model.UserProfile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The app's start: the launcher screen through the manifest; it writes target/login.png. */
public class StartTest extends AppTest {

    @Test
    public void launcherScreenComesUp() throws Exception {
        LoginActivity login = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof UserProfile);
        // Start-up has replaced Typeface.DEFAULT, so it no longer equals the plain normal-style
        // face.
        assertNotEquals(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.DEFAULT);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_getOTP).getVisibility());

        View screen = login.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws; PNG is lossless, so
        // the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File("target/login.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
