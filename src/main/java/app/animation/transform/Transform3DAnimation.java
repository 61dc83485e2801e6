/*
 * Applies alpha, scale, translation and X, Y and Z rotation to a view through a zero-length
 * animation that keeps its transformation once it ends. wrap hands out one instance per view from
 * a weak-keyed cache. applyMatrix builds the transform that applyTransformation uses for drawing
 * and that computeBounds uses for the on-screen area. updateBounds records that area, and
 * invalidateBounds repaints it joined with the new one.
 */
package app.animation.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class Transform3DAnimation extends Animation {
    public static final boolean isLegacySdk = Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;
    /**
     * Weak keys drop an entry once its view is otherwise unreachable.
     */
    public static final WeakHashMap<View, Transform3DAnimation> wrapperCache = new WeakHashMap<>();
    public final Camera camera = new Camera();
    public float alpha = 1;
    public float scaleX = 1;
    public float scaleY = 1;
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    /**
     * Area stored by the last updateBounds call, in parent coordinates.
     */
    public final RectF bounds = new RectF();
    public final RectF dirtyRect = new RectF();
    public final Matrix matrix = new Matrix();
    public final WeakReference<View> viewRef;

    public Transform3DAnimation(View paramView) {
        this.viewRef = new WeakReference(paramView);
        setDuration(0L);
        // Fill-after keeps the final transformation applied after the zero-length run ends.
        setFillAfter(true);
        paramView.setAnimation(this);
    }

    // Reuses the cached animation unless the view's current animation is another one.
    public static Transform3DAnimation wrap(View paramView) {
        Transform3DAnimation animation = wrapperCache.get(paramView);
        // A new instance starts at defaults (alpha and scale 1, the rest 0), so earlier values are
        // not carried over.
        if (animation == null || animation != paramView.getAnimation()) {
            animation = new Transform3DAnimation(paramView);
            wrapperCache.put(paramView, animation);
        }
        return animation;
    }

    public final void computeBounds(RectF paramRectF, View paramView) {
        paramRectF.set(0, 0, paramView.getWidth(), paramView.getHeight());
        this.matrix.reset();
        applyMatrix(this.matrix, paramView);
        this.matrix.mapRect(paramRectF);
        // Mapping happens in the view's own coordinates, and this offset moves the result into the
        // parent's.
        paramRectF.offset(paramView.getLeft(), paramView.getTop());
        if (paramRectF.right < paramRectF.left) {
            float right = paramRectF.right;
            paramRectF.right = paramRectF.left;
            paramRectF.left = right;
        }
        if (paramRectF.bottom < paramRectF.top) {
            float bottom = paramRectF.bottom;
            paramRectF.bottom = paramRectF.top;
            paramRectF.top = bottom;
        }
    }

    /**
     * The interpolated time is ignored, so every frame gets the same values. A collected view
     * leaves the transformation untouched.
     */
    @Override
    public void applyTransformation(float paramFloat, Transformation paramTransformation) {
        View localView = this.viewRef.get();
        if (localView != null) {
            paramTransformation.setAlpha(this.alpha);
            applyMatrix(paramTransformation.getMatrix(), localView);
        }
    }

    public final void invalidateBounds() {
        View localView = this.viewRef.get();
        if (localView != null && localView.getParent() != null) {
            RectF localRectF = this.dirtyRect;
            computeBounds(localRectF, localView);
            // Joining the old and new areas repaints both. Floor and ceil round outward, so a left
            // of 10.4 becomes 10 and a right of 50.2 becomes 51.
            localRectF.union(this.bounds);
            ((View) localView.getParent()).invalidate((int) Math.floor(localRectF.left), (int) Math.floor(localRectF.top), (int) Math.ceil(localRectF.right), (int) Math.ceil(localRectF.bottom));
        }
    }

    public final void updateBounds() {
        View localView = this.viewRef.get();
        if (localView != null) {
            computeBounds(this.bounds, localView);
        }
    }

    public void setAlpha(float paramFloat) {
        if (this.alpha != paramFloat) {
            this.alpha = paramFloat;
            View localView = this.viewRef.get();
            if (localView != null) {
                localView.invalidate();
            }
        }
    }

    // Rotates about the view centre with the camera, scales about the centre, then translates.
    public final void applyMatrix(Matrix paramMatrix, View paramView) {
        float width = paramView.getWidth();
        float height = paramView.getHeight();
        float halfWidth = width / 2.0F;
        float halfHeight = height / 2.0F;
        float valueX = this.rotationX;
        float valueY = this.rotationY;
        float rotZ = this.rotationZ;
        Camera localCamera;
        // With any angle nonzero, getMatrix replaces the target's contents. With all three at
        // zero, the earlier contents are kept.
        if ((valueX != 0) || (valueY != 0) || (rotZ != 0)) {
            localCamera = this.camera;
            // save and restore leave the camera unrotated for the next call.
            localCamera.save();
            localCamera.rotateX(valueX);
            localCamera.rotateY(valueY);
            localCamera.rotateZ(-rotZ);
            localCamera.getMatrix(paramMatrix);
            localCamera.restore();
            // Shifting the centre to the origin before the rotation and back after it makes the
            // rotation turn about the view centre.
            paramMatrix.preTranslate(-halfWidth, -halfHeight);
            paramMatrix.postTranslate(halfWidth, halfHeight);
        }
        valueX = this.scaleX;
        valueY = this.scaleY;
        if ((valueX != 1) || (valueY != 1)) {
            paramMatrix.postScale(valueX, valueY);

            // Moves back by (scale-1)*size/2 so the centre holds: with width 100 and scaleX 2, the
            // centre at 50 goes to 100, and -(0.5)*(200-100) = -50 returns it to 50.
            paramMatrix.postTranslate(-(halfWidth / width) * (valueX * width - width), -(halfHeight / height) * (valueY * height - height));
        }
        // Translation comes last, so it is not scaled.
        paramMatrix.postTranslate(this.translationX, this.translationY);
    }
}
