/*
 * Supplies the currency NumberFormat used for prices, built from the default Locale with a few
 * language-specific symbol and fraction-digit overrides. getCurrencyFormat caches the result
 * together with the language it was built for. It rebuilds only when Locale.getDefault reports a
 * different language, which LocaleManager changes when the app language is switched.
 */
package app.binding2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyFormatter {
    public static final CurrencyFormatter INSTANCE = new CurrencyFormatter();
    // Number format cached together with the language it was built for
    private static kotlin.Pair cachedFormat;

    private CurrencyFormatter() {
    }

    /**
     * Overrides both currency symbols for four languages: bg and hr share one symbol, hu gets Ft
     * and ro gets lei. Every other language keeps the locale's own symbols. The hashCode switch is
     * always followed by an equals check, so a hash collision cannot select the wrong language.
     */
    private final DecimalFormatSymbols currencySymbolsFor(String language, DecimalFormat decimalFormat) {
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        String symbol = null;
        switch (language.hashCode()) {
            case 3141:
                if (language.equals("bg")) {
                    symbol = "\u20ac";
                    break;
                }
                break;
            case 3338:
                if (language.equals("hr")) {
                    symbol = "\u20ac";
                    break;
                }
                break;
            case 3341:
                if (language.equals("hu")) {
                    symbol = "Ft";
                    break;
                }
                break;
            case 3645:
                if (language.equals("ro")) {
                    symbol = "lei";
                    break;
                }
                break;
            default:
                break;
        }
        if (symbol != null) {
            decimalFormatSymbols.setInternationalCurrencySymbol(symbol);
            decimalFormatSymbols.setCurrencySymbol(symbol);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(decimalFormatSymbols);
        return decimalFormatSymbols;
    }

    /**
     * cs shows whole amounts only, while other languages allow up to two decimals. With the
     * minimum set to 0 digits, 9.5 prints as 9.5 elsewhere but rounds to 10 in cs.
     */
    private final int maxFractionDigits(String language) {
        return kotlin.jvm.internal.Intrinsics.areEqual(language, "cs") ? 0 : 2;
    }

    public final NumberFormat getCurrencyFormat() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        kotlin.Pair cached = cachedFormat;
        // A cache hit depends on the language alone, so two locales with the same language and
        // different countries reuse the first format built. The same instance goes to every
        // caller, so changing its settings changes them for all callers.
        if (cached != null && kotlin.jvm.internal.Intrinsics.areEqual(cached.getFirst(), language)) {
            return (NumberFormat) cached.getSecond();
        }
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(locale);
        // Symbol overrides need a DecimalFormat; any other NumberFormat still gets the
        // fraction-digit limits below.
        if (currencyInstance instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) currencyInstance;
            CurrencyFormatter currencyFormatter = INSTANCE;
            kotlin.jvm.internal.Intrinsics.checkNotNull(language);
            decimalFormat.setDecimalFormatSymbols(currencyFormatter.currencySymbolsFor(language, decimalFormat));
        }
        currencyInstance.setMinimumFractionDigits(0);
        CurrencyFormatter currencyFormatter2 = INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNull(language);
        currencyInstance.setMaximumFractionDigits(currencyFormatter2.maxFractionDigits(language));
        cachedFormat = new kotlin.Pair(language, currencyInstance);
        kotlin.jvm.internal.Intrinsics.checkNotNull(currencyInstance);
        return currencyInstance;
    }
}
