package app.auth;

/**
 * Adds the login progress, Google sign-in error and email and password error callbacks shared by
 * sign-flow screens.
 */
public interface SignFlowBaseView extends SignFlowView {
    void showLoginProgress();

    void showGoogleSignInError();

    void showEmptyEmailError();

    void showInvalidEmailError();

    void showEmptyPasswordError();

    void hideLoginProgress();
}
