/*
 * Inflates the badge layout, shifts its icon relative to the target, and picks a label from the
 * shop's status before showing a focusable popup. The icon moves at once if it already has a valid
 * layout, otherwise on its next layout through ShopBadgeLayoutListener.
 */
package app.ui2;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;

import app.res.LayoutIds;
import app.res.MessageType;
import app.res.ViewIds;

import design.ColorIds;

import drawable.BadgeDrawable;

import gartetra.trendy.network.model.ItemShop;

/** Shows a popup describing the shop's badge below the target view. */
public final class ShopBadgePopup {
  public static final ShopBadgePopup INSTANCE = new ShopBadgePopup();

  private ShopBadgePopup() {
  }

  public final void showShopBadge(View target,
                          ViewGroup parent,
                          ItemShop itemShop) {
    final View view = LayoutInflater.from(target.getContext()).inflate(LayoutIds.shopBadgePopup, parent, false);
    final ImageView icon = view.findViewById(ViewIds.shopBadgeIcon);
    icon.setImageDrawable(new BadgeDrawable(ContextCompat.getColor(view.getContext(), ColorIds.shopBadge), 80));
    if (icon.isLaidOut() && !icon.isLayoutRequested()) {
      // For example, a target at left 100 with width 40 and an icon of width 20 gives 100 + 20 +
      // 10 = 130 pixels of shift.
      icon.setTranslationX(target.getLeft() + target.getMeasuredWidth() / 2f + icon.getMeasuredWidth() / 2f);
    } else {
      // Wait for layout so the measured widths are known.
      icon.addOnLayoutChangeListener(new ShopBadgeLayoutListener(icon, target));
    }

    final TextView label = view.findViewById(ViewIds.shopBadgeText);
    // Top shop wins over verified; when neither holds, the label keeps whatever text the layout
    // set.
    if (itemShop.isTopShop()) {
      label.setText(MessageType.topShopLabel);
    } else if (itemShop.isVerifiedShop()) {
      label.setText(MessageType.verifiedShopLabel);
    }

    //create popup
    final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // With clipping off, the popup may extend past the screen edges.
    popupWindow.setClippingEnabled(false);

    int[] location = new int[2];
    target.getLocationOnScreen(location);
    // The x offset is the negative of the target's on-screen x, and the y offset is 10 pixels.
    PopupWindowCompat.showAsDropDown(popupWindow, target, -location[0], 10, Gravity.CENTER);
  }
}
