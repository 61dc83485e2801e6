/*
 * Shows the exit layout, then after 1500 ms on the main thread finishes this activity and every
 * activity below it in the task that has the same affinity.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.tordetix.photomaker.pipeditor.R;

/**
 * A short thank-you, then the app's task ends.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 1500L);
    }
}
