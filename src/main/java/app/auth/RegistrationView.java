package app.auth;

/**
 * Registration form steps, including email errors and the step indicator.
 */
public interface RegistrationView extends SignFlowBaseView {
    void showEmailError(String message);

    void onRegistrationDone();

    void showRegistrationForm();

    void onNameEntered();

    void onEmailEntered();

    void showDatePicker();

    void setStepIndex(int index);

    void onBack();

    void onContinue();

    void onRetry();
}
