/*
 * Launches the app's entry activity through AppRun, waits for the settings and for the slider at
 * viewPagerImageSlider to get an adapter, then runs the clock 5000 ms. It then prints the text on
 * the screen and draws the decor view into an ARGB_8888 bitmap saved as a PNG. print walks the
 * view tree depth first. It skips any view that is not VISIBLE, together with all of its children.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: bash run.sh): runs the app from its manifest, lets its clock run past the
 * welcome delays, prints the texts on screen and saves target/welcome.png. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws IOException {
        Activity activity = AppRun.launch().get();
        AppRun.waitForSettings();
        ViewPager2 slider = activity.findViewById(R.id.viewPagerImageSlider);
        AppRun.waitFor("the slides", () -> slider.getAdapter() != null);
        AppRun.runClock(5000);
        View screen = activity.getWindow().getDecorView();
        System.out.println("On screen (" + activity.getClass().getSimpleName() + "):");
        print(screen);
        // The bitmap takes the decor view's laid-out size. createBitmap throws on a zero width or
        // height, so the screen must have been laid out by this point.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so the target folder must
        // already exist, or the FileOutputStream constructor throws.
        File png = new File("target/welcome.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are left out, so only labels that have content are printed,
        // indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
