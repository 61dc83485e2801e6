package com.tordetix.photomaker.pipeditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.c.h;

import com.mlsdev.rximagepicker.HiddenActivity;
import com.tordetix.photomaker.pipeditor.MyApplication;
import com.tordetix.photomaker.pipeditor.R;
import com.yalantis.ucrop.UCropActivity;

import app.ads.AdManager;
import app.ui.listener.OpenEditorFromCropAction;
import app.ui.listener.OptionCropCallback;

import g.d_2;
import g.f.c_2;
import g.k.e_2;

import java.io.File;
import java.util.Objects;

/**
 * Lets the user take a photo from the gallery or the camera. The image is cropped before the
 * editor opens.
 */
public class OptionActivity extends h implements View.OnClickListener {
    public int pipMode = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled, so a cancelled pick or crop leaves this screen as it
        // is.
        if (resultCode == -1) {
            // 1 is the gallery pick and 69 the crop started below; both 69 and 96 reach the crop
            // error extra read. Any other request code is ignored.
            if (requestCode != 1) {
                if (requestCode != 69) {
                    if (requestCode != 96) {
                        return;
                    }
                } else {

                    AdManager instance = AdManager.getInstance(this);
                    OptionActivity optionActivity = this;
                    // The editor opens from the interstitial callback, which gets the crop result
                    // intent.
                    instance.showInterstitialAd(new OpenEditorFromCropAction(optionActivity,intent));
                }
                Throwable th = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
                return;
            }
            try {
                Uri data = intent.getData();

                // The file name in the cache dir is fixed, so each crop overwrites the previous
                // output.
                Uri fromFile = Uri.fromFile(new File(getCacheDir(), "destination.jpg"));
                Intent intent2 = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", data);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
                intent2.setClass(this, UCropActivity.class);
                intent2.putExtras(bundle);
                // Request code 69 brings the cropped result back into the branch above.
                startActivityForResult(intent2, 69);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.imgBack) {
            if (id != R.id.imgcamera) {
                if (id == R.id.imggallery) {
                    MyApplication.handleClick(view);
                  try {
                      Intent intent = new Intent();
                      intent.setType("image/*");
                      intent.setAction("android.intent.action.GET_CONTENT");
                      // Request code 1 sends the chosen image to the crop step in
                      // onActivityResult.
                      startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                  }catch (Exception e){
                      e.printStackTrace();
                  }
                }
            } else {
                MyApplication.handleClick(view);
                d.f.a.a_2 picker = d.f.a.a_2.a(this);
                Objects.requireNonNull(picker);
                int initialState = g.k.b_2.e;
                e_2 subscriberState = new e_2<>();
                subscriberState.d = new g.k.a_2(subscriberState);
                picker.b = new g.k.b_2<>(subscriberState, subscriberState);
                Intent intent = new Intent(picker.a, HiddenActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("image_source", 0);
                picker.a.startActivity(intent);

                // subscribe the crop callback to the picked image
                g.b_2 observable = picker.b;
                OptionCropCallback callback = new OptionCropCallback(this);
                Objects.requireNonNull(observable);
                d_2 subscriber = new g.a_2(observable, callback);
                // A missing onSubscribe function is rejected before any subscribing.
                if (observable.a == null) {
                    throw new IllegalStateException("onSubscribe function can not be null.");
                }
                if (!(subscriber instanceof g.i.a_2)) {
                    subscriber = new g.i.a_2<>(subscriber);
                }
                Throwable error;
                // If subscribing throws, the error is passed to the subscriber's b. If that throws
                // too, both are wrapped in one RuntimeException; a c_2 is rethrown unchanged.
                try {
                    g.j.b_2 hook = g.b_2.b;
                    g.b_2.a_2 onSubscribe = observable.a;
                    Objects.requireNonNull(hook);
                    ((e_2) onSubscribe).a(subscriber);
                    return;
                } catch (Throwable th) {
                    error = th;
                }
                d.k.a.a_2.l(error);
                try {
                    Objects.requireNonNull(g.b_2.b);
                    subscriber.b(error);
                } catch (c_2 e) {
                    throw e;
                } catch (Throwable th) {
                    RuntimeException exception = new RuntimeException("Error occurred attempting to subscribe ["
                            + error.getMessage() + "] and then again while trying to pass to onError.", th);
                    Objects.requireNonNull(g.b_2.b);
                    throw exception;
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_option);
        this.pipMode = getIntent().getIntExtra("ispip", 0);
        findViewById(R.id.imggallery).setOnClickListener(this);
        findViewById(R.id.imgcamera).setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        AdManager.getInstance(this).showNativeAd(
                (LinearLayout) findViewById(R.id.banner_container)
                , (TextView) findViewById(R.id.txtNoSpace));
    }
}
