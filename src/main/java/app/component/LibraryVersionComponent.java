/*
 * Produces c_2 values that carry a LibraryInfo, built either right away from a fixed name and
 * version or later from a Context. The extractor path declares a Context dependency through r_2.l
 * and reads it from the e_2 handed to its factory lambda, then passes it to the VersionExtractor.
 */
package app.component;

import I2.c_2;
import I2.e_2;
import I2.r_2;

import android.content.Context;

public abstract class LibraryVersionComponent {
    public static c_2 createLibraryComponent(
            String libraryName, String version) {
        return c_2.l(LibraryInfo.create(libraryName, version), LibraryInfo.class);
    }

    public static c_2 createExtractorComponent(
            String libraryName, LibraryVersionComponent.VersionExtractor extractor) {
        return c_2
                .m(LibraryInfo.class)
                .b(r_2.l(Context.class))
                .f(container -> buildVersion(libraryName, extractor, container))
                .d();
    }

    private static LibraryInfo buildVersion(
            String libraryName,
            LibraryVersionComponent.VersionExtractor extractor,
            e_2 container) {
        Context applicationContext = (Context) container.a(Context.class);
        // The extractor receives the Context typed as Object, and whatever string it returns is
        // used as the version without change.
        String version = extractor.extract(applicationContext);
        return LibraryInfo.create(libraryName, version);
    }

    public interface VersionExtractor {

        String extract(Object context);
    }
}
