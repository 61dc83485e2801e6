package app.util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Process-wide state: the last composed PIP picture, and the saved or chosen file that ShareActivity
 * shows.
 */
public class AppState {
    private static AppState instance;
    public Bitmap bitmap;
    public File savedFile;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
