/*
 * Extends the shared sign-flow callbacks with registration-only ones, and
 * showPasswordTooShortError receives the minimum length to show.
 */
package app.auth;

/**
 * Registration form errors and progress, and the terms link.
 */
public interface RegistrationView extends SignFlowBaseView {
    void showEmailError(String message);

    void showGenderMissingError();

    void showSignInAfterRegisterFailed();

    void showRegisterProgress();

    void hideRegisterProgress();

    void showEmailTakenError();

    void showPasswordTooShortError(int minLength);

    void clearErrors();

    void showRegisterFailed();

    void openTerms();
}
