/*
 * Robolectric tests of the My Creation gallery, MyCreationActivity, and of ShareActivity. Before
 * every test, six small blue JPEGs are written into the save directory with modification times one
 * minute apart, so the expected newest-first order is known. The row helper creates and binds a
 * gallery holder outside any layout, so its clicks run the listeners the adapter attached. Share
 * intents from both screens are checked by the same assertSharesPicture helper.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordetix.photomaker.pipeditor.MyApplication;
import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.MediaItem;
import app.util.AppState;

/** My Creation's gallery of saved pictures, and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * Index i is the picture with the i-th oldest time, so tests state the expected order through
     * indices.
     */
    private final List<File> pictures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        // Six pictures, picture 0 the oldest.
        for (int i = 0; i < 6; i++) {
            File file = TestSupport.image(MyApplication.saveDirectory, "Img_" + i + ".jpg", 40, 30, Color.BLUE);
            // Each picture is stamped i × 60 000 ms after a fixed base, so picture 5 is five
            // minutes newer than picture 0.
            file.setLastModified(1_600_000_000_000L + i * 60_000L);
            pictures.add(file);
        }
    }

    private static MyCreationActivity open() {
        return Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    /**
     * Creates and binds a holder for position, using the adapter's own view type for it, so no
     * RecyclerView layout pass is needed.
     */
    private static MyCreationActivity.GalleryAdapter.GalleryViewHolder row(MyCreationActivity activity, int position) {
        RecyclerView.ViewHolder holder = activity.adapter.createViewHolder(activity.rvfilelist, activity.adapter.getItemViewType(position));
        activity.adapter.bindViewHolder(holder, position);
        return (MyCreationActivity.GalleryAdapter.GalleryViewHolder) holder;
    }

    @Test
    public void listsNewestFirstWithAnAdRowAfterFourPictures() {
        MyCreationActivity activity = open();
        List<MediaItem> items = activity.adapter.items;
        assertEquals(7, items.size());
        // Six pictures newest first, with the ad row (marked -1) in slot 4 after four pictures: 7
        // items in all.
        int[] expected = {5, 4, 3, 2, -1, 1, 0};
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] < 0) {
                assertEquals("ad", items.get(i).type);
            } else {
                assertEquals(pictures.get(expected[i]), items.get(i).file);
            }
        }
        // The ad row spans 2 grid columns, and a picture row spans 1.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) activity.rvfilelist.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(4));
        assertEquals(1, spans.getSpanSize(5));
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        for (File file : pictures) {
            file.delete();
        }
        MyCreationActivity activity = open();
        assertEquals(View.VISIBLE, activity.layoutNoDataFound.getVisibility());
        assertEquals(View.GONE, activity.rvfilelist.getVisibility());
    }

    @Test
    public void tapOpensTheShareScreenOnThatPicture() {
        MyCreationActivity activity = open();
        // Row 1 is the second newest picture, picture 4. Tapping it sets it as AppState's saved
        // file before the share screen opens.
        row(activity, 1).shapeImage.performClick();
        assertEquals(pictures.get(4), AppState.getInstance().savedFile);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.imgPreview)).getDrawable());
        // Back from My Creation returns to the gallery.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void rowShareSendsTheContentUriAndText() {
        MyCreationActivity activity = open();
        // Row 0 is the newest picture, picture 5.
        row(activity, 0).shareLayout.performClick();
        assertSharesPicture(shadowOf(activity).getNextStartedActivity(), pictures.get(5));
    }

    /**
     * Checks that the intent is a chooser wrapping ACTION_SEND. The stream must be a content Uri
     * from the app's FileProvider authority whose path ends in the picture's file name, and the
     * text must carry the download line.
     */
    private static void assertSharesPicture(Intent chooser, File picture) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.tordetix.photomaker.pipeditor.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(picture.getName()));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Download App : https://play.google.com/"));
    }

    @Test
    public void rowDeleteGoesThroughTheMediaStoreRequestAndReloads() {
        TestSupport.MediaProvider media = TestSupport.MediaProvider.register();
        for (File file : pictures) {
            // The fake provider numbers rows in the order they are added, so picture 5, added
            // sixth, gets id 6.
            media.add(file);
        }
        MyCreationActivity activity = open();
        row(activity, 0).deleteLayout.performClick();
        // Deleting goes through a system intent-sender request with code 1020, for picture 5's
        // MediaStore Uri.
        assertEquals(1020, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals(Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "6"), media.deleteRequests.get(0));

        // The user confirms the system's prompt, which deletes the file.
        pictures.get(5).delete();
        // Handing back result 1020 as OK reloads the list: 5 pictures plus the ad row make 6
        // items, and picture 4 is now newest.
        activity.onActivityResult(1020, Activity.RESULT_OK, null);
        assertEquals(6, activity.adapter.items.size());
        assertEquals(pictures.get(4), activity.adapter.items.get(0).file);
    }

    @Test
    public void manyPicturesStayNewestFirst() throws Exception {
        // Forty pictures whose times are not in name order: Java's sort needs a consistent
        // comparator from 32 files on.
        for (int i = 6; i < 40; i++) {
            File file = TestSupport.image(MyApplication.saveDirectory, "Img_" + i + ".jpg", 4, 3, Color.BLUE);
            // Since 7 and 40 share no factor, (i × 7) % 40 gives each of these 34 files a
            // different minute. The extra 1000 ms keeps them off the setUp pictures' whole
            // minutes; for example, i = 6 gives 42 % 40 = 2, so 2 minutes and 1 second after the
            // base.
            file.setLastModified(1_600_000_000_000L + ((i * 7) % 40) * 60_000L + 1000L);
        }
        long previous = Long.MAX_VALUE;
        for (MediaItem item : open().adapter.items) {
            // Ad rows are skipped; every picture row must be strictly older than the one before
            // it.
            if ("data".equals(item.type)) {
                assertTrue(item.file.getName(), item.file.lastModified() < previous);
                previous = item.file.lastModified();
            }
        }
    }

    @Test
    public void tickedPicturesAreDeletedOnConfirm() {
        MyCreationActivity activity = open();
        // Row 0 is picture 5 and row 5 is picture 1, since slot 4 holds the ad.
        row(activity, 0).checkBox.performClick();
        row(activity, 5).checkBox.performClick();
        assertTrue(activity.adapter.items.get(5).selected);
        activity.findViewById(R.id.imgdelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(pictures.get(5).exists());
        assertFalse(pictures.get(1).exists());
        assertTrue(pictures.get(4).exists());
        // After the confirmed delete, only the ticked files are gone, and the gallery finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeRestartsTheHomeScreen() {
        MyCreationActivity activity = open();
        TestSupport.idle();
        // A finger on the word over the button reaches the button.
        int[] at = new int[2];
        activity.imgHome.getLocationInWindow(at);
        // The centre of the home button in window coordinates, so the touch goes through the
        // window's own hit testing.
        float x = at[0] + activity.imgHome.getWidth() / 2f, y = at[1] + activity.imgHome.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareScreenAfterASaveAsksToRateSharesAndGoesHome() {
        AppState.getInstance().savedFile = pictures.get(2);
        // With isRateDialogShow set, the share screen opens the rate dialog at once.
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("isRateDialogShow", true)).setup().get();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Yes on the rate dialog opens ShareActivity.STORE_LINK with ACTION_VIEW.
        assertEquals(ShareActivity.STORE_LINK, store.getDataString());

        screen.findViewById(R.id.imgShare).performClick();
        assertSharesPicture(shadowOf(screen).getNextStartedActivity(), pictures.get(2));

        // Opened after a save, back from the share screen starts the home screen, unlike back
        // after a gallery tap.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareScreenWithoutTheExtraDoesNotAsk() {
        AppState.getInstance().savedFile = pictures.get(2);
        // Clears any dialog left from earlier, so a null below means this screen showed none.
        ShadowDialog.reset();
        Robolectric.buildActivity(ShareActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
