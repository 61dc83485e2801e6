/*
 * Builds the saved-creations grid: loadFiles lists image files from MyApplication.saveDirectory,
 * sorts them by modification time, wraps each in a MediaItem and hands the list to a new
 * GalleryAdapter, which copies it while inserting ad placeholders. The adapter's view type, 0 for
 * an ad and 1 for an image, decides both which layout is inflated and, through the span lookup,
 * whether a row fills one grid column or two. Deleting one image goes through
 * GalleryAdapter.deleteImage. Below API 30 it deletes the file and reloads at once. On API 30 and
 * later it asks the system first and reloads from onActivityResult once the user agrees.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordetix.photomaker.pipeditor.MyApplication;
import com.tordetix.photomaker.pipeditor.R;

import app.ads.AdManager;
import app.model.MediaItem;
import app.ui.listener.DeleteAllImagesListener;
import app.ui.listener.DeleteImageClickListener;
import app.ui.listener.NoopDialogListener;
import app.ui.listener.SelectImageClickListener;
import app.ui.listener.ShareImageClickListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Gallery of the images in MyApplication.saveDirectory. They are shown newest first in a two-column
 * grid, with ad rows mixed in.
 */
public class MyCreationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag shared by the activity and its inner adapter.
     */
    public static final String TAG = MyCreationActivity.class.getSimpleName();
    public GalleryAdapter adapter;
    public ImageView Imgback,Imgdelete, imgHome;
    public RecyclerView rvfilelist;
    /**
     * The image list that loadFiles rebuilds. GalleryAdapter copies its entries into its own items
     * list when constructed, so later changes here do not alter an adapter that is already
     * attached.
     */
    public ArrayList<MediaItem> Mediaitem = new ArrayList<>();
    /**
     * Placeholder shown instead of the grid whenever no image files are found.
     */
    public RelativeLayout layoutNoDataFound;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id: back, home, or the delete icon in the toolbar.
        int id = view.getId();
        if (id != R.id.Imgback) {
            if (id != R.id.imgHome) {
                if (id == R.id.imgdelete) {
                      // Deleting needs confirmation first; both buttons' actions live in listener
                      // objects that receive this activity.
                      new android.app.AlertDialog.Builder(this)
                            .setTitle("Alert!!")
                            .setMessage("Are you sure to delete selected image ?")
                            .setPositiveButton("yes", new DeleteAllImagesListener(this))
                            .setNegativeButton("No", new NoopDialogListener(this))
                            .setIcon(R.drawable.alert).show();
                }
            } else {
                // Home opens MainActivity, then finishAffinity closes this activity and those
                // beneath it in the task, so pressing back does not return here.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                finishAffinity();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are looked up before loadFiles runs because that method switches their visibility.
        setContentView(R.layout.activity_my_creation);

        layoutNoDataFound = findViewById(R.id.layoutNoDataFound);
        rvfilelist = findViewById(R.id.Rvfilelist);
        Imgback = findViewById(R.id.Imgback);
        Imgdelete = findViewById(R.id.imgdelete);
        imgHome = findViewById(R.id.imgHome);
        Imgback.setOnClickListener(this);
        Imgdelete.setOnClickListener(this);
        imgHome.setOnClickListener(this);

        // listFiles returns null when the directory is missing or unreadable, which shows the
        // placeholder. The final visibility is set again by loadFiles, which counts image files
        // only.
        File[] listFileCollage = MyApplication.saveDirectory.listFiles();
        if (listFileCollage != null) {
            if (listFileCollage.length > 0) {
                layoutNoDataFound.setVisibility(View.GONE);
                rvfilelist.setVisibility(View.VISIBLE);
                for (File file : listFileCollage) {
                }
            }
        } else {
            rvfilelist.setVisibility(View.GONE);
            layoutNoDataFound.setVisibility(View.VISIBLE);
        }
        loadFiles();
    }

    public void loadFiles() {
        // Cleared first so repeated calls, such as after a delete, do not duplicate entries.
        Mediaitem.clear();
        File[] filesList = MyApplication.saveDirectory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String str) {
                // The suffix match is case-sensitive, so a file named IMG.JPG is not listed.
                return str.endsWith(".jpg") || str.endsWith(".jpeg") || str.endsWith(".png");
            }
        });
        // With nothing to show, the method returns before building a new adapter, leaving any
        // earlier adapter attached to the hidden grid.
        if (filesList == null || filesList.length <= 0) {
            rvfilelist.setVisibility(View.GONE);
            layoutNoDataFound.setVisibility(View.VISIBLE);
            return;
        }

        layoutNoDataFound.setVisibility(View.GONE);
        rvfilelist.setVisibility(View.VISIBLE);
        try {
            // Arrays.asList is backed by the array, so sorting the list reorders filesList in
            // place, and the loop below relies on that order.
            if (filesList.length > 1) {
                // newest files first
                Collections.sort(Arrays.asList(filesList), new Comparator() {
                    @Override
                    public int compare(Object file1, Object file2) {
                        // Orders by descending lastModified without subtracting. For times 2000
                        // and 1000, file1 gets -1 and sorts first; equal times return 0.
                        long lastModified = ((File) file1).lastModified();
                        long lastModified2 = ((File) file2).lastModified();
                        if (lastModified2 < lastModified) {
                            return -1;
                        }
                        return lastModified < lastModified2 ? 1 : 0;
                    }
                });
            }
        } catch (Exception e) {
            // If sorting fails, the files stay in the order listFiles gave.
            e.printStackTrace();
        }
        for (File file : filesList) {
            // Every file starts unselected with type data, which getItemViewType maps to view type
            // 1.
            MediaItem mediaItem = new MediaItem();
            mediaItem.file = file;
            mediaItem.selected = false;
            mediaItem.type = "data";
            Mediaitem.add(mediaItem);
        }
        // Two columns: an image takes one and an ad row takes both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position + 1) % 5 == 0 ? 2 : 1;
            }
        });
        // ad rows span both columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // getItemViewType returns 0 for ad entries, so an ad row spans both columns and an
                // image takes one. The adapter field is only read at layout time, which comes after
                // setAdapter below.
                int viewType = adapter.getItemViewType(position);
                if (viewType == 0) {
                    return 2;
                }
                if (viewType != 1) {
                    return -1;
                }
                return 1;
            }
        });
        rvfilelist.setLayoutManager(gridLayoutManager);
        // The grid's own size does not depend on how many items it holds.
        rvfilelist.setHasFixedSize(true);
        // A new adapter on each call recomputes the ad positions from the freshly sorted list.
        adapter = new GalleryAdapter(this, Mediaitem);
        rvfilelist.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1020 is the request code deleteImage uses on API 30+; the list reloads only after the
        // user confirms the system delete prompt.
        if (requestCode == 1020 && resultCode == RESULT_OK) {
            loadFiles();
        }
    }

    /**
     * Adapter over the mixed list of images and ads; the stored activity is passed to Glide and
     * AdManager.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public MyCreationActivity outerActivity = MyCreationActivity.this;
        /**
         * Interleaved list built by the constructor. Positions here count ad rows, so after the
         * first four images an image's index in items is larger than its index in the activity's
         * Mediaitem.
         */
        public List<MediaItem> items = new ArrayList();
        public Activity activity;

        /**
         * One holder class serves both layouts. Views absent from the inflated layout are left
         * null, so ad rows use only bannerContainer and noSpaceText, and image rows use the rest.
         */
        public class GalleryViewHolder extends RecyclerView.ViewHolder {
             public ImageView shapeImage;
             public RelativeLayout deleteLayout;
             public RelativeLayout shareLayout;
             public LinearLayout bannerContainer;
             public TextView noSpaceText;
             public CheckBox checkBox;

            public GalleryViewHolder(View view) {
                super(view);
                this.shapeImage = view.findViewById(R.id.imgShape);
                this.deleteLayout = view.findViewById(R.id.imgdelete);
                this.checkBox = view.findViewById(R.id.checkbox);
                this.shareLayout = view.findViewById(R.id.imgShare);
                this.bannerContainer = view.findViewById(R.id.banner_container);
                this.noSpaceText = view.findViewById(R.id.txtNoSpace);
            }
        }

        /**
         * Worked example for ten images: i = 0 adds no ad because the list is still empty, while i
         * = 4 and i = 8 each add an ad first. The result is img0 to img3, ad, img4 to img7, ad,
         * img8, img9, which is twelve items. Eight images end with img7 and no trailing ad. Four
         * or fewer images take the other branch, so four images give five items. loadFiles never
         * builds this adapter for zero files.
         */
        public GalleryAdapter(Activity activity, List<MediaItem> list) {
            Log.e(MyCreationActivity.TAG, "Constructor");
            this.activity = activity;
            ArrayList arrayList = new ArrayList();
            // an ad item after every four images, or one at the end for short lists
            if (list.size() > 4) {
                for (int i = 0; i < list.size(); i++) {
                    if (!(arrayList.size() == 0 || i % 4 != 0)) {
                        MediaItem mediaItem = new MediaItem();
                        mediaItem.type = "ad";
                        arrayList.add(mediaItem);
                    }
                    arrayList.add(list.get(i));
                }
            } else {
                arrayList.addAll(list);
                MediaItem mediaItem2 = new MediaItem();
                mediaItem2.type = "ad";
                arrayList.add(mediaItem2);
            }
            this.items.clear();
            this.items.addAll(arrayList);
        }

        @Override
        public int getItemViewType(int i) {
            Log.e(MyCreationActivity.TAG, "getItemViewType");
            // 0 marks an ad row and 1 an image row. Both onCreateViewHolder and the span lookup in
            // loadFiles depend on these two values.
            return !items.get(i).type.equalsIgnoreCase("ad") ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i != 0) {
                return new GalleryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filelistitem, viewGroup, false));
            }
            return new GalleryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_layout_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            final GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
            if (getItemViewType(i) == 0) {
                final AdManager instance = AdManager.getInstance(this.activity);
                final LinearLayout linearLayout = galleryViewHolder.bannerContainer;
                final TextView textView = galleryViewHolder.noSpaceText;
                if (instance == null) {
                    throw null;
                } else if (AdManager.nativeAds.size() <= 0) {
                    // Without any loaded native ads, the row only shows the no-space text.
                    textView.setVisibility(View.VISIBLE);
                } else {
                    // The cursor wraps before indexing, so it stays in range even if the list
                    // shrank since the last bind. With three ads and requestCount 3, it resets to
                    // 0, shows ad 0, and then becomes 1.
                    if (instance.requestCount > AdManager.nativeAds.size() - 1) {
                        instance.requestCount = 0;
                    }
                    textView.setVisibility(View.GONE);
                    instance.populateNativeAd(AdManager.nativeAds.get(instance.requestCount), linearLayout);
                    instance.requestCount++;
                }
            } else {
                try {
                    Activity activity = this.activity;
                    if (activity != null) {
                        File file = this.items.get(i).file;
                        // Glide loads the file off the main thread and sets the result on
                        // shapeImage.
                        Glide.with(activity).load(file).into(galleryViewHolder.shapeImage);
                    } else {
                        throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    }

                    // Each handler gets this adapter and i, the position in items, which counts ad
                    // rows.
                    galleryViewHolder.shapeImage.setOnClickListener(new SelectImageClickListener(this,i));
                    galleryViewHolder.deleteLayout.setOnClickListener(new DeleteImageClickListener(this,i));
                    galleryViewHolder.shareLayout.setOnClickListener(new ShareImageClickListener(this,i));
                    // The box ticks its item for "delete selected".
                    final MediaItem item = this.items.get(i);
                    // The old listener is removed before setChecked. Otherwise, restoring state on
                    // a recycled holder would fire the previous item's listener and overwrite that
                    // item's selected flag.
                    galleryViewHolder.checkBox.setOnCheckedChangeListener(null);
                    galleryViewHolder.checkBox.setChecked(item.selected);
                    galleryViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            item.selected = isChecked;
                        }
                    });
                } catch (Exception e) {
                    // A failed bind is logged, and the row stays partly bound instead of crashing
                    // the list.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemCount() {
            Log.e(MyCreationActivity.TAG, "getItemCount");
            return this.items.size();
        }


        /**
         * Does nothing for a path that no longer exists. The MediaStore URI is needed for the API
         * 30 and later route; on older versions the file is deleted directly.
         */
        public final void deleteImage(String path) {
            File file = new File(path);
            if (file.exists()) {
                try {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(getImageUri(file.getAbsolutePath(), activity));
                    Log.e(MyCreationActivity.TAG, "deleteVideo1 ==>" + getImageUri(file.getAbsolutePath(), activity) + " ==> " + file.getAbsolutePath());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Started from the outer activity so the user's answer arrives in
                        // MyCreationActivity.onActivityResult with request code 1020, which
                        // reloads the list.
                        MyCreationActivity.this.startIntentSenderForResult(MediaStore.createDeleteRequest(this.activity.getContentResolver(), arrayList).getIntentSender(), 1020, null, 0, 0, 0, null);
                    } else if (file.delete()) {
                        // Rescanning the deleted path lets MediaStore drop its entry; loadFiles
                        // then rebuilds the grid with a new adapter.
                        MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, null);
                        loadFiles();
                        notifyDataSetChanged();
                    }
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Finds the MediaStore image row whose _data column equals the absolute path and appends
         * its _id to the images content URI; for example, id 42 gives that URI with /42 appended.
         * Returns null when the query yields no cursor or no matching row.
         */
        public Uri getImageUri(String path, Context context) {
            Uri uri=null;
            String[] strArr = {"_id"};
            Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, "_data=? ", new String[]{path}, null);
            if (query != null && query.moveToFirst()) {
                int i = query.getInt(query.getColumnIndex(strArr[0]));
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + i);
            }
            if (query != null) {
                // The cursor is closed on both the found and the not-found paths.
                query.close();
            }
            Log.e("dasjdahsdkjsadsa", " ===== " + uri);
            return uri;
        }
    }
}
