/*
 * Ad listener that keeps every default callback of the SDK base class and ignores the manager
 * passed in.
 */
package app.ads;

import com.facebook.ads.AbstractAdListener;

public class EmptyAdListener extends AbstractAdListener {
    public EmptyAdListener(AdManager baseAd) {
    }
}
