package app.pipframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.tordetix.photomaker.pipeditor.Activity.PIPFrameActivity;
import com.tordetix.photomaker.pipeditor.R;

import java.io.InputStream;

/**
 * The PIP picture at the "position" of its arguments: the photo blurred over the whole area, the
 * frame of that position from the activity's list, and the photo inside the frame. The three views
 * share one size, so their drawing caches stack into one picture.
 */
public class PipFrameFragment extends Fragment {
    public ImageView blurImage, shapeView, solidImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pipframe, container, false);
        blurImage = view.findViewById(R.id.imgBlur);
        shapeView = view.findViewById(R.id.imgFrame);
        solidImage = view.findViewById(R.id.imgSolid);
        int position = getArguments().getInt("position");
        shapeView.setImageResource(((PIPFrameActivity) getActivity()).photoFrameList.get(position).frameResId);
        try (InputStream in = requireContext().getContentResolver().openInputStream(PIPFrameActivity.imageUri)) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            solidImage.setImageBitmap(photo);
            blurImage.setImageBitmap(Bitmap.createScaledBitmap(photo,
                    Math.max(1, photo.getWidth() / 16), Math.max(1, photo.getHeight() / 16), true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
