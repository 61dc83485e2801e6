/*
 * Every save reads the whole stored array, appends one item and writes the array back, so the
 * stored order is the order of saving. Each quote is kept as an object with a single text field.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.QuoteItem;

/**
 * Keeps QuoteItems in SharedPreferences as a JSON array.
 */
public class QuoteStore {
    public static final String PREFS_NAME = "quote_store";
    public static final String KEY_QUOTES = "quotes";

    /**
     * Null until the first quote is saved.
     */
    public ArrayList<QuoteItem> getQuotes(Context context) {
        String json = prefs(context).getString(KEY_QUOTES, null);
        if (json == null) {
            return null;
        }
        ArrayList<QuoteItem> quotes = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                QuoteItem quoteItem = new QuoteItem();
                // A missing text key reads back as null rather than as an empty string.
                quoteItem.text = array.getJSONObject(i).optString("text", null);
                quotes.add(quoteItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return quotes;
    }

    public void saveQuote(Context context, QuoteItem quoteItem) {
        ArrayList<QuoteItem> quotes = getQuotes(context);
        if (quotes == null) {
            quotes = new ArrayList<>();
        }
        quotes.add(quoteItem);
        JSONArray array = new JSONArray();
        try {
            for (QuoteItem item : quotes) {
                // JSONObject.put with a null value removes the key, so a null text is stored with
                // no key and reads back as null.
                array.put(new JSONObject().put("text", item.text));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply writes to disk asynchronously, but a getQuotes call right after still sees the new
        // value through the in-memory preferences.
        prefs(context).edit().putString(KEY_QUOTES, array.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
