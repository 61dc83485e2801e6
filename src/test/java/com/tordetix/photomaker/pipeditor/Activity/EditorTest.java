/*
 * Robolectric tests of the photo editor screen. Before every test, the shared process state is
 * reset and a fresh editor is opened on the solid red test picture. Each test then clicks tabs and
 * list items, moves seek bars or sends touches, and asserts on the activity's fields. When the
 * editor's work is posted or delayed, TestSupport.idle or idleFor runs the main looper forward
 * before the check. The save and back tests answer the latest alert dialog through the answer
 * helper, and a few tests build their own editor to cover other intents and the lifecycle.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.facebook.ads.AdView;
import com.tordetix.photomaker.pipeditor.MyApplication;
import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

import app.model.QuoteItem;
import app.sticker.DrawableSticker;
import app.util.AppState;
import app.util.QuoteStore;
import app.util.touch.ImageTouchListener;

/** The editor screen and its tools other than the stickers. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Set anew in setUp before every test, so no test sees a panel, sticker or dialog left open by
     * another.
     */
    private ImageEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        // The reset must come before opening, so the editor is built on the state it leaves
        // behind.
        TestSupport.freshProcess();
        editor = TestSupport.openEditor();
    }

    /**
     * Clicks the given button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) on the most
     * recently shown alert dialog. It then drains the looper, so the work the click posts has run
     * before the caller asserts.
     */
    private AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        TestSupport.idle();
        return dialog;
    }

    @Test
    public void opensWithThePhotoBannerAndLists() {
        // The centre pixel of a solid red picture is red, which shows the background holds the
        // loaded photo.
        Bitmap photo = ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        assertEquals(Color.RED, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        assertTrue(((ViewGroup) editor.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        // The counts pin the size of every list the editor fills on open: 3 fonts, 7 shapes, 4
        // stickers, 12 text presets, 9 frames, 28 patterns and 16 colours.
        assertEquals(3, editor.fontList.getAdapter().getItemCount());
        assertEquals(7, editor.shapeList.getAdapter().getItemCount());
        assertEquals(4, editor.stickerList.getAdapter().getItemCount());
        assertEquals(12, editor.textList.getAdapter().getItemCount());
        assertEquals(9, editor.frameList.getAdapter().getItemCount());
        assertEquals(28, editor.patternList.getAdapter().getItemCount());
        assertEquals(16, editor.colorList.getAdapter().getItemCount());
        // The blur view is still empty right after opening and is filled only after two seconds of
        // looper time, so the blur is made by posted or delayed work.
        assertNull(editor.blurBackground.getDrawable());
        TestSupport.idleFor(2000);
        Bitmap blur = ((BitmapDrawable) editor.blurBackground.getDrawable()).getBitmap();
        assertEquals(Color.RED, blur.getPixel(blur.getWidth() / 2, blur.getHeight() / 2));
    }

    @Test
    public void framePickShowsTheOverlayThatTheAlphaBarChanges() {
        editor.frameTab.performClick();
        TestSupport.clickItem(editor.frameList, 2, R.id.imgShape);
        assertEquals(View.VISIBLE, editor.overlayImage.getVisibility());
        assertTrue(shadowOf(editor.overlayImage).getOnTouchListener() instanceof ImageTouchListener);
        // Progress 0 gives an image alpha of 0, and progress 2 gives 50.
        editor.opacitySeekBar.setProgress(0);
        assertEquals(0, editor.overlayImage.getImageAlpha());
        editor.opacitySeekBar.setProgress(2);
        assertEquals(50, editor.overlayImage.getImageAlpha());
        // Frame item 0 acts as no frame: it hides both the overlay and the add-image view.
        TestSupport.clickItem(editor.frameList, 0, R.id.imgShape);
        assertEquals(View.GONE, editor.overlayImage.getVisibility());
        assertEquals(View.GONE, editor.addImage.getVisibility());
    }

    /**
     * Builds a MotionEvent with one pointer for each x,y pair in xy, with pointer ids 0, 1, … in
     * order. For example, touch(ACTION_MOVE, 30, 25, 230, 25) gives pointer 0 at (30,25) and
     * pointer 1 at (230,25). Precision is 1 and every other field is 0. An odd trailing value is
     * dropped by the division by 2.
     */
    private static MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void overlayFollowsOneFingerAndScalesWithTwo() {
        editor.frameTab.performClick();
        TestSupport.clickItem(editor.frameList, 2, R.id.imgShape);
        // Lets the work posted by the frame pick run before the touches start.
        TestSupport.idleFor(1000);
        View overlay = editor.overlayImage;
        // The fingers land on the card, where the sticker view passes a touch that hits no sticker.
        View card = editor.screenCard;
        assertTrue(card.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
        card.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
        // The single finger moved from (10,10) to (30,25), so the overlay is translated by the
        // same 20 and 15 pixels.
        assertEquals(20f, overlay.getTranslationX(), 0f);
        assertEquals(15f, overlay.getTranslationY(), 0f);
        // The action is POINTER_DOWN for pointer index 1, encoded by shifting the index into the
        // action bits; the two fingers start 100 pixels apart.
        card.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 30, 25, 130, 25));
        card.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25, 230, 25));
        // Moving the second finger to x=230 makes the fingers 200 pixels apart, so the scale is
        // 200/100 = 2 on both axes. The translation stays 20 because finger 0 did not move.
        assertEquals(2f, overlay.getScaleX(), 0f);
        assertEquals(2f, overlay.getScaleY(), 0f);
        assertEquals(20f, overlay.getTranslationX(), 0f);
        // The finger left down drags on from where it stands, without a jump.
        card.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 30, 25, 230, 25));
        // The first move after the lift, to x=50, only re-anchors and leaves the translation at
        // 20. The next move of 5 pixels, to x=55, adds 5 and gives 25.
        card.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 25));
        assertEquals(20f, overlay.getTranslationX(), 0f);
        card.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 55, 25));
        assertEquals(25f, overlay.getTranslationX(), 0f);
    }

    @Test
    public void texturePickShadesThePreviewTextAndZeroClearsIt() {
        editor.textEditorTab.performClick();
        editor.textureTab.performClick();
        // Pattern 1 sets a BitmapShader on the preview's paint. Pattern 0 removes the shader and
        // leaves plain white text.
        TestSupport.clickItem(editor.patternList, 1, R.id.imgShape);
        assertTrue(editor.textPreview.getPaint().getShader() instanceof BitmapShader);
        TestSupport.clickItem(editor.patternList, 0, R.id.imgShape);
        assertNull(editor.textPreview.getPaint().getShader());
        assertEquals(Color.WHITE, editor.textPreview.getCurrentTextColor());
    }

    @Test
    public void previewTextTools() {
        editor.textEditorTab.performClick();
        TestSupport.idleFor(1000);
        // Add Text closes the card that the text tools opened, and opens it again with the presets
        // and the padding bar.
        editor.addTextTab.performClick();
        TestSupport.idleFor(1000);
        // After the idle, the first Add Text click has closed the text card, and the second click
        // opens it again.
        assertEquals(View.GONE, editor.textCard.getVisibility());
        editor.addTextTab.performClick();
        assertEquals(View.VISIBLE, editor.textPreview.getVisibility());
        assertEquals(View.VISIBLE, editor.textCard.getVisibility());
        assertEquals(View.VISIBLE, editor.textList.getVisibility());
        assertEquals(View.VISIBLE, editor.paddingSeekBar.getVisibility());

        // Picking preset 2 copies editor.quoteTexts[2] into the preview and hides the preset list.
        TestSupport.clickItem(editor.textList, 2, R.id.txmsg);
        assertEquals(editor.quoteTexts[2], editor.textPreview.getText().toString());
        assertEquals(View.GONE, editor.textList.getVisibility());

        // Padding progress 12 becomes 12 pixels of padding, checked here on the left and bottom
        // sides.
        editor.paddingSeekBar.setProgress(12);
        assertEquals(12, editor.textPreview.getPaddingLeft());
        assertEquals(12, editor.textPreview.getPaddingBottom());

        // The full-screen tab toggles the preview width between MATCH_PARENT and WRAP_CONTENT on
        // each click.
        editor.fullscreenTextTab.performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, editor.textPreview.getLayoutParams().width);
        editor.fullscreenTextTab.performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, editor.textPreview.getLayoutParams().width);

        // Drains the looper so pending work from the steps above has run before Done turns the
        // preview into a sticker.
        TestSupport.idle();
        editor.textDoneButton.performClick();
        DrawableSticker sticker = (DrawableSticker) editor.stickerView.getCurrentSticker();
        // Done adds a DrawableSticker whose drawable holds a bitmap, and it shows the save button.
        assertNotNull(((BitmapDrawable) sticker.drawable).getBitmap());
        assertEquals(View.VISIBLE, editor.doneButton.getVisibility());

        editor.removeTextTab.performClick();
        assertEquals(View.GONE, editor.textPreview.getVisibility());
        // Remove hides the preview and puts editor.quoteText back as its text.
        assertEquals(editor.quoteText, editor.textPreview.getText().toString());
    }

    @Test
    public void blackEdgesAndNone() {
        editor.blackWhiteTab.performClick();
        assertEquals(View.VISIBLE, editor.blackWhiteCard.getVisibility());
        // Only one black edge shows at a time: choosing the left edge hides the bottom one, and
        // None hides whichever is showing.
        editor.blackBottomButton.performClick();
        assertEquals(View.VISIBLE, editor.bottomBlackAdd.getVisibility());
        editor.blackLeftButton.performClick();
        assertEquals(View.VISIBLE, editor.leftBlackAdd.getVisibility());
        assertEquals(View.GONE, editor.bottomBlackAdd.getVisibility());
        editor.noneButton.performClick();
        assertEquals(View.GONE, editor.leftBlackAdd.getVisibility());
    }

    @Test
    public void filterPanelAndLayerColour() {
        editor.filterTab.performClick();
        assertEquals(View.VISIBLE, editor.thumbnailRecycler.getVisibility());
        editor.stickerLayerTab.performClick();
        // Colour item 4 in the layer tab makes the sticker image view visible.
        TestSupport.clickItem(editor.colorList, 4, R.id.cardfont);
        assertEquals(View.VISIBLE, editor.stickerImage.getVisibility());
    }

    @Test
    public void saveThenYesWritesThePictureAndOpensTheShareScreen() {
        editor.doneButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        File saved = AppState.getInstance().savedFile;
        // The save goes into MyApplication.saveDirectory, under a name of "Img_", 8 digits, "_", 6
        // digits and ".jpg".
        assertEquals(MyApplication.saveDirectory, saved.getParentFile());
        assertTrue(saved.getName().matches("Img_\\d{8}_\\d{6}\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The decoded file is red at its centre, so the saved picture carries the photo.
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen is asked to show the rate dialog, and the editor finishes behind it.
        assertTrue(share.getBooleanExtra("isRateDialogShow", false));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveThenNoSavesNothing() {
        editor.doneButton.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining leaves no saved file, and the save directory is not even created.
        assertNull(AppState.getInstance().savedFile);
        assertFalse(MyApplication.saveDirectory.exists());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void backClosesAPanelThenTheTextToolsThenAsks() {
        editor.frameTab.performClick();
        TestSupport.idleFor(1000);
        assertEquals(View.VISIBLE, editor.frameListContainer.getVisibility());
        // Back first closes an open list panel.
        editor.onBackPressed();
        TestSupport.idleFor(1000);
        assertEquals(View.GONE, editor.frameListContainer.getVisibility());

        editor.textEditorTab.performClick();
        TestSupport.idleFor(1000);
        assertEquals(View.VISIBLE, editor.textScrollContainer.getVisibility());
        // Inside the text tools, the first back hides the preset list but keeps the card. The
        // second back closes the card, and the third leaves the text tools and brings back the
        // main tool strip.
        editor.onBackPressed();
        TestSupport.idleFor(1000);
        assertEquals(View.GONE, editor.textList.getVisibility());
        assertEquals(View.VISIBLE, editor.textCard.getVisibility());
        editor.onBackPressed();
        TestSupport.idleFor(1000);
        assertEquals(View.GONE, editor.textCard.getVisibility());
        editor.onBackPressed();
        TestSupport.idleFor(1000);
        assertEquals(View.GONE, editor.textScrollContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.scrollContainer.getVisibility());

        // With nothing left open, back asks through a dialog, and Yes finishes the editor.
        editor.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void stickerFromAUrlIsDownloadedAndAdded() throws Exception {
        // A 64x48 green PNG in the cache, addressed by a file Uri.
        File picture = TestSupport.image(editor.getCacheDir(), "sticker.png", 64, 48, Color.GREEN);
        // Nothing in the app asks for request 99 yet: its result is handed over directly.
        editor.onActivityResult(99, android.app.Activity.RESULT_OK, new Intent().putExtra("stickerurl", Uri.fromFile(picture).toString()));
        // The download runs on AsyncTask's thread; the sticker comes two seconds after it.
        for (int i = 0; i < 200 && !(editor.stickerView.getCurrentSticker() instanceof DrawableSticker); i++) {
            // Each round gives the background thread 20 ms of real time and the looper 100 ms.
            // That adds up to at most 4 s of real time and 20 s of looper time before the
            // assertion runs.
            Thread.sleep(20);
            TestSupport.idleFor(100);
        }
        Bitmap added = ((BitmapDrawable) ((DrawableSticker) editor.stickerView.getCurrentSticker()).drawable).getBitmap();
        // Width 64 matches the file written above, so the sticker carries the downloaded picture.
        assertEquals(64, added.getWidth());
    }

    @Test
    public void photoIsFittedToTheScreenWidth() {
        Bitmap fitted = editor.loadScaledBitmap(Uri.parse(editor.getIntent().getStringExtra("imageUri")));
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        // The red 200x150 test picture fits to the full width at its own ratio.
        assertEquals(width, fitted.getWidth());
        // The height is the width times 150/200 = 0.75. A 480-pixel-wide screen, for example,
        // gives 360, and the 1-pixel tolerance allows for rounding.
        assertEquals(width * 0.75f, fitted.getHeight(), 1f);
        assertEquals(Color.RED, fitted.getPixel(width / 2, fitted.getHeight() / 2));
    }

    @Test
    public void photoFromAProviderThatGivesNoFilePathShows() {
        // A FileProvider Uri, like most providers' now, answers no file path.
        Uri shared = FileProvider.getUriForFile(editor, "com.tordetix.photomaker.pipeditor.provider", new File(editor.getCacheDir(), "test.png"));
        // A second editor is built on the provider Uri. The editor from setUp is left as it is.
        ImageEditorActivity opened = Robolectric.buildActivity(ImageEditorActivity.class, new Intent().putExtra("imageUri", shared.toString())).setup().get();
        Bitmap photo = ((BitmapDrawable) opened.backgroundImage.getDrawable()).getBitmap();
        assertNotNull(photo);
        assertEquals(Color.RED, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
    }

    @Test
    public void quoteStoreIsEmptyUntilTheFirstSaveAndKeepsTexts() {
        QuoteStore store = new QuoteStore();
        // commit() clears the store's preferences synchronously, so the next read sees them empty.
        RuntimeEnvironment.getApplication().getSharedPreferences(QuoteStore.PREFS_NAME, 0).edit().clear().commit();
        // An empty store answers null, not an empty list.
        assertNull(store.getQuotes(editor));
        QuoteItem first = new QuoteItem();
        first.text = "one";
        store.saveQuote(editor, first);
        store.saveQuote(editor, new QuoteItem());
        ArrayList<QuoteItem> quotes = store.getQuotes(editor);
        // Quotes come back in the order they were saved, and a quote with no text keeps a null
        // text.
        assertEquals(2, quotes.size());
        assertEquals("one", quotes.get(0).text);
        assertNull(quotes.get(1).text);
    }

    @Test
    public void leavingKeepsTheTypedText() throws Exception {
        Intent intent = new Intent().putExtra("imageUri", TestSupport.testImage(editor).toString());
        // A separate editor, so the controller can take it through pause, stop and destroy.
        ActivityController<ImageEditorActivity> controller = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup();
        controller.get().textEditorTab.performClick();
        controller.get().textInput.setText("keep me");
        controller.pause().stop().destroy();
        ArrayList<QuoteItem> quotes = new QuoteStore().getQuotes(editor);
        // The typed text is the last stored quote, so it is saved somewhere in the pause, stop and
        // destroy steps.
        assertEquals("keep me", quotes.get(quotes.size() - 1).text);
    }
}
