package edit;

import app.session.Gender;

/**
 * The gender picker sheet as {@link GenderPresenter} drives it.
 */
public interface GenderView {
    /** Ticks the row of the given gender. */
    void showGender(Gender gender);

    /** Hands the picked gender to the host and closes the sheet. */
    void onGenderChosen(Gender gender);
}
