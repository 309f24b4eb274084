package app.auth;

/**
 * Actions on the gender picking screen of the sign flow.
 */
public interface GenderPickView extends SignFlowBaseView {
    void onContinue();

    void onMaleSelected();

    void onFemaleSelected();

    void onSkip();

    void onClose();

    void onPrivacyClicked();

    void onBack();

    void onHelp();

    void onRetry();

    void onTermsClicked();
}
