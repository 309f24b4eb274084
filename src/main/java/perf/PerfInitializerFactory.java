/*
 * Factory that builds an f3.e_2 from seven providers. The constructor and create store the
 * providers; each get() call asks every provider for a value, casts it and passes the results in a
 * fixed order to newInstance. Whether instances are shared across get() calls depends on the
 * providers, not on this class.
 */
package perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class PerfInitializerFactory implements L3.e_2 {

    /**
     * The seven provider fields must be given to the constructor and create in this order.
     * analyticsProvider and remoteConfigAnalyticsProvider are both cast to W2.b_2, so swapping
     * them still compiles but feeds each value to the wrong parameter.
     */
    private final s5.a_2 firebaseAppProvider;
    private final s5.a_2 analyticsProvider;
    private final s5.a_2 installationsProvider;
    private final s5.a_2 remoteConfigAnalyticsProvider;
    private final s5.a_2 remoteConfigManagerProvider;
    private final s5.a_2 perfConfigProvider;
    private final s5.a_2 sessionManagerProvider;

  public PerfInitializerFactory(
        s5.a_2 firebaseAppProvider,
        s5.a_2 analyticsProvider,
        s5.a_2 installationsProvider,
        s5.a_2 remoteConfigAnalyticsProvider,
        s5.a_2 remoteConfigManagerProvider,
        s5.a_2 perfConfigProvider,
        s5.a_2 sessionManagerProvider) {
      this.firebaseAppProvider = firebaseAppProvider;
      this.analyticsProvider = analyticsProvider;
      this.installationsProvider = installationsProvider;
      this.remoteConfigAnalyticsProvider = remoteConfigAnalyticsProvider;
      this.remoteConfigManagerProvider = remoteConfigManagerProvider;
      this.perfConfigProvider = perfConfigProvider;
      this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static form of the constructor; it adds no caching or checks.
     */
    public static PerfInitializerFactory create(
          s5.a_2 firebaseAppProvider,
          s5.a_2 analyticsProvider,
          s5.a_2 installationsProvider,
          s5.a_2 remoteConfigAnalyticsProvider,
          s5.a_2 remoteConfigManagerProvider,
          s5.a_2 perfConfigProvider,
          s5.a_2 sessionManagerProvider) {
      return new PerfInitializerFactory(
              firebaseAppProvider,
              analyticsProvider,
              installationsProvider,
              remoteConfigAnalyticsProvider,
              remoteConfigManagerProvider,
              perfConfigProvider,
              sessionManagerProvider);
    }

    /**
     * Builds the instance from ready values and bypasses the providers, so it can be used where
     * the dependencies are already at hand.
     */
    public static f3.e_2 newInstance(
            com.google.firebase.f_2 firebaseApp,
            W2.b_2 analytics,
            X2.e_2 installations,
            W2.b_2 remoteConfigAnalytics,
            RemoteConfigManager remoteConfigManager,
            com.google.firebase.perf.config.a_2 perfConfig,
            SessionManager sessionManager) {
      return new f3.e_2(
              firebaseApp,
              analytics,
              installations,
              remoteConfigAnalytics,
              remoteConfigManager,
              perfConfig,
              sessionManager);
    }

    /**
     * A provider returning the wrong type throws ClassCastException here; a null value is passed
     * through unchecked.
     */
    @Override
    public f3.e_2 get() {
      return newInstance(
              (com.google.firebase.f_2) firebaseAppProvider.get(),
              (W2.b_2) analyticsProvider.get(),
              (X2.e_2) installationsProvider.get(),
              (W2.b_2) remoteConfigAnalyticsProvider.get(),
              (RemoteConfigManager) remoteConfigManagerProvider.get(),
              (com.google.firebase.perf.config.a_2) perfConfigProvider.get(),
              (SessionManager) sessionManagerProvider.get());
    }
}
