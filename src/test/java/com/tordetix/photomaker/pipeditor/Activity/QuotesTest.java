/*
 * Tests the quote-picking flow in Robolectric. The category list starts the quote list for a
 * result with request code 33 and puts the clicked row's position in the "quotes" int extra. The
 * quote list chooses its array from that extra and returns the tapped quote as the "quotes"
 * string. In the editor test, each screen is built from the intent the screen before it started.
 * Each result is then handed back with receiveResult, quote list first and category list second,
 * so the category screen has already finished when the editor gets its text.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.sticker.TextSticker;

/** Changing the editor's text through the category list and the quote list. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    @Before
    public void setUp() {
        // Resets the static ad manager, app state and FileProvider cache so that nothing left over
        // from an earlier test changes this one.
        TestSupport.freshProcess();
    }

    /**
     * The cast expects the quote list's adapter to be a QuoteAdapter. Its quotes field is then
     * compared by identity to find out which array the screen chose.
     */
    private static QuoteListActivity.QuoteAdapter quotes(QuoteListActivity activity) {
        return (QuoteListActivity.QuoteAdapter) activity.recyclerView.getAdapter();
    }

    @Test
    public void categoryRowOpensItsQuotes() {
        CategoryListActivity categories = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.RvCatlist);
        assertEquals(8, list.getAdapter().getItemCount());
        // Row 2 is bound and its tvlbl view is clicked, because that view carries the row's click
        // handling.
        TestSupport.clickItem(list, 2, R.id.tvlbl);
        ShadowActivity.IntentForResult started = shadowOf(categories).getNextStartedActivityForResult();
        assertEquals(33, started.requestCode);
        // The extra equals the clicked position, so row 2 gives 2.
        assertEquals(2, started.intent.getIntExtra("quotes", -1));

        QuoteListActivity morning = Robolectric.buildActivity(QuoteListActivity.class, started.intent).setup().get();
        // assertSame checks that it is the very morningQuotes array, not an array with equal
        // contents.
        assertSame(morning.morningQuotes, quotes(morning).quotes);
        // Built without any intent extra, the list falls back to inspirationalQuotes.
        QuoteListActivity plain = Robolectric.buildActivity(QuoteListActivity.class).setup().get();
        assertSame(plain.inspirationalQuotes, quotes(plain).quotes);
    }

    @Test
    public void tappedQuoteComesBack() {
        QuoteListActivity list = Robolectric.buildActivity(QuoteListActivity.class).setup().get();
        TestSupport.clickItem(list.recyclerView, 4, R.id.tvlbl);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Tapping position 4 returns inspirationalQuotes[4], with RESULT_OK, and the screen
        // finishes.
        assertEquals(list.inspirationalQuotes[4], shadowOf(list).getResultIntent().getStringExtra("quotes"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void quoteFromTheEditorsTabBecomesItsText() throws Exception {
        ImageEditorActivity editor = TestSupport.openEditor();
        // The idle runs the main-thread work the text tab queued, so a text sticker exists before
        // the text is changed.
        editor.textEditorTab.performClick();
        TestSupport.idle();
        editor.changeTextTab.performClick();
        ShadowActivity.IntentForResult toCategories = shadowOf(editor).getNextStartedActivityForResult();
        // The editor uses the same request code, 33, that the category list uses toward the quote
        // list.
        assertEquals(33, toCategories.requestCode);

        CategoryListActivity categories = Robolectric.buildActivity(CategoryListActivity.class, toCategories.intent).setup().get();
        // Category row 4 leads to the loveQuotes array, as the assertions below rely on.
        TestSupport.clickItem((RecyclerView) categories.findViewById(R.id.RvCatlist), 4, R.id.tvlbl);
        ShadowActivity.IntentForResult toQuotes = shadowOf(categories).getNextStartedActivityForResult();
        QuoteListActivity love = Robolectric.buildActivity(QuoteListActivity.class, toQuotes.intent).setup().get();
        TestSupport.clickItem(love.recyclerView, 1, R.id.tvlbl);
        String quote = love.loveQuotes[1];

        // Feeding the quote list's result to the category screen makes it finish and pass the same
        // quote on as its own result.
        shadowOf(categories).receiveResult(toQuotes.intent, shadowOf(love).getResultCode(), shadowOf(love).getResultIntent());
        assertTrue(categories.isFinishing());
        // The quote then lands in four places: the preview, the input field, quoteText and the
        // current sticker.
        shadowOf(editor).receiveResult(toCategories.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals(quote, editor.textPreview.getText().toString());
        assertEquals(quote, editor.textInput.getText().toString());
        assertEquals(quote, editor.quoteText);
        // The long quote wraps into lines inside the screen's width.
        TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
        assertEquals(quote, sticker.text);
        assertTrue(sticker.getWidth() <= editor.getResources().getDisplayMetrics().widthPixels);
        // A height above three text sizes shows that the sticker grew taller than a single line.
        assertTrue(sticker.getHeight() > 3 * sticker.textPaint.getTextSize());
    }

    @Test
    public void backLeavesEachScreen() {
        CategoryListActivity categories = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        // The category screen's back control is the Imgback view; the quote list exposes its back
        // control as the backButton field.
        categories.findViewById(R.id.Imgback).performClick();
        assertTrue(categories.isFinishing());
        QuoteListActivity list = Robolectric.buildActivity(QuoteListActivity.class).setup().get();
        list.backButton.performClick();
        assertTrue(list.isFinishing());
    }
}
