/*
 * Holds a mutable theme resource id for alert dialogs.
 */
package app.theme;

public abstract class DialogThemes {
    public static int alertDialogTheme = 2131886113;
}
