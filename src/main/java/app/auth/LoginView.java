package app.auth;

/**
 * Login screen callbacks, reached without the base start or end hooks.
 */
public interface LoginView extends SignFlowView {
    void showLogin();

    void onPasswordResetSent();

    void onLoginSuccess();

    void onLoginFailed();

    void onSocialLogin();

    void showProgress();

    void hideProgress();
}
