package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as a phone would: from its manifest's launcher, with the content stand-in serving. */
final class AppRun {
    private AppRun() {
    }

    static AdsClass app() {
        return (AdsClass) RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity that the manifest names. */
    static ActivityController<? extends Activity> launch() {
        Context context = app();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return start(next).get();
    }

    /** The welcome screen, once its content shows. */
    static Activity welcome() {
        Activity welcome = launch().get();
        waitForSettings();
        runClock(4000);
        return welcome;
    }

    /** Start on the welcome screen, then a section of the main screen by its bottom bar item. */
    static Fragment section(int item) {
        Activity welcome = welcome();
        welcome.findViewById(R.id.button_start_MainActivity).performClick();
        FragmentActivity main = (FragmentActivity) follow(welcome);
        runClock(1500);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        runClock(100);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Lets the main thread run what the network threads hand it until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Moves the app's clock on, in small steps, with the network threads running beside it. */
    static void runClock(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(5);
        }
    }

    /** The start: the ads settings are fetched and parsed. */
    static void waitForSettings() {
        waitFor("the ads settings", () -> app().getAppVersion() != null);
    }

    /** The plain full-screen ads (stand-in dialogs showing "Ad") now showing. */
    static long fullScreenAdsShowing() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .filter(dialog -> dialog.getClass() == Dialog.class).count();
    }

    /** Whether the container holds a view that shows the given text. */
    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The view in the container that shows the given text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
