/*
 * Holds the editor's assets for the whole process. getInstance hands out one shared helper,
 * loadFonts and loadStickers fill its arrays from the assets folder, and the static colour array
 * needs no loading. Both arrays stay null until their load method has run, so callers must load
 * before reading them.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * The editor's assets: font file names under assets/fonts and sticker images under assets/stickers,
 * plus the colour palette.
 */
public class AssetHelper {
    /**
     * Entry 0 is the transparent one.
     */
    public static int[] colors = {Color.TRANSPARENT, Color.BLACK, Color.WHITE, Color.RED,
            Color.parseColor("#FF9800"), Color.YELLOW, Color.GREEN, Color.parseColor("#009688"),
            Color.CYAN, Color.BLUE, Color.parseColor("#3F51B5"), Color.MAGENTA,
            Color.parseColor("#E91E63"), Color.parseColor("#795548"), Color.GRAY, Color.DKGRAY};
    private static AssetHelper instance;
    /**
     * Names relative to the fonts folder, as AssetManager.list returns them, without the folder
     * prefix.
     */
    public String[] fonts;
    public Drawable[] stickers;

    public static AssetHelper getInstance() {
        if (instance == null) {
            instance = new AssetHelper();
        }
        return instance;
    }

    public void loadFonts(Context context) throws IOException {
        fonts = context.getAssets().list("fonts");
    }

    public void loadStickers(Context context) throws IOException {
        String[] names = context.getAssets().list("stickers");
        // One drawable per file, in the order list returned them. A file that fails to decode
        // leaves null at its index, while a file that cannot be opened throws out of the method.
        stickers = new Drawable[names.length];
        for (int i = 0; i < names.length; i++) {
            try (InputStream in = context.getAssets().open("stickers/" + names[i])) {
                stickers[i] = Drawable.createFromStream(in, names[i]);
            }
        }
    }

    /**
     * A cancelable progress dialog; nothing dismisses it in code.
     */
    public void showProgress(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(true);
        dialog.show();
    }
}
