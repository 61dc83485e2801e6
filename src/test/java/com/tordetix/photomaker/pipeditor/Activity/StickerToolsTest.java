/*
 * Tests the editor's text and shape stickers through the editor's own tabs, lists and seek bars.
 * Each test then reads the result back from the sticker's paints, alignment, size or drawn pixels.
 * Every test opens a fresh editor on the red test picture. addText adds a text sticker through the
 * text tab, addShape adds shape 1 from the shape list, and pickColor picks palette entry 3, which
 * is AssetHelper.colors[3]. Pixel checks draw the sticker alone into a bitmap of its own size. The
 * last test sets actionMode directly and calls applyColorToSticker to check where a colour is
 * routed in each mode.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.sticker.DrawableSticker;
import app.sticker.TextSticker;
import app.util.AssetHelper;

/** The editor's stickers and their tools, driven through the editor's own views. */
@RunWith(RobolectricTestRunner.class)
public class StickerToolsTest {
    private ImageEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        editor = TestSupport.openEditor();
    }

    /**
     * The idle lets the tab's queued work add the sticker. The helper then returns the current
     * sticker, which the tab has just selected.
     */
    private TextSticker addText() {
        editor.textEditorTab.performClick();
        TestSupport.idle();
        return (TextSticker) editor.stickerView.getCurrentSticker();
    }

    /** Opens a colour tab and picks palette entry 3. */
    private void pickColor(View tab) {
        tab.performClick();
        TestSupport.clickItem(editor.colorList, 3, R.id.cardfont);
    }

    /**
     * The shape is picked by clicking the imgShape view of item 1 in the shape list.
     */
    private DrawableSticker addShape() {
        editor.textShapeTab.performClick();
        TestSupport.clickItem(editor.shapeList, 1, R.id.imgShape);
        return (DrawableSticker) editor.stickerView.getCurrentSticker();
    }

    /**
     * Draws the sticker at its own size into a blank bitmap and reads the middle pixel, so tint
     * can be compared before and after a change.
     */
    private static int centrePixel(DrawableSticker sticker) {
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        return bitmap.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
    }

    @Test
    public void textStickerIsAddedAndTakesWhatIsTyped() {
        TextSticker sticker = addText();
        assertEquals("Hello!", sticker.text);
        // A new text sticker starts with "Hello!", centred.
        assertEquals(Layout.Alignment.ALIGN_CENTER, sticker.alignment);
        editor.textInput.setText("Summer");
        assertEquals("Summer", sticker.text);
        int wide = sticker.getWidth();
        editor.textInput.setText("Summer holidays");
        // The width is worked out again on each text change, so the longer text gives a wider
        // sticker.
        assertTrue(sticker.getWidth() > wide);

        // A tap beside the sticker clears the selection; what is typed then asks for one.
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        editor.textInput.setText("nothing selected");
        assertEquals("Please select object", ShadowToast.getTextOfLatestToast());
        // The typed text is refused with a toast, and the deselected sticker keeps its last text.
        assertEquals("Summer holidays", sticker.text);
    }

    @Test
    public void textColourBackgroundShadowAndBorder() {
        TextSticker sticker = addText();
        int color = AssetHelper.colors[3];
        pickColor(editor.textColorTab);
        assertEquals(color, sticker.textPaint.getColor());

        pickColor(editor.textBackgroundTab);
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        // Pixel (1,1), in a corner away from the glyphs, shows the background colour.
        assertEquals(color, bitmap.getPixel(1, 1));

        pickColor(editor.textShadowTab);
        assertEquals(color, sticker.textPaint.getShadowLayerColor());
        editor.shadowSeekBar.setProgress(15);
        // Shadow bar progress 15 gives an offset of (-5, 5); the full table is in
        // shadowOffsetBarHasFourRanges.
        assertEquals(-5f, sticker.textPaint.getShadowLayerDx(), 0f);
        assertEquals(5f, sticker.textPaint.getShadowLayerDy(), 0f);

        pickColor(editor.borderTab);
        // Picking a border colour also turns the stroke on.
        assertTrue(sticker.strokeEnabled);
        assertEquals(color, sticker.strokePaint.getColor());
        editor.borderSeekBar.setProgress(25);
        // Border bar progress 25 gives a stroke width of 2.5.
        assertEquals(2.5f, sticker.strokePaint.getStrokeWidth(), 0f);
    }

    @Test
    public void letterSpacingAndSizeBars() {
        TextSticker sticker = addText();
        int wide = sticker.getWidth();
        editor.textSpaceSeekBar.setProgress(50);
        // Progress 50 gives letter spacing 0.5 on both paints, so the outline stays lined up with
        // the fill. The wider spacing also widens the sticker.
        assertEquals(0.5f, sticker.textPaint.getLetterSpacing(), 0f);
        assertEquals(0.5f, sticker.strokePaint.getLetterSpacing(), 0f);
        assertTrue(sticker.getWidth() > wide);
        editor.textSizeSeekBar.setProgress(40);
        // Size bar progress 40 means 40 sp, turned into pixels with scaledDensity. The 0.01
        // tolerance allows for float rounding.
        assertEquals(40f * editor.getResources().getDisplayMetrics().scaledDensity, sticker.textPaint.getTextSize(), 0.01f);
    }

    @Test
    public void alignmentCyclesAndWraps() {
        // Alignment starts at centre, and each click moves it one step: normal, opposite, centre,
        // then normal again.
        TextSticker sticker = addText();
        editor.textAlignTab.performClick();
        assertEquals(Layout.Alignment.ALIGN_NORMAL, sticker.alignment);
        editor.textAlignTab.performClick();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.alignment);
        editor.textAlignTab.performClick();
        assertEquals(Layout.Alignment.ALIGN_CENTER, sticker.alignment);
        editor.textAlignTab.performClick();
        assertEquals(Layout.Alignment.ALIGN_NORMAL, sticker.alignment);
    }

    @Test
    public void fontPickSetsBothPaints() {
        TextSticker sticker = addText();
        editor.textStyleTab.performClick();
        // Font item 1 is clicked through its app_name view. Both paints get the same Typeface
        // instance, so fill and outline use the same font.
        TestSupport.clickItem(editor.fontList, 1, R.id.app_name);
        Typeface typeface = sticker.textPaint.getTypeface();
        assertNotEquals(Typeface.DEFAULT, typeface);
        assertSame(typeface, sticker.strokePaint.getTypeface());
    }

    @Test
    public void shapePickAddsADrawableStickerThatTakesTintAndOpacity() {
        DrawableSticker sticker = addShape();
        // A newly added shape sticker is 96 px wide.
        assertEquals(96, sticker.getWidth());
        int plain = centrePixel(sticker);
        editor.stickerTab.performClick();
        // The sticker tab shows seekBarPanel, and a second click hides it again. The 1000 ms idle
        // lets the change settle before visibility is read.
        TestSupport.idleFor(1000);
        assertEquals(View.VISIBLE, editor.seekBarPanel.getVisibility());
        View bar = editor.stickerColorSeekBar;
        // A touch at the colour bar's right end tints the shape, and its centre pixel then reads
        // white.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth(), 1, 0));
        assertEquals(Color.WHITE, centrePixel(sticker));
        editor.transparencySeekBar.setProgress(100);
        // The transparency progress is used directly as the drawable's alpha, so 100 gives alpha
        // 100.
        assertEquals(100, sticker.drawable.getAlpha());
        editor.stickerTab.performClick();
        TestSupport.idleFor(1000);
        assertEquals(View.GONE, editor.seekBarPanel.getVisibility());

        // The next shape keeps its own colour and opacity.
        DrawableSticker next = addShape();
        // A new shape keeps its own colour and full alpha, 255: tint and opacity are applied to
        // one sticker only.
        assertEquals(plain, centrePixel(next));
        assertEquals(255, next.drawable.getAlpha());
    }

    @Test
    public void colourPickerBarSetsTheAlphaInverselyOfItsProgress() {
        TextSticker sticker = addText();
        pickColor(editor.textColorTab);
        // The picker bar sets alpha against its progress: 50 gives 128, 100 gives 0 and 0 gives
        // 255. The red channel of colors[3] is kept throughout.
        editor.colorPickerSeekBar.setProgress(50);
        assertEquals(128, Color.alpha(sticker.textPaint.getColor()));
        editor.colorPickerSeekBar.setProgress(100);
        assertEquals(0, Color.alpha(sticker.textPaint.getColor()));
        editor.colorPickerSeekBar.setProgress(0);
        assertEquals(255, Color.alpha(sticker.textPaint.getColor()));
        assertEquals(Color.red(AssetHelper.colors[3]), Color.red(sticker.textPaint.getColor()));
    }

    @Test
    public void shadowOffsetBarHasFourRanges() {
        addText();
        editor.textShadowTab.performClick();
        // Each row is progress, dx, dy. Below 10 both are negative (4 gives -6, -6). Between 10
        // and 20 the pair is (-, +), between 20 and 30 it is (+, -), and above 30 both are
        // positive. Progress 10, 20 and 30 each give (0, 0).
        int[][] expected = {{4, -6, -6}, {10, 0, 0}, {15, -5, 5}, {20, 0, 0}, {25, 5, -5}, {30, 0, 0}, {35, 5, 5}};
        for (int[] row : expected) {
            editor.shadowSeekBar.setProgress(row[0]);
            assertEquals("dx at " + row[0], row[1], editor.shadowDx);
            assertEquals("dy at " + row[0], row[2], editor.shadowDy);
        }
    }

    @Test
    public void colourGoesWhereTheModeSays() {
        int color = AssetHelper.colors[5];
        // No selection: only the layer takes a colour.
        editor.actionMode = "T_color";
        editor.applyColorToSticker(color);
        assertEquals("Please select object", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.stickerImage.getVisibility());
        // "layer" mode shows stickerImage and gives it a ColorDrawable background in the chosen
        // colour.
        editor.actionMode = "layer";
        editor.applyColorToSticker(color);
        assertEquals(View.VISIBLE, editor.stickerImage.getVisibility());
        assertEquals(color, ((android.graphics.drawable.ColorDrawable) editor.stickerImage.getBackground()).getColor());

        // A drawable sticker takes no text colour, but the layer still does.
        DrawableSticker shape = addShape();
        int before = centrePixel(shape);
        editor.actionMode = "T_color";
        // "T_color" on a drawable sticker leaves its pixels unchanged.
        editor.applyColorToSticker(Color.BLUE);
        assertEquals(before, centrePixel(shape));
        editor.actionMode = "layer";
        editor.applyColorToSticker(Color.BLUE);
        assertEquals(Color.BLUE, ((android.graphics.drawable.ColorDrawable) editor.stickerImage.getBackground()).getColor());

        // Texture mode colours nothing.
        TextSticker text = addText();
        // "T_tcolor" leaves the text white and the stroke off.
        editor.actionMode = "T_tcolor";
        editor.applyColorToSticker(Color.BLUE);
        assertEquals(Color.WHITE, text.textPaint.getColor());
        assertFalse(text.strokeEnabled);
    }
}
