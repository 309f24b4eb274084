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
     * Null text returns null, not an empty set. Parts whose conversion gives null are dropped, so
     * text with no valid parts gives an empty result.
     */
    public final Set parseIntList(String text) {
        List parts;
        if (text != null && (parts = Q5.g_2.o0(text, new String[]{"."}, false, 0, 6, null)) != null) {
            Iterable iterable = (Iterable) parts;
            Collection numbers = new ArrayList();
            for (String part : (Iterable<String>) iterable) {
                Integer number = Q5.g_2.i(part);
                if (number != null) {
                    numbers.add(number);
                }
            }
            return u5.n_2.j0(numbers);
        }
        return null;
    }
}
