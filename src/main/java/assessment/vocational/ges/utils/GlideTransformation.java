package assessment.vocational.ges.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，radius 以 dp 计
 */
public class GlideTransformation extends BitmapTransformation {

    private static final String ID = "assessment.vocational.ges.utils.GlideTransformation";

    /**
     * The corner radius in pixels, from the dp given to the constructor.
     */
    private final int radius;

    public GlideTransformation(Context context, int radius) {
        // Example: 8 dp at density 2.75 gives Math.round(22.0) = 22 px.
        this.radius = Math.round(radius * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; only the corners change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    /**
     * Glide keys its caches on equals, hashCode and updateDiskCacheKey, so all three follow the
     * radius.
     */
    @Override
    public boolean equals(Object o) {
        // Two instances with the same pixel radius are equal. This holds across devices only for
        // the same density.
        return o instanceof GlideTransformation && ((GlideTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Example: radius 22 adds 22 to the ID's hash.
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius as 4 bytes, so transformations differing only in radius get different disk
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
