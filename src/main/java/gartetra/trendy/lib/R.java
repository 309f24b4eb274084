package gartetra.trendy.lib;

/**
 * The app's resources that code in package gartetra.trendy.lib reads through its own R: the same values as
 * gartetra.trendy.R (the app is not namespaced, so every package shares one resource table).
 */
public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int alizarinCrimson = gartetra.trendy.R.color.alizarinCrimson;
        public static final int cornFlowerBlue = gartetra.trendy.R.color.cornFlowerBlue;
        public static final int cornflower = gartetra.trendy.R.color.cornflower;
        public static final int flamePea = gartetra.trendy.R.color.flamePea;
        public static final int goldTips = gartetra.trendy.R.color.goldTips;
        public static final int gray = gartetra.trendy.R.color.gray;
        public static final int riverBed = gartetra.trendy.R.color.riverBed;
        public static final int saltBox = gartetra.trendy.R.color.saltBox;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_not_found = gartetra.trendy.R.drawable.ic_not_found;
        public static final int ic_star = gartetra.trendy.R.drawable.ic_star;
    }
}
