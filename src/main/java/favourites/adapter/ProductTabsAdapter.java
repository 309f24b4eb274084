/*
 * Feeds a two-page pager of liked products. Position 0 titles its page with the all-products
 * string, and position 1 with the discounted-products string. Both pages are built by
 * LikesProductsFragment.Factory.newInstance with a boolean flag. getCount, getPageTitle and
 * getItem all rely on the same 0/1 positions.
 */
package favourites.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import app.res.MessageType;
import app.ui.LikedProductsFragment;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class ProductTabsAdapter extends FragmentPagerAdapter {
    private final Context context;

    public ProductTabsAdapter(FragmentManager fm, Context context) {
        // Behavior 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page is moved to the RESUMED state.
        super(fm, 1);

        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
    }

    @Override
    public int getCount() {
        // This count must match the positions handled below; any position other than 0 or 1 throws
        // IllegalStateException.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String string;

        if (i == 0) {
            string = context.getString(MessageType.all_products);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

            return string;
        }
        if (i == 1) {
            string = context.getString(MessageType.discounted_products);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

            return string;
        }

        throw new IllegalStateException("Unsupported position: " + i);
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            // The flag passed to newInstance is the only difference between the pages; its order
            // must stay in step with the titles in getPageTitle.
            return LikedProductsFragment.Factory.newInstance(false);
        }
        if (i == 1) {
            return LikedProductsFragment.Factory.newInstance(true);
        }

        throw new IllegalStateException("Unsupported position: " + i);
    }
}
