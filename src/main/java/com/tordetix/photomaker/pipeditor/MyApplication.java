package com.tordetix.photomaker.pipeditor;

import android.app.Application;
import android.os.Environment;
import android.view.View;

import java.io.File;

public class MyApplication extends Application {
    /**
     * Where the editor saves and My Creation lists. Its parent, the app's pictures folder, exists.
     */
    public static File saveDirectory;

    @Override
    public void onCreate() {
        super.onCreate();
        saveDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "PipEditor");
    }

    /**
     * Keeps a double tap from opening two pickers: the view is disabled for a second.
     */
    public static void handleClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000L);
    }
}
