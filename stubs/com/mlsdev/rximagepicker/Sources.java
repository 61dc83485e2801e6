/* Stand-in for the image picker library (com.mlsdev.rximagepicker), which no registry here serves. */
package com.mlsdev.rximagepicker;

/** Where a picture comes from; the ordinal is HiddenActivity's "image_source" extra. */
public enum Sources {
    CAMERA, GALLERY
}
