/*
 * Robolectric tests of PIPFrameActivity. Before every test, it is opened on the test picture, the
 * looper is drained and its frame adapter is taken. The bind helper makes and binds a frame holder
 * outside any layout, so clicks run the adapter's listeners. shownPosition reads which frame the
 * current fragment was created for. Later tests cover frame picks, locked frames with and without
 * a network, and the save dialog that leads into the editor.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.pipframe.PipFrameFragment;

/** The PIP frame screen: the strip of frames, a locked frame behind an ad, and the save. */
@RunWith(RobolectricTestRunner.class)
public class PipFrameTest {
    /**
     * Opened anew before every test, on frame 0.
     */
    private PIPFrameActivity activity;
    private PIPFrameActivity.FrameAdapter adapter;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        Intent intent = new Intent().putExtra("imageUri", TestSupport.testImage(RuntimeEnvironment.getApplication()).toString());
        activity = Robolectric.buildActivity(PIPFrameActivity.class, intent).setup().get();
        TestSupport.idle();
        adapter = (PIPFrameActivity.FrameAdapter) activity.Rvthumbnails.getAdapter();
    }

    private PIPFrameActivity.FrameAdapter.FrameViewHolder bind(int position) {
        // A throwaway FrameLayout serves as the parent, with view type 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, position);
        return (PIPFrameActivity.FrameAdapter.FrameViewHolder) holder;
    }

    private static int shownPosition(PIPFrameActivity activity) {
        // Each frame fragment carries its frame index in the "position" argument.
        return activity.pipFrameFragment.getArguments().getInt("position");
    }

    @Test
    public void opensOnFrameZeroWithThePhotoOverAStripOf41Frames() {
        assertEquals(41, adapter.getItemCount());
        // Frame 3 is free and frame 10 is locked.
        assertEquals(View.GONE, bind(3).lockIcon.getVisibility());
        assertEquals(View.VISIBLE, bind(10).lockIcon.getVisibility());
        PipFrameFragment fragment = activity.pipFrameFragment;
        assertTrue(fragment.isAdded());
        assertEquals(0, shownPosition(activity));
        Bitmap photo = ((android.graphics.drawable.BitmapDrawable) fragment.solidImage.getDrawable()).getBitmap();
        // The photo keeps the test picture's 200-pixel width.
        assertEquals(200, photo.getWidth());
        assertNotNull(fragment.blurImage.getDrawable());
        assertNotNull(fragment.shapeView.getDrawable());
    }

    @Test
    public void freeFrameReplacesTheFragment() {
        PipFrameFragment first = activity.pipFrameFragment;
        bind(3).frameImage.performClick();
        TestSupport.idle();
        // A free frame swaps in a new fragment built for position 3.
        assertNotSame(first, activity.pipFrameFragment);
        assertTrue(activity.pipFrameFragment.isAdded());
        assertEquals(3, shownPosition(activity));
    }

    @Test
    public void lockedFrameOfflineStaysLocked() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clears both the legacy network info and the network list, so the activity sees no
        // connection.
        shadowOf(connectivity).clearAllNetworks();
        bind(12).frameImage.performClick();
        TestSupport.idle();
        assertEquals("Please check your internet connection !", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.photoFrameList.get(12).locked);
        // Offline, a locked frame shows a toast, stays locked and leaves frame 0 on screen.
        assertEquals(0, shownPosition(activity));
    }

    @Test
    public void lockedFrameOnlineIsUnlockedAndShownAfterTheAd() {
        // The host reports a connected network by default.
        bind(12).frameImage.performClick();
        // Right after the click, the frame is still locked, and it unlocks only once the posted ad
        // work runs.
        assertTrue(activity.photoFrameList.get(12).locked);
        TestSupport.idle();
        assertFalse(activity.photoFrameList.get(12).locked);
        assertEquals(12, shownPosition(activity));
        // A fresh bind of frame 12 hides the lock icon, so the unlock lives in the frame list that
        // the adapter reads.
        assertEquals(View.GONE, bind(12).lockIcon.getVisibility());
    }

    @Test
    public void doneThenYesStoresTheComposedPictureAndOpensTheEditor() {
        TestSupport.MediaProvider media = TestSupport.MediaProvider.register();
        activity.findViewById(R.id.imgDone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Yes stores exactly one row through the fake MediaStore provider.
        assertEquals(1, media.rows.size());
        Bitmap stored = BitmapFactory.decodeFile(media.rows.get(0).getAbsolutePath());
        // The stored picture is as wide as the fragment's blur view, which sets the width of the
        // composed picture.
        assertEquals(activity.pipFrameFragment.blurImage.getWidth(), stored.getWidth());

        // The editor is started only after a further delay, with the new row's content Uri.
        TestSupport.idleFor(500);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("content://media/external/images/media/1", editor.getStringExtra("imageUri"));
    }

    @Test
    public void doneThenNoSavesNothing() {
        TestSupport.MediaProvider media = TestSupport.MediaProvider.register();
        activity.findViewById(R.id.imgDone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idleFor(1000);
        // No closes the dialog without storing a row or opening another screen.
        assertFalse(dialog.isShowing());
        assertTrue(media.rows.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
