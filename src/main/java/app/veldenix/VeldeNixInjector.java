package app.veldenix;

/**
 * Injection entry point that fills VeldeNixFragment's injected fields.
 */
public interface VeldeNixInjector {

    void inject(VeldeNixFragment fragment);
}
