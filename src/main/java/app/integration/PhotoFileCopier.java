/*
 * Turns a content URI string into a downscaled JPEG file in the app cache. getPhotoFile copies the
 * raw stream into a new temp file, decodes it with Glide at the requested size, then overwrites
 * the same file with the re-encoded bitmap. It blocks on Glide's result, so it must run off the
 * main thread.
 */
package app.integration;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoFileCopier implements PhotoFileSource {
    private final Context appContext;

    public PhotoFileCopier(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
    }

    @Override
    public File getPhotoFile(String photoPath, int size) throws IOException, InterruptedException, ExecutionException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photoPath, "photoPath");
        Uri photoUri = Uri.parse(photoPath);
        InputStream imageInputStream = this.appContext.getContentResolver().openInputStream(photoUri);
        // A null stream gives null instead of a file, before any temp file is made.
        if (imageInputStream == null) {
            return null;
        }
        // Each call creates a new, uniquely named file in the cache dir; nothing here deletes it.
        File imageFile = File.createTempFile("image", ".jpg", this.appContext.getCacheDir());
        kotlin.jvm.internal.Intrinsics.checkNotNull(imageFile);
        FileOutputStream fileOutput = new FileOutputStream(imageFile);
        try {
            try {
                // The closeFinally wrappers close both streams whether the copy succeeds or
                // throws, and rethrow the first error.
                ByteStreamsKt.copyTo(imageInputStream, fileOutput, 8192);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(fileOutput, th);
                }
            }
            CloseableKt.closeFinally(fileOutput, null);
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                CloseableKt.closeFinally(imageInputStream, th2);
            }
        }
        CloseableKt.closeFinally(imageInputStream, null);
        // Decode the copied file, downscaled to the requested size, skipping the caches
        Bitmap resource = Glide.with(this.appContext)
                .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).load(imageFile).downsample(DownsampleStrategy.CENTER_INSIDE).override(size)
                .submit().get();
        // The decoded bitmap overwrites the copied original, so the returned file holds only the
        // resized image at JPEG quality 100.
        FileOutputStream imageOutput = new FileOutputStream(imageFile);
        try {
            resource.compress(Bitmap.CompressFormat.JPEG, 100, imageOutput);
            imageOutput.flush();
        } catch (Throwable th3) {
            try {
                throw th3;
            } finally {
                CloseableKt.closeFinally(imageOutput, th3);
            }
        }
        CloseableKt.closeFinally(imageOutput, null);
        // recycle frees the bitmap's pixel memory once the file has been written.
        resource.recycle();
        return imageFile;
    }
}
