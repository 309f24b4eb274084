package app;

/**
 * The app's resources that code in package app reads through its own R: the same values as
 * gartetra.trendy.R (the app is not namespaced, so every package shares one resource table).
 */
public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static final int grid_padding = gartetra.trendy.R.dimen.grid_padding;
    }

    public static final class drawable {
        private drawable() {}

        public static final int category_accessories = gartetra.trendy.R.drawable.category_accessories;
        public static final int category_accessories_boy = gartetra.trendy.R.drawable.category_accessories_boy;
        public static final int category_accessories_men = gartetra.trendy.R.drawable.category_accessories_men;
        public static final int category_clothes = gartetra.trendy.R.drawable.category_clothes;
        public static final int category_clothes_men = gartetra.trendy.R.drawable.category_clothes_men;
        public static final int category_girl = gartetra.trendy.R.drawable.category_girl;
        public static final int category_kids = gartetra.trendy.R.drawable.category_kids;
        public static final int category_shoe_boy = gartetra.trendy.R.drawable.category_shoe_boy;
        public static final int category_shoes = gartetra.trendy.R.drawable.category_shoes;
        public static final int category_shoes_men = gartetra.trendy.R.drawable.category_shoes_men;
        public static final int category_watches_men = gartetra.trendy.R.drawable.category_watches_men;
    }

    public static final class id {
        private id() {}

        public static final int edittext = gartetra.trendy.R.id.edittext;
        public static final int rating_bar = gartetra.trendy.R.id.rating_bar;
    }

    public static final class integer {
        private integer() {}

        public static final int category_children_accessories = gartetra.trendy.R.integer.category_children_accessories;
        public static final int category_children_clothing = gartetra.trendy.R.integer.category_children_clothing;
        public static final int category_children_shoes = gartetra.trendy.R.integer.category_children_shoes;
        public static final int category_children_tons = gartetra.trendy.R.integer.category_children_tons;
        public static final int category_men_accessories = gartetra.trendy.R.integer.category_men_accessories;
        public static final int category_men_clothing = gartetra.trendy.R.integer.category_men_clothing;
        public static final int category_men_shoes = gartetra.trendy.R.integer.category_men_shoes;
        public static final int category_men_watches = gartetra.trendy.R.integer.category_men_watches;
        public static final int category_women_accessories = gartetra.trendy.R.integer.category_women_accessories;
        public static final int category_women_clothing = gartetra.trendy.R.integer.category_women_clothing;
        public static final int category_women_shoes = gartetra.trendy.R.integer.category_women_shoes;
        public static final int home_brand_segment_category_tap_action_id = gartetra.trendy.R.integer.home_brand_segment_category_tap_action_id;
    }

    public static final class layout {
        private layout() {}

        public static final int dialog_rate_feedback = gartetra.trendy.R.layout.dialog_rate_feedback;
        public static final int dialog_rate_stars = gartetra.trendy.R.layout.dialog_rate_stars;
        public static final int dialog_rate_store = gartetra.trendy.R.layout.dialog_rate_store;
        public static final int dialog_rate_thanks = gartetra.trendy.R.layout.dialog_rate_thanks;
        public static final int heading_view_holder = gartetra.trendy.R.layout.heading_view_holder;
        public static final int profile_item_icon_view_holder = gartetra.trendy.R.layout.profile_item_icon_view_holder;
        public static final int profile_item_toggle_view_holder = gartetra.trendy.R.layout.profile_item_toggle_view_holder;
        public static final int profile_item_value_view_holder = gartetra.trendy.R.layout.profile_item_value_view_holder;
        public static final int profile_item_view_holder = gartetra.trendy.R.layout.profile_item_view_holder;
        public static final int registration_promo_view_holder = gartetra.trendy.R.layout.registration_promo_view_holder;
    }

    public static final class string {
        private string() {}

        public static final int category_accessories = gartetra.trendy.R.string.category_accessories;
        public static final int category_shoes = gartetra.trendy.R.string.category_shoes;
        public static final int category_watches = gartetra.trendy.R.string.category_watches;
        public static final int category_women_clothing = gartetra.trendy.R.string.category_women_clothing;
        public static final int dialog_rate_cancel = gartetra.trendy.R.string.dialog_rate_cancel;
        public static final int dialog_rate_continue = gartetra.trendy.R.string.dialog_rate_continue;
        public static final int dialog_rate_later = gartetra.trendy.R.string.dialog_rate_later;
        public static final int dialog_rate_send = gartetra.trendy.R.string.dialog_rate_send;
        public static final int ga_tag = gartetra.trendy.R.string.ga_tag;
        public static final int ga_tracking_number = gartetra.trendy.R.string.ga_tracking_number;
        public static final int menu_brands = gartetra.trendy.R.string.menu_brands;
        public static final int menu_categories = gartetra.trendy.R.string.menu_categories;
    }
}
