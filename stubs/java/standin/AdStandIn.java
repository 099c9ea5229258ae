/*
 * Stand-in, not the real SDKs: the part shared by the plain ad stand-ins in stubs/ (AdMob,
 * Facebook Audience Network, Unity Ads). No network: a load answers on the main thread a moment
 * (one second of the app's clock) later, an ad view shows the word "Ad", and a full-screen ad is a
 * plain dialog.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandIn {
    private static Application trackedApplication;
    private static Activity currentActivity;

    private AdStandIn() {
    }

    private static final long AD_LATENCY_MILLIS = 1000;

    /** Runs on the main thread a moment later, as an ad network answers. */
    public static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, AD_LATENCY_MILLIS);
    }

    /** A null or empty unit id or placement fails; any other loads. */
    public static void load(String unitId, Runnable loaded, Runnable failed) {
        later(unitId == null || unitId.isEmpty() ? failed : loaded);
    }

    /** Adds the plain placeholder with the word "Ad" to an ad view and returns it. */
    public static TextView placeholder(ViewGroup adView) {
        TextView label = new TextView(adView.getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(0xFFFFE082);
        label.setPadding(120, 30, 120, 30);
        adView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return label;
    }

    /** Follows the app's newest activity, over which showFullScreen(Runnable, Runnable) shows. */
    public static void track(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (application == trackedApplication) {
            return;
        }
        trackedApplication = application;
        currentActivity = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /** Shows a full-screen ad over the newest activity; false when there is none. */
    public static boolean showFullScreen(Runnable onClick, Runnable onClose) {
        if (currentActivity == null) {
            return false;
        }
        showFullScreen(currentActivity, onClick, onClose);
        return true;
    }

    /** A plain full-screen dialog with "Ad": a tap on it is a click, closing it ends the ad. */
    public static void showFullScreen(Activity activity, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(activity);
        placeholder(frame).setOnClickListener(view -> onClick.run());
        dialog.setContentView(frame);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
