package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.Activity.MyCreationActivity;

import java.io.File;

public class ShareImageClickListener implements View.OnClickListener {
    public final MyCreationActivity.GalleryAdapter adapter;
    public final int index;

    public ShareImageClickListener(MyCreationActivity.GalleryAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Uri auth;
        MyCreationActivity context = adapter.outerActivity;
        File file = adapter.items.get(index).file;
        // Below Android 7 (N) a plain file URI is used. From N on, the file is exposed through
        // FileProvider under the app's provider authority, and getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            auth = Uri.fromFile(file);
        } else {
            auth = FileProvider.getUriForFile(context, "com.tordetix.photomaker.pipeditor.provider", file);
        }


        String shareAppName = context.getResources().getString(R.string.app_name);
        String playStoreLink = "https://play.google.com/store/apps/details?id=com.tordetix.photomaker.pipeditor";
        String shareMsg = shareAppName + "\n\n" + "Download App : " + playStoreLink;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The grant flags let the receiving app open the content URI. setFlags replaces any flags
        // already on the intent.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, auth);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);

        context.startActivity(Intent.createChooser(shareIntent, "Share Image using"));

    }
}
