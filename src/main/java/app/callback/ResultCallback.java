package app.callback;

/**
 * Takes a picked image and starts its crop.
 */
public interface ResultCallback {
    void startCrop(Object data);
}
