package app.auth;

/**
 * Lost-password screen callbacks, reached without the base start or end hooks.
 */
public interface LoginView extends SignFlowView {
    void clearError();

    void onPasswordResetSent();

    void showProgress();

    void hideProgress();

    void showUnknownEmailError();

    void showEmptyEmailError();

    void showInvalidEmailError();
}
