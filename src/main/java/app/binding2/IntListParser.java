/*
 * Parses dot-separated integer lists into sets of Integer.
 */
package app.binding2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class IntListParser {
    public static final IntListParser INSTANCE = new IntListParser();

    private IntListParser() {
    }

    /**
     * Splits on dots, keeps only the parts that parse as Int and collapses duplicates while
     * keeping first-seen order: 3.7.x.3 gives {3, 7}. A null text returns null, while an empty
     * text gives an empty set.
     */
    public final Set<Integer> parseIntList(String text) {
        List parts;
        if (text != null && (parts = kotlin.text.StringsKt.split(text, new String[]{"."}, false, 0)) != null) {
            Iterable iterable = (Iterable) parts;
            Collection numbers = new ArrayList();
            for (String part : (Iterable<String>) iterable) {
                Integer number = kotlin.text.StringsKt.toIntOrNull(part);
                if (number != null) {
                    numbers.add(number);
                }
            }
            return kotlin.collections.CollectionsKt.toSet(numbers);
        }
        return null;
    }
}
