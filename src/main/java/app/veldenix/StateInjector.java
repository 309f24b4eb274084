package app.veldenix;

/**
 * Injection entry point that fills VeldeNixPermissionsFragment's injected fields.
 */
public interface StateInjector {
    void inject(VeldeNixPermissionsFragment fragment);
}
