package dorvanex;

import scopes.ServiceScope;

import android.app.Service;

/**
 * Setters return the builder, so calls chain before build.
 */
public interface ServiceScopeBuilder {
  ServiceScope build();

  ServiceScopeBuilder setService(Service service);
}
