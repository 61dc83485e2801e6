package app.model;

import java.io.File;

/**
 * One row of My Creation: a saved picture ("data") or an ad row ("ad", no file); selected is its
 * check box.
 */
public class MediaItem {
    public File file;
    public boolean selected;
    public String type;
}
