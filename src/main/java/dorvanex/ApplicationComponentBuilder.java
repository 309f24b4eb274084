package dorvanex;

import scopes.ApplicationScope;
import lifecycle.ComponentLifecycle;

/**
 * Setters return the builder, so calls chain before build.
 */
public interface ApplicationComponentBuilder {
  ApplicationScope build();

  ApplicationComponentBuilder setApplication(ComponentLifecycle application);
}
