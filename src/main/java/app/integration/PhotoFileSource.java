/*
 * Declares one method that turns a photo path and a target size into a local file; PhotoFileCopier
 * implements it.
 */
package app.integration;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public interface PhotoFileSource {
    File getPhotoFile(String photoPath, int size) throws IOException, InterruptedException, ExecutionException;
}
