/* Stand-in for the image picker library (com.mlsdev.rximagepicker), which no registry here serves. */
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import rx.Observable;
import rx.subjects.PublishSubject;

/** Starts HiddenActivity for a picture and emits the Uri that it hands back. */
public class RxImagePicker {
    static PublishSubject<Uri> subject;
    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    public Observable<Uri> requestImage(Sources source) {
        subject = PublishSubject.create();
        Intent intent = new Intent(context, HiddenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_source", source.ordinal());
        context.startActivity(intent);
        return subject;
    }
}
