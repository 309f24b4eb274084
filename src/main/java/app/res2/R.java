package app.res2;

/**
 * The app's resources that code in package app.res2 reads through its own R: the same values as
 * gartetra.trendy.R (the app is not namespaced, so every package shares one resource table).
 */
public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int res_id_first = gartetra.trendy.R.id.res_id_first;
        public static final int res_id_second = gartetra.trendy.R.id.res_id_second;
        public static final int res_id_third = gartetra.trendy.R.id.res_id_third;
    }
}
