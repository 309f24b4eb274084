/*
 * Crops a bitmap as a Glide transformation to a rectangle given as fractions of its width and
 * height. equals, hashCode and the disk cache key all depend on the four bounds, so equal crops
 * share cache entries and different crops do not.
 */
package app.veldenix

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class VeldeNixBoundTransformation(
    private val left: Double,
    private val right: Double,
    private val top: Double,
    private val bottom: Double
) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is these ID bytes followed by 32 bytes: four 8-byte doubles in the order left,
        // right, top, bottom.
        messageDigest.update(ID_BYTES)
        // Full bounds go into the key so different crops do not share a cache entry
        messageDigest.update(
            ByteBuffer.allocate(32)
                .putDouble(left).putDouble(right).putDouble(top).putDouble(bottom)
                .array()
        )
    }

    /**
     * For a 1000x500 bitmap with left 0.1, right 0.6, top 0.2 and bottom 0.8, the crop starts at
     * (100, 100) with width 500 and height 300. The pool, outWidth and outHeight are not used.
     * Bounds that give a non-positive size or go past the bitmap make createBitmap throw.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        return Bitmap.createBitmap(
            toTransform,
            (left * width).toInt(),
            (top * height).toInt(),
            (right * width - left * width).toInt(),
            (bottom * height - top * height).toInt()
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is VeldeNixBoundTransformation
                &&
                left == other.left && right == other.right && top == other.top && bottom == other.bottom
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, so equal objects get equal hashes.
        return (((311960774 + left.hashCode()) * 31 + right.hashCode()) * 31 + top.hashCode()) * 31 + bottom.hashCode()
    }

    companion object {
        private val ID_BYTES = "gartetra.trendy.ui.veldenix.VeldeNixBoundTransformation.1".toByteArray(Charsets.UTF_8)
    }
}
