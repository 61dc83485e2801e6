/*
 * Shows the image given in the imageUri extra inside a PipFrameFragment and lets the user switch
 * frames from a horizontal strip of 41 thumbnails. Ten frames are unlocked and the rest carry a
 * lock icon. onCreate fills photoFrameList, stores the URI in the static imageUri, and commits the
 * fragment with position 0. FrameAdapter.showFrame later swaps in a new fragment for another
 * position. Done opens a yes/no dialog whose buttons are handled by listener classes given this
 * activity.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordetix.photomaker.pipeditor.R;

import app.ads.AdManager;
import app.pipframe.PipFrameFragment;
import app.ui.listener.NetworkAdClickListener;
import app.ui.listener.PipFrameCancelClickListener;
import app.ui.listener.PipFrameSaveClickListener;

import java.util.ArrayList;
import java.util.Objects;

public class PIPFrameActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it can be read through the class without a reference to this activity. It is set
     * from the intent before the fragment transaction is committed.
     */
    public static Uri imageUri;
    public ImageView Imgback, imgDone;
    public RecyclerView Rvthumbnails;
    /**
     * The fragment currently in flPip; showFrame replaces it with a new instance.
     */
    public PipFrameFragment pipFrameFragment = new PipFrameFragment();
    /**
     * Frame list in strip order, filled by addFrames and shared by reference with FrameAdapter.
     */
    public ArrayList<PipFrame> photoFrameList = new ArrayList<>();

    /**
     * One thumbnail entry: a drawable resource id and whether it shows the lock icon.
     */
    public static class PipFrame {
         public int frameResId;
         public boolean locked;

        public PipFrame(int frameResId, boolean locked) {
            this.frameResId = frameResId;
            this.locked = locked;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back uses the normal back handling; Done asks for confirmation first.
        if (id != R.id.Imgback) {
            if (id == R.id.imgDone) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure want to save this image ?");
                builder.setPositiveButton("YES", new PipFrameSaveClickListener(this));
                builder.setNegativeButton("NO", new PipFrameCancelClickListener(this));
                builder.show();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_activitypipimage);
        this.Rvthumbnails = findViewById(R.id.Rvthumbnails);
        this.Imgback = findViewById(R.id.Imgback);
        this.imgDone = findViewById(R.id.imgDone);
        this.Imgback.setOnClickListener(this);
        this.imgDone.setOnClickListener(this);
        AdManager.getInstance(this).showBannerAd(
                this.findViewById(R.id.banner_container)
                , this.findViewById(R.id.txtNoSpace));
        // Frames are added before the adapter is created from this list below.
        addFrames(photoFrameList);
        // Uri.parse throws NullPointerException if the imageUri extra is missing.
        imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        Bundle bundle2 = new Bundle();
        // Position 0 opens the first frame.
        bundle2.putInt("position", 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            pipFrameFragment.setArguments(bundle2);
            transaction.replace(R.id.flPip, pipFrameFragment);
            // commit is asynchronous, so the fragment attaches after onCreate returns, by which
            // time imageUri is already set.
            transaction.commit();
            Rvthumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            Rvthumbnails.setHasFixedSize(true);
            Rvthumbnails.setAdapter(new FrameAdapter(this, photoFrameList));
            return;
        }
        throw null;
    }

    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
         public PIPFrameActivity activity = PIPFrameActivity.this;
         public int selectedPosition = -1;
         public LayoutInflater inflater;
         public ArrayList<PipFrame> frames;

        // replaces the shown frame fragment with the one at the given position
        public void showFrame(FrameAdapter adapter, int position) {
            Objects.requireNonNull(adapter);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            adapter.outerActivity().pipFrameFragment = new PipFrameFragment();
            FragmentManager fragmentManager = adapter.outerActivity().getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            adapter.outerActivity().pipFrameFragment.setArguments(bundle);
            transaction.replace(R.id.flPip, adapter.outerActivity().pipFrameFragment);
            transaction.commit();
            adapter.notifyDataSetChanged();
        }

        /**
         * Keeps the activity's list itself, not a copy, so it sees every frame added to it.
         */
        public FrameAdapter(Context context, ArrayList<PipFrame> arrayList) {

            this.inflater = LayoutInflater.from(context);
            this.frames = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.frames.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
            frameViewHolder.frameImage.setImageResource(this.frames.get(i).frameResId);
            // The lock icon shows only on locked frames.
            frameViewHolder.lockIcon.setVisibility(this.frames.get(i).locked ? View.VISIBLE : View.GONE);
            // The click handler gets this adapter and the thumbnail's position.
            frameViewHolder.frameImage.setOnClickListener(new NetworkAdClickListener(this,i));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every row uses the same layout, so the view type is ignored.
            return new FrameViewHolder(this.inflater.inflate(R.layout.piplistitem, viewGroup, false));
        }

        /**
         * Lets showFrame reach the enclosing activity through the adapter passed to it as a
         * parameter.
         */
        private PIPFrameActivity outerActivity() {
            return PIPFrameActivity.this;
        }

        /**
         * imgShape holds the frame thumbnail and imgHover serves as the lock overlay.
         */
        public class FrameViewHolder extends RecyclerView.ViewHolder {
             public ImageView frameImage;
             public ImageView lockIcon;

            public FrameViewHolder(View view) {
                super(view);
                this.frameImage = view.findViewById(R.id.imgShape);
                this.lockIcon = view.findViewById(R.id.imgHover);
            }
        }
    }

    /**
     * Adds 41 frames in display order, i1 to i41. The first ten are unlocked and the remaining 31
     * are locked. A frame's index here is its position in the strip.
     */
    private void addFrames(ArrayList<PipFrame> arrayList) {
        addFrame(R.drawable.i1, false, arrayList);
        addFrame(R.drawable.i2, false, arrayList);
        addFrame(R.drawable.i3, false, arrayList);
        addFrame(R.drawable.i4, false, arrayList);
        addFrame(R.drawable.i5, false, arrayList);
        addFrame(R.drawable.i6, false, arrayList);
        addFrame(R.drawable.i7, false, arrayList);
        addFrame(R.drawable.i8, false, arrayList);
        addFrame(R.drawable.i9, false, arrayList);
        addFrame(R.drawable.i10, false, arrayList);
        addFrame(R.drawable.i11, true, arrayList);
        addFrame(R.drawable.i12, true, arrayList);
        addFrame(R.drawable.i13, true, arrayList);
        addFrame(R.drawable.i14, true, arrayList);
        addFrame(R.drawable.i15, true, arrayList);
        addFrame(R.drawable.i16, true, arrayList);
        addFrame(R.drawable.i17, true, arrayList);
        addFrame(R.drawable.i18, true, arrayList);
        addFrame(R.drawable.i19, true, arrayList);
        addFrame(R.drawable.i20, true, arrayList);
        addFrame(R.drawable.i21, true, arrayList);
        addFrame(R.drawable.i22, true, arrayList);
        addFrame(R.drawable.i23, true, arrayList);
        addFrame(R.drawable.i24, true, arrayList);
        addFrame(R.drawable.i25, true, arrayList);
        addFrame(R.drawable.i26, true, arrayList);
        addFrame(R.drawable.i27, true, arrayList);
        addFrame(R.drawable.i28, true, arrayList);
        addFrame(R.drawable.i29, true, arrayList);
        addFrame(R.drawable.i30, true, arrayList);
        addFrame(R.drawable.i31, true, arrayList);
        addFrame(R.drawable.i32, true, arrayList);
        addFrame(R.drawable.i33, true, arrayList);
        addFrame(R.drawable.i34, true, arrayList);
        addFrame(R.drawable.i35, true, arrayList);
        addFrame(R.drawable.i36, true, arrayList);
        addFrame(R.drawable.i37, true, arrayList);
        addFrame(R.drawable.i38, true, arrayList);
        addFrame(R.drawable.i39, true, arrayList);
        addFrame(R.drawable.i40, true, arrayList);
        arrayList.add(new PipFrame(R.drawable.i41, true));
    }

    /**
     * Appends one frame entry to the given list.
     */
    private void addFrame(int frameResId, boolean locked, ArrayList<PipFrame> arrayList) {
        arrayList.add(new PipFrame(frameResId, locked));
    }
}
