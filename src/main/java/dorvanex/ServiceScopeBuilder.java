/*
 * Produces a Hilt ServiceComponent after setService supplies the Service.
 */
package dorvanex;

import dagger.hilt.android.components.ServiceComponent;

import android.app.Service;

public interface ServiceScopeBuilder {
  ServiceComponent build();

  ServiceScopeBuilder setService(Service service);
}
