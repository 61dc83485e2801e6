package com.tordetix.photomaker.pipeditor.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.tordetix.photomaker.pipeditor.R;

import app.ads.AdManager;
import app.ui.listener.SplashNavigateRunnable;

/**
 * The launcher: shows the app's name, preloads the ads and opens the home screen after two seconds.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        AdManager.getInstance(this).preloadAds();
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigateRunnable(this), 2000L);
    }
}
