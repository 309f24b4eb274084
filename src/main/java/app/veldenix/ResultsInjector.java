package app.veldenix;

/**
 * Injection entry point that fills VeldeNixIntroFragment's injected fields.
 */
public interface ResultsInjector {
    void inject(VeldeNixIntroFragment fragment);
}
