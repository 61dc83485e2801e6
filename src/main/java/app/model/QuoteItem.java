package app.model;

/**
 * A text kept by QuoteStore.
 */
public class QuoteItem {
    public String text;
}
