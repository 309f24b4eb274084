package app.res;

/**
 * Menus of the app's resources, under the names this code uses. The values are aapt's
 * (gartetra.trendy.R), so they are compile-time constants.
 */
public final class MenuIds {
    private MenuIds() {}

    public static final int category_menu = gartetra.trendy.R.menu.category_menu;
    public static final int editMenu = gartetra.trendy.R.menu.edit_menu;
    public static final int menuFilters = gartetra.trendy.R.menu.menu_filters;
}
