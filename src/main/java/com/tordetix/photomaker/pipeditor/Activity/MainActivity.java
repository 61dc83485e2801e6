/*
 * Routes each home button through AdManager.showInterstitialAd with an action object for its
 * screen, so the ad step decides when that action runs. Back skips the default handling and
 * instead builds a dialog from a layout whose yes and no buttons get their own listeners.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tordetix.photomaker.pipeditor.R;

import app.ads.AdManager;
import app.ui.listener.ConfirmMainDialogListener;
import app.ui.listener.DismissDialogListener;
import app.ui.listener.OpenMyCreationAction;
import app.ui.listener.OpenOptionAction;
import app.ui.listener.OpenPipOptionAction;

/**
 * Home: PIP Frame, Photo Editor and My Creation, each after the ad step. Back asks whether to exit.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // All three buttons share this activity as their listener. onClick tells them apart by
        // view id and ignores any other id.
        findViewById(R.id.btnPipFrame).setOnClickListener(this);
        findViewById(R.id.btnPhotoEditor).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        AdManager adManager = AdManager.getInstance(this);
        if (id == R.id.btnPipFrame) {
            adManager.showInterstitialAd(new OpenOptionAction(this));
        } else if (id == R.id.btnPhotoEditor) {
            adManager.showInterstitialAd(new OpenPipOptionAction(this));
        } else if (id == R.id.btnMyCreation) {
            adManager.showInterstitialAd(new OpenMyCreationAction(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Inflated with no parent because the dialog supplies its own container, so layout params
        // from the root are not applied.
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btnYes).setOnClickListener(new ConfirmMainDialogListener(this, dialog));
        view.findViewById(R.id.btnNo).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }
}
