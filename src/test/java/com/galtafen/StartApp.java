/*
 * Renders the launcher's sign-in screen to an image file. BackendStub is started first so that
 * requests the screen makes at startup get an answer. The activity is then fully set up, its whole
 * window is drawn onto a bitmap of the window's size, and the bitmap is written out as a PNG.
 */
package com.galtafen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galtafen.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStub;

/**
 * The README's start command (not part of the test suite): starts the backend stand-in, opens the
 * launcher activity under Robolectric and writes a PNG of its screen, printing the path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub.ensureStarted();
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        View root = activity.getWindow().getDecorView().getRootView();
        // The NATIVE graphics mode set on the class makes this drawing produce real pixels; the
        // bitmap's size comes from the layout that setupActivity already ran.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}
