/*
 * Lists the two orderings, NEWEST and DISCOUNTED, whose string form is the lowercase constant
 * name.
 */
package gartetra.trendy.network.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.Locale;

public enum LikesOrderType {
    NEWEST,
    DISCOUNTED;

    private static final EnumEntries<LikesOrderType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LikesOrderType> getEntries() {
        return $ENTRIES;
    }

    @Override
    public String toString() {
        String name = super.toString();
        // Locale.ROOT keeps the result independent of the device locale, so DISCOUNTED becomes
        // discounted.
        Locale locale = Locale.ROOT;
        String lowerCase = name.toLowerCase(locale);
        return lowerCase;
    }
}
