/*
 * Lets the user pick a photo from the gallery or the camera, crops it with uCrop, and passes the
 * crop result onward behind an interstitial ad. The gallery path returns through onActivityResult
 * with request code 1, which starts UCropActivity with request code 69. The camera path hands each
 * captured URI straight to OptionCropCallback. The ispip extra is kept in pipMode.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.tordetix.photomaker.pipeditor.MyApplication;
import com.tordetix.photomaker.pipeditor.R;
import com.yalantis.ucrop.UCropActivity;

import app.ads.AdManager;
import app.ui.listener.OpenEditorFromCropAction;
import app.ui.listener.OptionCropCallback;

import java.io.File;

import rx.functions.Action1;

public class OptionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the ispip extra in onCreate; 0 when the extra is absent.
     */
    public int pipMode = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode != 1) {
                if (requestCode != 69) {
                    if (requestCode != 96) {
                        return;
                    }
                } else {

                    // The crop result intent is wrapped in OpenEditorFromCropAction, which is
                    // handed to the interstitial call.
                    AdManager.getInstance(this).showInterstitialAd(new OpenEditorFromCropAction(this,intent));
                }
                Throwable th = (Throwable) intent.getSerializableExtra("com.yalantis.ucrop.Error");
                return;
            }
            try {
                Uri data = intent.getData();

                // The crop always writes to the same cache file, so each crop replaces the
                // previous destination.jpg.
                Uri fromFile = Uri.fromFile(new File(getCacheDir(), "destination.jpg"));
                Intent intent2 = new Intent();
                Bundle bundle = new Bundle();
                // The extras use uCrop's own key strings so UCropActivity finds its input and
                // output URIs; request code 69 marks its result.
                bundle.putParcelable("com.yalantis.ucrop.InputUri", data);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
                intent2.setClass(this, UCropActivity.class);
                intent2.putExtras(bundle);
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
                      intent.setAction(Intent.ACTION_GET_CONTENT);
                      // The chooser's result arrives in onActivityResult as request code 1.
                      startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                  }catch (Exception e){
                      e.printStackTrace();
                  }
                }
            } else {
                MyApplication.handleClick(view);
                // Each picture the camera hands back goes to the crop step.
                final OptionCropCallback callback = new OptionCropCallback(this);
                RxImagePicker.with(this).requestImage(Sources.CAMERA).subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {
                        callback.startCrop(uri);
                    }
                });
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_option);
        this.pipMode = getIntent().getIntExtra("ispip", 0);
        findViewById(R.id.imggallery).setOnClickListener(this);
        findViewById(R.id.imgcamera).setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        // Fills banner_container with a native ad, passing txtNoSpace as the second view.
        AdManager.getInstance(this).showNativeAd(
                findViewById(R.id.banner_container)
                , findViewById(R.id.txtNoSpace));
    }
}
