/*
 * Robolectric tests of OptionActivity's photo flow. A gallery pick starts a chooser with request
 * 1. Its result starts a uCrop request 69 that writes to destination.jpg in the cache. The crop
 * result then opens PIPFrameActivity, or ImageEditorActivity when the "ispip" extra is 1, and the
 * option screen finishes. The camera path goes through the image picker's HiddenActivity before
 * reaching the same crop. Results are delivered with shadowOf(...).receiveResult, and started
 * intents are read back from the shadow.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.mlsdev.rximagepicker.HiddenActivity;
import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.TestSupport;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Picking a photo from the gallery or the camera, cropping it and opening the next screen. */
@RunWith(RobolectricTestRunner.class)
public class OptionFlowTest {
    /**
     * Content Uri of the test picture, made anew before every test.
     */
    private Uri picture;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        picture = TestSupport.testImage(RuntimeEnvironment.getApplication());
    }

    private OptionActivity open(Intent intent) {
        return Robolectric.buildActivity(OptionActivity.class, intent).setup().get();
    }

    /** Picks the test picture in the gallery and returns the crop request it starts. */
    private ShadowActivity.IntentForResult pickFromGallery(OptionActivity option) {
        option.findViewById(R.id.imggallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(option).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        // The chooser wraps an ACTION_GET_CONTENT intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Answers the chooser the way a gallery would, with the picture as the result's data.
        shadowOf(option).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        return shadowOf(option).getNextStartedActivityForResult();
    }

    @Test
    public void galleryPickIsCroppedAndOpensTheFrameScreen() {
        OptionActivity option = open(new Intent());
        ShadowActivity.IntentForResult crop = pickFromGallery(option);
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(picture, crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        Uri output = Uri.fromFile(new File(option.getCacheDir(), "destination.jpg"));
        assertEquals(output, crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"));

        // Running the real crop screen on the request writes the output file and sets RESULT_OK.
        // Its result intent is then handed back to the option screen.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        assertTrue(new File(output.getPath()).length() > 0);
        shadowOf(option).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

        Intent next = shadowOf(option).getNextStartedActivity();
        assertEquals(PIPFrameActivity.class.getName(), next.getComponent().getClassName());
        // The next screen gets the crop output as a Uri string under "imageUri".
        assertEquals(output.toString(), next.getStringExtra("imageUri"));
        assertTrue(option.isFinishing());
    }

    @Test
    public void photoEditorPathOpensTheEditorWithTheCrop() {
        OptionActivity option = open(new Intent().putExtra("ispip", 1));
        ShadowActivity.IntentForResult crop = pickFromGallery(option);
        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // The crop result is built by hand with only the output Uri extra, which the option screen
        // uses to pick the file.
        shadowOf(option).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));

        Intent next = shadowOf(option).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(output.toString(), next.getStringExtra("imageUri"));
        assertTrue(option.isFinishing());
    }

    @Test
    public void cameraPictureGoesToTheCrop() {
        OptionActivity option = open(new Intent());
        option.findViewById(R.id.imgcamera).performClick();
        Intent hidden = shadowOf(option).getNextStartedActivity();
        assertEquals(HiddenActivity.class.getName(), hidden.getComponent().getClassName());

        HiddenActivity picker = Robolectric.buildActivity(HiddenActivity.class, hidden).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri cameraUri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a Uri from the app's own FileProvider.
        assertEquals("com.tordetix.photomaker.pipeditor.provider", cameraUri.getAuthority());
        // A capture result carries no data because the picture is already at EXTRA_OUTPUT. The
        // picker finishes and passes that Uri on.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());

        ShadowActivity.IntentForResult crop = shadowOf(option).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // The camera picture becomes the crop's input, through the same request 69.
        assertEquals(cameraUri, crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
    }

    @Test
    public void cancelledPickOrCropChangesNothing() {
        OptionActivity option = open(new Intent());
        option.findViewById(R.id.imggallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(option).getNextStartedActivityForResult();
        // Clearing the started intents first means a null after the result proves that the cancel
        // started nothing.
        shadowOf(option).clearNextStartedActivities();
        shadowOf(option).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(option).getNextStartedActivityForResult());

        // Past the double-tap guard, the gallery opens again.
        TestSupport.idleFor(1000);
        ShadowActivity.IntentForResult crop = pickFromGallery(option);
        shadowOf(option).clearNextStartedActivities();
        shadowOf(option).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // A cancelled crop opens no next screen and keeps the option screen open.
        assertNull(shadowOf(option).getNextStartedActivity());
        assertFalse(option.isFinishing());
    }

    @Test
    public void backFinishes() {
        OptionActivity option = open(new Intent());
        option.findViewById(R.id.imgBack).performClick();
        assertTrue(option.isFinishing());
    }
}
