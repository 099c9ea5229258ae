/*
 * Shows one topic's detail screen, with a title, body text and header image passed in as intent
 * extras, and picks which interstitial and banner ads to show. onCreate hides the content, starts
 * the ad paths using flags held by the AdsClass application object, fills the views from the
 * extras, and reveals the content 4 seconds later. The toolbar menu leads to sharing, rating,
 * another screen and a settings dialog, which in turn opens the font-size, keep-screen-on and
 * feedback dialogs. The rate dialog and the feedback popup share one Dialog, and each replaces its
 * layout before showing it. A global Unity banner listener is set in onCreate and cleared in
 * onDestroy.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.AdsClass;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Utiles.JsonUrl;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

public class DetailsActivityTemp extends AppCompatActivity {
    /**
     * Set when a popup is built and again on each accepted submit, so it holds the text of the
     * most recent send, not a running draft.
     */
    private String feedback_message;
    /**
     * Shared by showRateUsDialog and ShowPopup; each call to setContentView swaps the whole
     * layout, so the two popups can never be on screen together.
     */
    private Dialog myDialog;

    /**
     * Keys read by getIntentView; a caller that uses any other key leaves the matching field null.
     */
    public static final String EXTRA_TITLE_TOPIC = "title";
    public static final String EXTRA_URL_IMAGE_TOPIC = "image";
    public static final String EXTRA_TEXT_TOPIC = "text";

    /**
     * Sizes passed to TextView.setTextSize(float), which treats them as sp; normal (20) is used
     * both by the radio choice at index 1 and by the Default button.
     */
    private int small = 14;
    private int normal = 20;
    private int large = 30;
    private int huge = 40;

    /**
     * text is the body view that the font-size dialog resizes, while textView, despite its name,
     * is the body string taken from the intent.
     */
    TextView text;
    String textView;


    String imageUrl;

    Toolbar toolbar;
    String title_view;

    /**
     * The application object, cast in onCreate; it holds the loaded flags, the stop flags and the
     * AdMob and Facebook show methods that the ad choosers call.
     */
    AdsClass adsClass;
    RelativeLayout myBanner;

    /**
     * Kept INVISIBLE from onCreate until the delayed runnable swaps it in for the loading views.
     */
    public RelativeLayout relativeLayout;
    // Loading indicator
    View loadingIndicator;
    public TextView textViewLoading;

    CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_temp);
        myDialog = new Dialog(this);
        // The cast succeeds only when the manifest declares AdsClass as the application class;
        // otherwise it throws ClassCastException at startup.
        adsClass = (AdsClass) getApplicationContext();
        myBanner = findViewById(R.id.myBanner_id_temp);
        relativeLayout = findViewById(R.id.relative_layout_detail_activity);
        loadingIndicator = findViewById(R.id.loading_indicator_detail_activity);
        textViewLoading = findViewById(R.id.text_plz_wait_detail_act);
        // Hidden first so that only the loading indicator and the wait text are on screen during
        // the 4 second delay.
        relativeLayout.setVisibility(View.INVISIBLE);
        //setup specific listener for banner unity
        setupListenerBannerUnity();

        //show interstitials ads
        if (!adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB)
            showInterstitialAds();
        else
            showIntersitialAdsV2();

        // The Handler binds to the main looper, because onCreate runs on the UI thread, so the
        // views can be changed safely after 4000 ms.
        new Handler().postDelayed(() -> {
            textViewLoading.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        }, 4000);

        //show banner ads
        if (!adsClass.STOP_SHOWING_BANNER_ADMOB)
            showBannerAds();
        else
            showBannerAdsV2();

        // The extras must be read first, because intiViews and prepareToolbar use title_view,
        // textView and imageUrl.
        getIntentView();
        intiViews();
        prepareToolbar();
    }

    /**
     * Shows nothing if the placement is not ready at the moment of the call, and nothing schedules
     * another try.
     */
    private void DisplayInterstitialAd() {
        // shows the unity interstitial ad if it is ready
        if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
            UnityAds.show(DetailsActivityTemp.this, JsonUrl.interstitialAdPlacement);
        }
    }

    /**
     * When Unity is already initialized, it loads now and tries to show after 1 s; otherwise it
     * waits 1 s, loads, and tries again 1 s later, so the show attempt comes about 2 s after this
     * call.
     */
    private void setupHandlerUnityAds() {
        if (UnityAds.isInitialized()) {
            UnityAds.load(JsonUrl.interstitialAdPlacement);
            // call interstitial ad
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 1000);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(JsonUrl.interstitialAdPlacement);
                    // call interstitial ad
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    }, 1000);
                }
            }, 1000);
        }
    }

    private void setupListenerBannerUnity() {
        // The banner and its listener are global, so destroying first removes any banner left by
        // an earlier screen before this screen's listener takes over.
        UnityBanners.destroy();
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                ((ViewGroup) findViewById(R.id.myBanner_id_temp)).removeView(view);
                ((ViewGroup) findViewById(R.id.myBanner_id_temp)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                Log.d("debugTag","onUnityBannerUnloaded: banner is loaded");
            }

            @Override
            public void onUnityBannerShow(String placementId) {
                Log.d("debugTag","onUnityBannerShow: banner is show");

            }

            @Override
            public void onUnityBannerClick(String placementId) {
                Log.d("debugTag","onUnityBannerClick: banner is clicked");
            }

            @Override
            public void onUnityBannerHide(String placementId) {
                Log.d("debugTag","onUnityBannerHide: banner is hide");

            }

            @Override
            public void onUnityBannerError(String placementId) {
                Log.d("debugTag","onUnityBannerError: banner is erro" +placementId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Unity banner and its global listener refer to this screen, so both are let go here.
        UnityBanners.destroy();
        UnityBanners.setBannerListener(null);
    }

    /**
     * Tries the networks in order and shows only the first one available: for example, with AdMob
     * not loaded and Facebook loaded, the Facebook ad shows and Unity is never checked. The Unity
     * branch goes through the delayed load and show in setupHandlerUnityAds.
     */
    public void showInterstitialAds() {
        if (adsClass.isAdmobInterstitialLoaded) {
            adsClass.showInterstitialAdmob();
            Log.d("debugTag", " InterstitialAds of admob is showing ");
        } else if (!adsClass.isAdmobInterstitialLoaded && adsClass.isFacebookInterstitialLoaded) {
            adsClass.showFbInterstitial();
            Log.d("debugTag", " InterstitialAds of facebook is showing ");
        } else if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
            setupHandlerUnityAds();
            Log.d("debugTag", "InterstitialAds of unity is showing ");
        } else
            Log.d("debugTag", "there's no InterstitialAds of Admob,Facebook or unity ");
    }

    /**
     * onCreate calls this only when STOP_SHOWING_INTERSTITIAL_ADMOB is true, so in that path the
     * outer else just logs; within the if, Facebook comes first and Unity second.
     */
    public void showIntersitialAdsV2() {
        Log.d("debugTag", "showInterstitialAds: " + adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB);
        if (adsClass.STOP_SHOWING_INTERSTITIAL_ADMOB) {
            if (adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
                Log.d("debugTag", " interstitial admob has reach limit click, InterstitialAds of facebook is showing ");
            } else if (UnityAds.isReady(JsonUrl.interstitialAdPlacement)) {
                setupHandlerUnityAds();
                Log.d("debugTag", "interstitial admob has reach limit click ,InterstitialAds of unity is showing ");
            } else
                Log.d("debugTag", "interstitial admob has reach limit click there's no InterstitialAds of Admob,Facebook or unity ");
        } else
            Log.d("debugTag", "InterstitialAds of Admob must be shown because it didn't reach the limit click yet!");
    }

    /**
     * Same priority as the interstitial chain, with myBanner as the container; a Unity banner is
     * only requested here and gets attached later by the listener's onUnityBannerLoaded.
     */
    public void showBannerAds() {
        if (adsClass.isAdmobBannerLoaded) {
            adsClass.showAdmobBanner(myBanner);
            Log.d("debugTag", " Banner ads of admob is showing ");
        } else if (!adsClass.isAdmobBannerLoaded && adsClass.isFacebookBannerLoaded) {
            adsClass.showFbBanner(myBanner);
            Log.d("debugTag", " Banner ads of facebook is showing ");
        } else if (UnityAds.isReady(JsonUrl.bannerAdPlacement)) {
            UnityBanners.loadBanner(this, JsonUrl.bannerAdPlacement);
            Log.d("debugTag", "Banner Ads of unity is showing ");
        } else
            Log.d("debugTag", "there's no Banner Ads of admob,Facebook or unity ");
    }

    /**
     * Reached from onCreate only when AdMob banners are stopped; it offers Facebook first, then
     * Unity.
     */
    public void showBannerAdsV2() {
        if (adsClass.STOP_SHOWING_BANNER_ADMOB) {
            if (adsClass.isFacebookBannerLoaded) {
                adsClass.showFbBanner(myBanner);
                Log.d("debugTag", "Admob banner has reach limit click Banner so ads of facebook is showing ");
            } else if (UnityAds.isReady(JsonUrl.bannerAdPlacement)) {
                UnityBanners.loadBanner(this, JsonUrl.bannerAdPlacement);
                Log.d("debugTag", "Admob banner has reach limit click Banner Ads of unity is showing ");
            } else
                Log.d("debugTag", "there's no Banner Ads of admob,Facebook or unity ");
        } else
            Log.d("debugTag", "Banner of Admob must be shown because it didn't reach the limit click yet!");
    }

    /**
     * Any missing extra leaves its field null, and those nulls flow into the title, the body and
     * the Glide load.
     */
    private void getIntentView() {
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra(EXTRA_URL_IMAGE_TOPIC);
        title_view = intent.getStringExtra(EXTRA_TITLE_TOPIC);
        textView = intent.getStringExtra(EXTRA_TEXT_TOPIC);
    }

    /**
     * Fills the title and body views from the extras; text is kept as a field so the font-size
     * dialog can change it later.
     */
    private void intiViews() {
        TextView textviewTitle = findViewById(R.id.text_view_title_detail);
        text = findViewById(R.id.text_view_text_detail);
        textviewTitle.setText(title_view);
        text.setText(textView);
    }

    private void prepareToolbar() {
        ImageView imageView = findViewById(R.id.image_toolbar_temp);
        // centerInside scales the header image to fit within the view without cropping.
        Glide.with(this).load(imageUrl).centerInside().into(imageView);

        toolbar = findViewById(R.id.toolbar_id_detail_temp);
        // The menu is inflated straight onto this Toolbar, not through setSupportActionBar, so
        // taps arrive at the listener below rather than at onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.single_item_menu);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so it acts the same as the system
                // back key.
                onBackPressed();
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_single_item:
                        shareSingleItem();
                        break;
                    case R.id.rate_app_details_options:
                        showRateUsDialog();
                        break;
                    case R.id.action_setting:
                        showDialogSettingAction();
                        break;
                    case R.id.more_app_details_options:
                        Intent intent = new Intent(DetailsActivityTemp.this, MoreApp.class);
                        startActivity(intent);
                        break;
                    case R.id.share_app_details_options:
                        shareApp();
                        break;
                }
                // Returns false for every item, including those handled above.
                return false;
            }
        });

        collapsingToolbarLayout = findViewById(R.id.collapsing);
        // The collapsing header shows the same title as the body title view.
        collapsingToolbarLayout.setTitle(title_view);
    }

    /**
     * The shared text is the app name, a blank line, the share message, a newline, then a store
     * link built from this package name; the message is also sent as the subject.
     */
    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String app_name = getString(R.string.app_name);
        String share_message = getString(R.string.share_message);
        String link_app_store_google = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String share_body = app_name + "\n\n" + share_message + "\n" + link_app_store_google;
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, share_message);
        shareIntent.putExtra(Intent.EXTRA_TEXT, share_body);
        startActivity(Intent.createChooser(shareIntent, "share app"));
    }

    /**
     * Opens the store listing for this package in whatever app handles the VIEW intent.
     */
    private void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    /**
     * The rating decides the branch by a strict comparison: 3.0 shows the feedback form, while 3.5
     * or 4.0 opens the store listing and closes the dialog.
     */
    private void showRateUsDialog() {
        myDialog.setContentView(R.layout.custom_dialog_rate);
        final RatingBar rBar = myDialog.findViewById(R.id.ratingBar1);
        Button RateButton = myDialog.findViewById(R.id.getRating);
        Button sendFeedBackBtn = myDialog.findViewById(R.id.button_send_feedback);
        EditText editText = myDialog.findViewById(R.id.edit_text_dialog);
        TextView titleFeedBack = myDialog.findViewById(R.id.feedbackTitle);
        TextView titleRateUs = myDialog.findViewById(R.id.title_rate_us_id);
        TextView textSupportUs = myDialog.findViewById(R.id.text_support_us);

        // This runs right after the layout is set, so it gets the field's starting text; what the
        // user types is read again when they send.
        feedback_message = editText.getText().toString();

        RateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double rating = rBar.getRating();
                if (rating < 3.5) {
                    // Swaps the rating controls for the feedback box inside the same dialog, so no
                    // new window opens.
                    editText.setVisibility(View.VISIBLE);
                    titleFeedBack.setVisibility(View.VISIBLE);
                    sendFeedBackBtn.setVisibility(View.VISIBLE);

                    rBar.setVisibility(View.GONE);
                    titleRateUs.setVisibility(View.GONE);
                    textSupportUs.setVisibility(View.GONE);
                    RateButton.setVisibility(View.GONE);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    myDialog.dismiss();
                }
            }
        });
        sendFeedBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input such as "   " trims to length 0; it shows a toast and
                // leaves the dialog open.
                if (editText.getText().toString().trim().length() == 0) {
                    Toast.makeText(DetailsActivityTemp.this, "Please write something!", Toast.LENGTH_SHORT).show();
                } else {
                    String app_name = getString(R.string.app_name);
                    feedback_message = editText.getText().toString();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    // The recipient comes from a string resource; setPackage limits the send
                    // intent to that one package before the chooser opens.
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_feedback)});
                    i.putExtra(Intent.EXTRA_SUBJECT, app_name);
                    i.putExtra(Intent.EXTRA_TEXT, feedback_message);
                    i.setPackage("com.google.android.gm");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setType("message/rfc822");
                    startActivity(Intent.createChooser(i, "Choose an email client"));
                    // The dialog closes only after a non-blank message has been handed off.
                    myDialog.dismiss();
                }
            }
        });
        myDialog.show();
    }

    /**
     * The text is built as title, ":", a blank line, the body plus a fixed note, a blank line,
     * then "app:" with the app name and, on the next line, the store link.
     */
    private void shareSingleItem() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        String app_name = getString(R.string.app_name);
        String title_item = title_view;
        String text_item = textView + "\n\nnote:if you need more information" +
                " about this app ,please download it the link is bellow ";
        String get_app = "app:" + app_name + "\n https://play.google.com/store/apps/details?id=" + getPackageName();
        String body = "Check out " + app_name;

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, body);
        shareIntent.putExtra(Intent.EXTRA_TEXT, title_item + ":" + "\n\n" + text_item + "\n\n" + get_app);
        startActivity(Intent.createChooser(shareIntent, "share app"));
    }

    public void showDialogSettingAction() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailsActivityTemp.this, R.style.MyDialogSettingTheme);
        String colorText = "<font color='#ffffff'>settings</font>";
        // Html.fromHtml turns the font tag into styled text, so the title appears in white on the
        // custom theme.
        alertDialogBuilder.setTitle(Html.fromHtml(colorText));

        // Index order matters: positions 0, 1 and 2 map to showFontSizeDialog,
        // showKeepScreenOnDialog and showFeedbackDialog in the switch below.
        final String[] items = {"Font size", "Keep screen on",
                "FeedBack"};
        alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        showFontSizeDialog();
                        break;
                    case 1:
                        showKeepScreenOnDialog();
                        break;
                    case 2:
                        showFeedbackDialog();
                        break;
                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The choice list always opens with index 1 (Normal) selected, whatever size is in use,
     * because the dialog keeps no record of the current size.
     */
    private void showFontSizeDialog() {
        final CharSequence[] items = {"Small", "Normal",
                "Large", "Huge"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailsActivityTemp.this);
        alertDialog.setTitle("Choose an animal");
        // Each tap resizes the body at once, so OK only closes the dialog; for example, picking
        // Large and then OK leaves the text at 30.
        alertDialog.setSingleChoiceItems(items, 1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        text.setTextSize(small);
                        break;
                    case 1:
                        text.setTextSize(normal);
                        break;
                    case 2:
                        text.setTextSize(large);
                        break;
                    case 3:
                        text.setTextSize(huge);
                        break;
                }
            }
        });
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        alertDialog.setNegativeButton("Default", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Default resets the body to 20 no matter which item was tapped.
                text.setTextSize(normal);
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * The keep-screen-on flag is set on this activity's window only, so it lasts only as long as
     * this screen; Default clears it and Cancel leaves it as it was.
     */
    private void showKeepScreenOnDialog() {
        new android.app.AlertDialog.Builder(DetailsActivityTemp.this)
                .setTitle("Keep screen on")
                .setMessage("keep the screen activated so it does not" +
                        " automatically turn off after some time")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                })
                .setNegativeButton("Default", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Only the ok button goes on to the feedback popup; cancel just closes this dialog.
     */
    private void showFeedbackDialog() {
        new android.app.AlertDialog.Builder(DetailsActivityTemp.this)
                .setTitle("FeedBack")
                .setMessage(R.string.dialog_text4_help)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ShowPopup();
                    }
                })
                .setNeutralButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Reuses myDialog with the feedback layout. A non-blank submit starts the send intent but
     * leaves the popup open, and only the close image dismisses it.
     */
    private void ShowPopup() {
        myDialog.setContentView(R.layout.custom_dialog_feedback);
        Button button = myDialog.findViewById(R.id.button_submit_dialog);
        ImageView imageView = myDialog.findViewById(R.id.dialog_close_button);
        EditText editText = myDialog.findViewById(R.id.edit_text_dialog);

        feedback_message = editText.getText().toString();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty after trim gets a toast and sends nothing.
                if (editText.getText().toString().trim().length() == 0) {
                    Toast.makeText(DetailsActivityTemp.this, "Please write something!", Toast.LENGTH_SHORT).show();
                } else {
                    String app_name = getString(R.string.app_name);
                    feedback_message = editText.getText().toString();

                    Intent i = new Intent(Intent.ACTION_SEND);
                    // Here the recipient is written in the code, while the rate dialog reads its
                    // address from a string resource.
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, app_name);
                    i.putExtra(Intent.EXTRA_TEXT, feedback_message);
                    i.setPackage("com.google.android.gm");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setType("message/rfc822");
                    startActivity(Intent.createChooser(i, "Choose an email client"));
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
