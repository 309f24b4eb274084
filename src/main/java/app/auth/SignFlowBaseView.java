package app.auth;

/**
 * Adds the start, end, loading, cancel and retry hooks shared by sign-flow screens.
 */
public interface SignFlowBaseView extends SignFlowView {
    void showSignFlowStart();

    void showSignFlowEnd();

    void showLoading();

    void hideLoading();

    void onSignFlowCancelled();

    void onSignFlowRetry();
}
