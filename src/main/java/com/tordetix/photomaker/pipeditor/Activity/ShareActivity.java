/*
 * Reads the file to show from AppState when created, so the caller must set savedFile before
 * starting this screen. Share wraps that file in a content URI from FileProvider and sends it,
 * with the store link as text, through a chooser. Home, and back unless the intent asks otherwise,
 * both start MainActivity and close the task's activities.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.tordetix.photomaker.pipeditor.R;

import app.util.AppState;

import java.io.File;

/**
 * Shows AppState.savedFile with share and home. "isRateDialogShow" asks once to rate the app;
 * "onBackPressed" makes back return to the gallery, while without it back goes home.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.tordetix.photomaker.pipeditor";
    public File file;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        // Read once here, so a later change to AppState does not affect this screen.
        file = AppState.getInstance().savedFile;
        ((ImageView) findViewById(R.id.imgPreview)).setImageURI(Uri.fromFile(file));
        findViewById(R.id.Imgback).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);
        findViewById(R.id.imgHome).setOnClickListener(this);
        if (getIntent().getBooleanExtra("isRateDialogShow", false)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.rate_title)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the store page in whatever app handles the link. The dialog
                            // closes by itself when a button is pressed.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK)));
                        }
                    })
                    .setNegativeButton(R.string.rate_no, null)
                    .show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.Imgback) {
            onBackPressed();
        } else if (id == R.id.imgHome) {
            goHome();
        } else if (id == R.id.imgShare) {
            // The authority must match the FileProvider declared for the app, and the file must
            // lie under one of its configured paths, or this call throws.
            Uri uri = FileProvider.getUriForFile(this, "com.tordetix.photomaker.pipeditor.provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // The grant flags let the receiving app open the content URI, which it could not read
            // otherwise.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n\nDownload App : " + STORE_LINK);
            startActivity(Intent.createChooser(shareIntent, "Share Image using"));
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("onBackPressed", false)) {
            super.onBackPressed();
        } else {
            goHome();
        }
    }

    /**
     * MainActivity restarts as the only screen.
     */
    public void goHome() {
        // Started before finishAffinity, so the new home screen exists by the time the current
        // task's matching activities close.
        startActivity(new Intent(this, MainActivity.class));
        finishAffinity();
    }
}
