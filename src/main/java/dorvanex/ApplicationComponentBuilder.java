/*
 * Produces the Hilt SingletonComponent after an ApplicationContextModule is set through the
 * chainable setApplication call.
 */
package dorvanex;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public interface ApplicationComponentBuilder {
  SingletonComponent build();

  ApplicationComponentBuilder setApplication(ApplicationContextModule application);
}
