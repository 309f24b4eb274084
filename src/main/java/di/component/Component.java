/*
 * Dependency-injection component that exposes a PerfInitializer through getHelper.
 */
package di.component;

import perf.PerfInitializer;

public interface Component {
    PerfInitializer getHelper();
}
