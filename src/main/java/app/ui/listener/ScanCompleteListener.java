/*
 * Receives the media scanner's report that a file's scan has finished, does nothing with it, and
 * keeps no reference to the activity.
 */
package app.ui.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompleteListener(ImageEditorActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
