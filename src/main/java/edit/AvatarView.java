package edit;

/**
 * The profile photo sheet as {@link AvatarPresenter} drives it.
 */
public interface AvatarView {
    /** Opens the gallery picker, asking for the storage permission first where needed. */
    void requestGallery();

    /** Takes a new photo with the camera. */
    void openCamera();

    /** Asks the host to remove the current photo, then closes the sheet. */
    void onDismiss();
}
