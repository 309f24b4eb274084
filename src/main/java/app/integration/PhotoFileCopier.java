package app.integration;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * Copies the image behind a content URI into a new temp JPEG in the cache directory, then
 * overwrites that file with a re-encoded copy downscaled to the requested size.
 */
public final class PhotoFileCopier implements PhotoFileSource {
    private final Context appContext;

    public PhotoFileCopier(Context context) {
        H5.l_2.f(context, "context");
        this.appContext = context;
    }

    @Override
    public File getPhotoFile(String photoPath, int size) throws IOException, InterruptedException, ExecutionException {
        H5.l_2.f(photoPath, "photoPath");
        Uri photoUri = Uri.parse(photoPath);
        InputStream imageInputStream = this.appContext.getContentResolver().openInputStream(photoUri);
        // When the resolver returns no stream, the result is null and no temp file is created.
        if (imageInputStream == null) {
            return null;
        }
        // Every call creates a new file, and nothing here deletes it.
        File imageFile = File.createTempFile("image", ".jpg", this.appContext.getCacheDir());
        H5.l_2.c(imageFile);
        FileOutputStream fileOutput = new FileOutputStream(imageFile);
        try {
            try {
                // The raw bytes must be fully written and closed before the decode below, because
                // the decode reads from this file.
                E5.a_2.b(imageInputStream, fileOutput, 0, 2, null);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    E5.b_2.a(fileOutput, th);
                }
            }
            E5.b_2.a(fileOutput, null);
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                E5.b_2.a(imageInputStream, th2);
            }
        }
        E5.b_2.a(imageInputStream, null);
        // Decode the copied file, downscaled to the requested size, skipping the caches
        Bitmap resource = (Bitmap) ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.t(this.appContext)
                .h().k(M0.a_2.b)).p0(true)).M0(imageFile).l(com.bumptech.glide.load.resource.bitmap.o_2.d)).d0(size))
                .S0().get();
        // get() blocks until decoding finishes, which is why the method declares
        // InterruptedException and ExecutionException. The copied file is then overwritten in
        // place.
        FileOutputStream imageOutput = new FileOutputStream(imageFile);
        try {
            resource.compress(Bitmap.CompressFormat.JPEG, 100, imageOutput);
            imageOutput.flush();
        } catch (Throwable th3) {
            try {
                throw th3;
            } finally {
                E5.b_2.a(imageOutput, th3);
            }
        }
        E5.b_2.a(imageOutput, null);
        // Recycled only after compress has finished writing, so the bitmap is not used afterwards.
        resource.recycle();
        return imageFile;
    }
}
