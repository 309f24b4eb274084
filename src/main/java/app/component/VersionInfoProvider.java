/*
 * Builds a space-separated "name/version" string from every LibraryInfo that the e_2 returns for
 * LibraryInfo.class, and exposes it through getVersion. The library part is computed once, in the
 * constructor. User agents from UserAgentProvider are read and formatted on each getVersion call,
 * so later changes to them show up.
 */
package app.component;

import I2.c_2;
import I2.e_2;
import I2.r_2;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoProvider implements VersionInfo {

    private final String versionInfo;
    private final UserAgentProvider userAgentProvider;

    VersionInfoProvider(Set<LibraryInfo> libraries, UserAgentProvider userAgentProvider) {
        this.versionInfo = buildVersionString(libraries);
        this.userAgentProvider = userAgentProvider;
    }

    public static c_2 createComponent() {
        return c_2
                .e(VersionInfo.class)
                .b(r_2.o(LibraryInfo.class))
                .f(container -> createInstance(container))
                .d();
    }

    private static VersionInfo createInstance(e_2 container) {
        Set<LibraryInfo> libraries = container.c(LibraryInfo.class);
        UserAgentProvider userAgentProvider = UserAgentProvider.getInstance();

        return new VersionInfoProvider(libraries, userAgentProvider);
    }

    /**
     * Joins the entries as name/version, with a single space between entries and none at the end,
     * in the set's iteration order. For example, entries a/1 and b/2 give "a/1 b/2".
     */
    private static String buildVersionString(Set<LibraryInfo> infos) {
        StringBuilder builder = new StringBuilder();

        for (Iterator<LibraryInfo> iterator = infos.iterator(); iterator.hasNext(); ) {
            LibraryInfo info = iterator.next();
            builder.append(info.getLibraryName()).append('/').append(info.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    @Override
    public String getVersion() {
        // With agents present, the result is the stored library part, one space, then the agents
        // joined the same way, so a/1 plus agent x/2 gives "a/1 x/2".
        if (userAgentProvider.getUserAgents().isEmpty()) {
            return versionInfo;
        } else {
            return versionInfo + " " + buildVersionString(userAgentProvider.getUserAgents());
        }
    }
}
