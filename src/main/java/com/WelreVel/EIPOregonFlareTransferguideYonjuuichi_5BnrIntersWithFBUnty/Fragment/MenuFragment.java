/*
 * A menu screen whose six clickable sections go through one onClick to the more-apps and about
 * screens, a rate dialog, a share chooser, a feedback dialog and a privacy-policy alert. Two
 * switches save their checked states to the "sharedPrefs" preferences file. onCreateView attaches
 * the switch listeners before it loads and applies the stored values, so restoring a value that
 * differs from the switch's current state can fire a listener and save again. One Dialog instance
 * serves both the feedback and the rate popups, and each popup replaces its content view.
 */
package com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.AboutActivity;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.Activities.MoreApp;
import com.WelreVel.EIPOregonFlareTransferguideYonjuuichi_5BnrIntersWithFBUnty.R;

public class MenuFragment extends Fragment implements View.OnClickListener {

    private LinearLayout moreAppLayout, rateUsLayout, feedbackLayout, shareAppLayout, privacyLayout, about_appLayout;
    /**
     * Shared by ShowPopup and showRateUsDialog, so opening one popup replaces the other's layout
     * and listeners.
     */
    private Dialog myDialog;
    private String feedback_message;


    /**
     * Names of the activity's private preferences file and of the boolean keys kept in it.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String SWITCH1 = "switch1";
    public static final String SWITCH2 = "switch2";
    public static final String SWITCH3 = "switch3";

    private Switch switch1;

    private Switch switch3;

    /**
     * Filled by loadDataNotification, with true when a key is missing, so on first launch both
     * switches show as on.
     */
    private boolean switchOnOff1;
    private boolean switchOnOff2;
    private boolean switchOnOff3;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        myDialog = new Dialog(getContext());


        moreAppLayout = view.findViewById(R.id.more_app_menu_section);
        rateUsLayout = view.findViewById(R.id.rate_us_menu_section);
        shareAppLayout = view.findViewById(R.id.share_menu_section);
        feedbackLayout = view.findViewById(R.id.feedback_menu_section);
        privacyLayout = view.findViewById(R.id.privacy_menu_section);
        about_appLayout = view.findViewById(R.id.about_menu_section);
        switch1 = view.findViewById(R.id.switch_app_release);
        switch3 = view.findViewById(R.id.switch_turn_off_notifications);


        moreAppLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        about_appLayout.setOnClickListener(this);

        switchEventAppRelease();
        switchEventNotificationOnOff();
        loadDataNotification();
        updateViewsNotification();


        return view;
    }

    private void switchEventAppRelease() {

        // Both states call the same save, which writes both switches and not only the toggled one.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    saveDataNotification();
                }else{
                    saveDataNotification();
                }

            }
        });
    }

    private void switchEventNotificationOnOff() {
        switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    saveDataNotification();
                }else{
                    saveDataNotification();
                }

            }
        });
    }


    /**
     * Reads isChecked() of both switches when called; apply() writes in the background.
     */
    private void saveDataNotification() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SWITCH1, switch1.isChecked());
        editor.putBoolean(SWITCH3, switch3.isChecked());

        editor.apply();
    }


    private void loadDataNotification() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        switchOnOff1 = sharedPreferences.getBoolean(SWITCH1, true);
        switchOnOff2 = sharedPreferences.getBoolean(SWITCH2, true);
        switchOnOff3 = sharedPreferences.getBoolean(SWITCH3, true);


    }

    /**
     * Has to run after loadDataNotification; before it, the fields still hold their default false.
     */
    public void updateViewsNotification() {
        switch1.setChecked(switchOnOff1);
        switch3.setChecked(switchOnOff3);
    }


    @Override
    public void onClick(View view) {
        // Routes by view id. An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.more_app_menu_section:
                startActivity(new Intent(getContext(), MoreApp.class));
                break;
            case R.id.rate_us_menu_section:
                showRateUsDialog();
                break;
            case R.id.share_menu_section:
                shareApp();
                break;

            case R.id.feedback_menu_section:
                ShowPopup();
                break;
            case R.id.privacy_menu_section:
                privacyPolicy();
                break;
            case R.id.about_menu_section:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
        }
    }



    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is the app name, the share message and a store link built from this
        // package name.
        String shareMessage= getString(R.string.app_name) + "\n\n" + getString(R.string.share_message)
                + "\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_message));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "share app"));

    }

    private void privacyPolicy() {
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // An AlertDialog button closes the dialog by itself, so the empty handler is enough for
        // Close.
        builder.setTitle("Privacy Policy")
                .setMessage(R.string.privacy_policy)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //nothing to-do here
                    }
                });
        dialog = builder.create();
        dialog.show();

    }


    private void ShowPopup() {
        // Replaces any layout left by the rate dialog and looks up the views again each time.
        myDialog.setContentView(R.layout.custom_dialog_feedback);
        Button submitFeedBtn = myDialog.findViewById(R.id.button_submit_dialog);
        ImageView clickDismiss = myDialog.findViewById(R.id.dialog_close_button);
        EditText getMessage = myDialog.findViewById(R.id.edit_text_dialog);
        // Reads the text when the dialog opens; the submit handler reads it again when tapped.
        feedback_message = getMessage.getText().toString();
        //Clicking Buttons

        submitFeedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is only whitespace counts as empty and shows a toast instead of
                // sending.
                if(getMessage.getText().toString().trim().length() == 0){
                    Toast.makeText(getContext() ,"Please write something!",Toast.LENGTH_SHORT).show();

                } else {

                    String email = getString(R.string.email_feedback);
                    String subject = getString(R.string.app_name);
                    feedback_message = getMessage.getText().toString();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    i.putExtra(Intent.EXTRA_SUBJECT, subject);
                    i.putExtra(Intent.EXTRA_TEXT, feedback_message);
                    // Aims the send intent at one package, with the message/rfc822 type and the
                    // feedback address, subject and text as extras.
                    i.setPackage("com.google.android.gm");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setType("message/rfc822");
                    // Unlike the rate flow, this popup stays open after the chooser starts.
                    startActivity(Intent.createChooser(i, "Choose an email client"));

                }

            }
        });
        clickDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();

            }
        });
        myDialog.show();





    }
    //show rateus dialog
    private void showRateUsDialog() {
        // The rate layout also holds a hidden feedback form, which the rating can reveal.
        myDialog.setContentView(R.layout.custom_dialog_rate);
        RatingBar rBar = myDialog.findViewById(R.id.ratingBar1);
        Button RateButton = myDialog.findViewById(R.id.getRating);
        Button sendFeedBackBtn = myDialog.findViewById(R.id.button_send_feedback);
        EditText getMessage = myDialog.findViewById(R.id.edit_text_dialog);
        TextView titleFeedBack = myDialog.findViewById(R.id.feedbackTitle);
        TextView titleRateUs = myDialog.findViewById(R.id.title_rate_us_id);
        TextView textSupportUs = myDialog.findViewById(R.id.text_support_us);
        feedback_message = getMessage.getText().toString();


        RateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A rating below 3.5, such as 3, swaps the stars for the feedback form; 3.5 or
                // more, such as 4, opens the app's store page and closes the dialog.
                if (rBar.getRating() < 3.5) {
                    getMessage.setVisibility(View.VISIBLE);
                    titleFeedBack.setVisibility(View.VISIBLE);
                    sendFeedBackBtn.setVisibility(View.VISIBLE);
                    rBar.setVisibility(View.GONE);
                    titleRateUs.setVisibility(View.GONE);
                    textSupportUs.setVisibility(View.GONE);
                    RateButton.setVisibility(View.GONE);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getActivity().getPackageName())));
                    myDialog.dismiss();
                }
            }
        });


        sendFeedBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same empty-text check and send intent as the feedback popup, except that
                // this one closes the dialog after sending.
                if(getMessage.getText().toString().trim().length() == 0){
                    Toast.makeText(getContext() ,"Please write something!",Toast.LENGTH_SHORT).show();

                } else {

                    String email = getString(R.string.email_feedback);
                    String subject = getString(R.string.app_name);
                    feedback_message = getMessage.getText().toString();

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    i.putExtra(Intent.EXTRA_SUBJECT, subject);
                    i.putExtra(Intent.EXTRA_TEXT, feedback_message);
                    i.setPackage("com.google.android.gm");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setType("message/rfc822");
                    startActivity(Intent.createChooser(i, "Choose an email client"));
                    myDialog.dismiss();
                }

            }
        });
        myDialog.show();
    }





}
