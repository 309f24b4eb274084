/*
 * Turns a ComponentModule into one provider per service, then feeds those providers to
 * PerfInitializerFactory and wraps the result in CachedProvider.of. getHelper reads the
 * PerfInitializer through that wrapper. The builder must receive a module before build constructs
 * the component.
 */
package di.component;

import di.internal.CachedProvider;
import di.internal.Checks;
import di.module.AuthServiceFactory;
import di.module.CacheFactory;
import di.module.ClockFactory;
import di.module.ComponentModule;
import di.module.ConfigFactory;
import di.module.DataSourceFactory;
import di.module.LoggerFactory;
import di.module.SessionFactory;
import di.provider.Provider;

import perf.PerfInitializer;
import perf.PerfInitializerFactory;

public final class ComponentImpl implements Component {
    private Provider authService;
    private Provider dataSource;
    private Provider cache;
    private Provider clock;
    private Provider logger;
    private Provider config;
    private Provider session;
    private Provider provider;

    public static final class Builder {
        private ComponentModule module;

        public Component build() {
            // build passes the module to Checks.requireSet before constructing anything, so
            // setModule has to be called first.
            Checks.requireSet(this.module, ComponentModule.class);
            return new ComponentImpl(this.module);
        }

        public Builder setModule(ComponentModule module) {
            // The argument goes through Checks.requireNonNull, and the method returns this so that
            // calls can be chained.
            this.module = (ComponentModule) Checks.requireNonNull(module);
            return this;
        }

        private Builder() {
        }
    }


    public static Builder builder() {
        return new Builder();
    }

    private void initialize(ComponentModule module) {
        this.authService = AuthServiceFactory.create(module);
        this.dataSource = DataSourceFactory.create(module);
        this.cache = CacheFactory.create(module);
        this.clock = ClockFactory.create(module);
        this.logger = LoggerFactory.create(module);
        this.config = ConfigFactory.create(module);
        this.session = SessionFactory.create(module);
        // Every factory call above must run before this line, because their providers are passed
        // in here. The session provider is cast to SessionFactory, so if SessionFactory.create
        // returned some other type this cast would throw ClassCastException.
        this.provider = CachedProvider.of(PerfInitializerFactory.create(this.authService, this.dataSource, this.cache, this.clock, this.logger, this.config, (SessionFactory) this.session));
    }

    @Override
    public PerfInitializer getHelper() {
        return (PerfInitializer) this.provider.get();
    }

    private ComponentImpl(ComponentModule module) {
        initialize(module);
    }
}
