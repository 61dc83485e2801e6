/*
 * Holds the helpers the tests share. freshProcess clears static state, idle and idleFor run the
 * main looper, image and testImage write solid-colour pictures, openEditor builds the editor on
 * such a picture, and clickItem clicks a list item. MediaProvider stands in for MediaStore. It
 * keeps its rows in a list where row i has id i+1. Files are stored on disk, queries match by id
 * or by path, and delete requests are recorded instead of carried out.
 */
package com.tordetix.photomaker.pipeditor;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.AdManager;
import app.util.AppState;

/** Helpers the tests share: a fresh ad manager, test images, the main looper, a media provider. */
public final class TestSupport {
    /**
     * There are no instances; every helper is static.
     */
    private TestSupport() {
    }

    /**
     * A test starts from a fresh process: no AdManager or AppState yet, and no FileProvider roots
     * cached from an earlier test's folders.
     */
    public static void freshProcess() {
        AdManager.instance = null;
        AdManager.currentActivity = null;
        AdManager.nativeAds.clear();
        AppState.getInstance().savedFile = null;
        AppState.getInstance().bitmap = null;
        try {
            // FileProvider keeps its path roots in the static map sCache. The map is cleared by
            // reflection so folders from an earlier test are not reused. If the field cannot be
            // found, an AssertionError fails the test loudly.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // idle runs only the tasks that are due now; idleFor advances the clock, so delayed tasks
        // run as well.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A PNG of one colour in the given folder. */
    public static File image(File dir, String name, int width, int height, int color) throws IOException {
        // Creating the folder first lets the first write into a new folder succeed.
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A name ending in ".png" gives a PNG; any other name gives a JPEG at quality 100, and
            // JPEG drops alpha.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    public static Uri testImage(Context context) throws IOException {
        // Writes a 200×150 red PNG named test.png in the cache folder, overwriting the one from
        // any earlier call.
        return Uri.fromFile(image(context.getCacheDir(), "test.png", 200, 150, Color.RED));
    }

    /** The editor, opened on the test picture as the crop step opens it. */
    public static ImageEditorActivity openEditor() throws IOException {
        // The Uri is passed as a string under "imageUri". The idle then lets the work the editor
        // posted during creation finish before the test touches it.
        Intent intent = new Intent().putExtra("imageUri", testImage(RuntimeEnvironment.getApplication()).toString());
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** Binds the item at position as the list would and clicks its view with that id. */
    @SuppressWarnings("unchecked")
    public static void clickItem(RecyclerView list, int position, int viewId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound instead of using a laid-out child, so the click works
        // even before the list has laid itself out. The position must be below the item count.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(viewId).performClick();
    }

    /**
     * Robolectric has no MediaStore provider: this one stores images as files, answers _id and _data
     * lookups, deletes rows and hands out a delete request.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Row i holds the file for id i+1. Rows are never removed, so ids stay stable after a
         * delete.
         */
        public final List<File> rows = new ArrayList<>();
        public final List<Uri> deleteRequests = new ArrayList<>();

        public static MediaProvider register() {
            // Registered under MediaStore.AUTHORITY, so resolver calls on media Uris reach this
            // provider.
            return Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        }

        /** Registers a file already on disk, as the media scanner would. */
        public Uri add(File file) {
            rows.add(file);
            // The id is the new row count: the first file gets .../1, the second .../2.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(rows.size()));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The file is named after the id it is about to get, for example media_3.jpg for the
            // third row. It is only created on disk when it is opened for writing.
            return add(new File(getContext().getCacheDir(), "media_" + (rows.size() + 1) + ".jpg"));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Any mode that contains "w" becomes "rwt", which creates the file and truncates old
            // content. An id past the last row throws IndexOutOfBoundsException.
            return ParcelFileDescriptor.open(rows.get(id(uri) - 1), ParcelFileDescriptor.parseMode(mode.contains("w") ? "rwt" : mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            for (int i = 0; i < rows.size(); i++) {
                String path = rows.get(i).getAbsolutePath();
                // With a selection, only args[0] is compared with each row's path, and the
                // selection text itself is not read. Without one, the Uri's last segment is
                // matched as an id, so .../media/2 returns rows.get(1). Projection and sort order
                // are ignored.
                boolean wanted = selection != null ? path.equals(args[0]) : uri.getLastPathSegment().equals(String.valueOf(i + 1));
                if (wanted) {
                    cursor.addRow(new Object[]{i + 1, path});
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes the file and returns 1 if it was removed, 0 if not; the row stays in the
            // list.
            return rows.get(id(uri) - 1).delete() ? 1 : 0;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records every Uri in the "clip_data" extra. It answers with a PendingIntent under
            // "result" for a plain "delete" action, and no file is removed.
            android.content.ClipData clip = extras.getParcelable("clip_data");
            for (int i = 0; i < clip.getItemCount(); i++) {
                deleteRequests.add(clip.getItemAt(i).getUri());
            }
            Bundle result = new Bundle();
            result.putParcelable("result", android.app.PendingIntent.getActivity(getContext(), 0,
                    new android.content.Intent("delete"), android.app.PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as image/jpeg.
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        private static int id(Uri uri) {
            // A last segment that is not a number throws NumberFormatException.
            return Integer.parseInt(uri.getLastPathSegment());
        }
    }
}
