/*
 * Places a badge icon horizontally once, after its first layout change, from the target's left
 * edge and both measured widths.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

/** Listener for handling layout changes. */
public final class ShopBadgeLayoutListener implements View.OnLayoutChangeListener {
	final ImageView imageView;
	final View target;

	public ShopBadgeLayoutListener(ImageView imageView, View target) {
		this.imageView = imageView;
		this.target = target;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// The listener removes itself first, so the placement runs on the first layout only.
		view.removeOnLayoutChangeListener(this);
		imageView.setTranslationX(target.getLeft() + target.getMeasuredWidth() / 2f + imageView.getMeasuredWidth() / 2f);
	}
}
