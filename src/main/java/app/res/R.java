package app.res;

/**
 * The app's resources that code in package app.res reads through its own R: the same values as
 * gartetra.trendy.R (the app is not namespaced, so every package shares one resource table).
 */
public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int action_search = gartetra.trendy.R.id.action_search;
        public static final int container = gartetra.trendy.R.id.container;
    }

    public static final class menu {
        private menu() {}

        public static final int menu_home = gartetra.trendy.R.menu.menu_home;
    }
}
