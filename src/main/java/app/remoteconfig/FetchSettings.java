/*
 * Holds two fetch settings, a timeout and a minimum interval between fetches, built through the
 * nested Builder. The Builder starts from 60 for the timeout and from the library's default
 * minimum interval. Both setters reject negative values with IllegalArgumentException and accept
 * zero. build() copies the current values, so setter calls after building do not change settings
 * already built.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FetchSettings {
    private final long fetchTimeout;
    private final long minimumFetchInterval;

    private FetchSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        private long fetchTimeout = 60;
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public FetchSettings build() {
            return new FetchSettings(this);
        }

        public Builder setFetchTimeout(long fetchTimeout) {
            if (fetchTimeout < 0) {
                throw new IllegalArgumentException(String.format(
                        "Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                        fetchTimeout));
            }
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setMinimumFetchInterval(long minimumFetchInterval) {
            if (minimumFetchInterval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumFetchInterval
                                + " is an invalid argument");
            }
            this.minimumFetchInterval = minimumFetchInterval;
            return this;
        }
    }
}
