package favourites.adapter;

import app.fragments.TabPagerAdapter;
import app.res.MessageType;
import app.ui.LikedProductsFragment;
import collections.Intrinsics;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Two tabs: position 0 lists all liked products and position 1 the discounted ones.
 */
public final class ProductTabsAdapter extends TabPagerAdapter {
    private final Context context;

    public ProductTabsAdapter(FragmentManager fm, Context context) {
        super(fm, 1);

        Intrinsics.f(fm, "fm");
        Intrinsics.f(context, "context");

        this.context = context;
    }

    @Override
    public int getCount() {
        // Must stay in step with getPageTitle and getItem, which throw for any position other than
        // 0 or 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String string;

        if (i == 0) {
            string = context.getString(MessageType.all_products);
            Intrinsics.e(string, "getString(...)");

            return string;
        }
        if (i == 1) {
            string = context.getString(MessageType.discounted_products);
            Intrinsics.e(string, "getString(...)");

            return string;
        }

        throw new IllegalStateException("Unsupported position: " + i);
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            // Mask 1 leaves the first argument at its default, so the false passed here is
            // ignored.
            return LikedProductsFragment.Companion.newInstance$default(LikedProductsFragment.factory, false, 1, null);
        }
        if (i == 1) {
            return LikedProductsFragment.factory.newInstance(true);
        }

        throw new IllegalStateException("Unsupported position: " + i);
    }
}
