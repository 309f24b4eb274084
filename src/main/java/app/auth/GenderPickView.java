package app.auth;

/**
 * Actions on the login screen of the sign flow.
 */
public interface GenderPickView extends SignFlowBaseView {
    void showLoginFailed();

    void openRegistration();

    void showAnonymousSignInFailed();

    void showTokenProgress();

    void hideTokenProgress();

    void openGenderPick();

    void clearErrors();

    void showRequestFailed();

    void openTerms();

    void openLostPassword();
}
