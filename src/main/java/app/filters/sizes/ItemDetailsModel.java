/*
 * Binds one product row. bindView finds the price, sizes, brand, delivery and similar-button
 * views, caches four theme colors and wires the similar button to the listener. bindItem runs
 * after ItemModel has set the item and listener, and switches between two states: an active item
 * shows price, sizes, brand and delivery text built by PriceFormatter, while an inactive one hides
 * those views, shows the similar button and sets the empty-price message. The view fields and
 * color delegates are filled only in bindView, so bindItem must not run before it.
 */
package app.filters.sizes;

import app.res.MessageType;
import app.res.ViewIds;
import theme.ColorIds;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gartetra.trendy.network.model.Item;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ItemDetailsModel extends BaseItemViewHolder {
    /**
     * View fields stay null until bindView; each read goes through a null check that throws
     * UninitializedPropertyAccessException naming the field.
     */
    private TextView price;
    private TextView sizes;
    private TextView brand;
    private TextView deliveryAndAvailability;
    private Button similarButton;
    /**
     * Each color is held by a Delegates.notNull delegate: reading it before bindView has set it
     * throws IllegalStateException, so the formatting in bindItem depends on bindView having run
     * first.
     */
    private final ReadWriteProperty discountColor$delegate = Delegates.INSTANCE.notNull();
    private final ReadWriteProperty secondaryTextColor$delegate = Delegates.INSTANCE.notNull();
    private final ReadWriteProperty dividerColor$delegate = Delegates.INSTANCE.notNull();
    private final ReadWriteProperty voucherTextColor$delegate = Delegates.INSTANCE.notNull();

    /**
     * Property references handed to the notNull delegates, which use them for the property name in
     * their error message; indexes 0 to 3 match discount, secondary text, divider and voucher
     * text, as the getters and setters below assume.
     */
    static final KProperty[] properties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ItemDetailsModel.class, "discountColor", "getDiscountColor()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ItemDetailsModel.class, "secondaryTextColor", "getSecondaryTextColor()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ItemDetailsModel.class, "dividerColor", "getDividerColor()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ItemDetailsModel.class, "voucherTextColor", "getVoucherTextColor()I", 0))};

    /**
     * The int is boxed on write and unboxed on read; the value lives inside the delegate, not in a
     * plain int field.
     */
    private final int getDiscountColor() {
        return ((Number) this.discountColor$delegate.getValue(this, properties[0])).intValue();
    }

    private final void setDiscountColor(int i) {
        this.discountColor$delegate.setValue(this, properties[0], Integer.valueOf(i));
    }

    private final int getSecondaryTextColor() {
        return ((Number) this.secondaryTextColor$delegate.getValue(this, properties[1])).intValue();
    }

    private final void setSecondaryTextColor(int i) {
        this.secondaryTextColor$delegate.setValue(this, properties[1], Integer.valueOf(i));
    }

    private final int getDividerColor() {
        return ((Number) this.dividerColor$delegate.getValue(this, properties[2])).intValue();
    }

    private final void setDividerColor(int i) {
        this.dividerColor$delegate.setValue(this, properties[2], Integer.valueOf(i));
    }

    private final int getVoucherTextColor() {
        return ((Number) this.voucherTextColor$delegate.getValue(this, properties[3])).intValue();
    }

    private final void setVoucherTextColor(int i) {
        this.voucherTextColor$delegate.setValue(this, properties[3], Integer.valueOf(i));
    }

    @Override
    protected void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        // Base binding runs first; the views are then looked up on the same itemView.
        super.bindView(view);
        this.price = (TextView) view.findViewById(ViewIds.PRICE);
        this.sizes = (TextView) view.findViewById(ViewIds.SIZES);
        this.brand = (TextView) view.findViewById(ViewIds.BRAND);
        this.deliveryAndAvailability = (TextView) view.findViewById(ViewIds.DELIVERY);
        this.similarButton = (Button) view.findViewById(ViewIds.SIMILAR_BUTTON);
        // Colors are resolved here from the view's context once per bindView call and reused by
        // each later bindItem, instead of being looked up per item.
        setDiscountColor(ContextCompat.getColor(view.getContext(), ColorIds.DISCOUNT));
        setSecondaryTextColor(ContextCompat.getColor(view.getContext(), ColorIds.SECONDARY_TEXT));
        setDividerColor(ContextCompat.getColor(view.getContext(), ColorIds.DIVIDER));
        setVoucherTextColor(ContextCompat.getColor(view.getContext(), ColorIds.VOUCHER_TEXT));
        // The click handler is set here only, and it reads the item and listener at click time, so
        // it follows whatever ItemModel binds later.
        Button button = this.similarButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("similarButton");
            button = null;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ItemDetailsModel.bindView$lambda$0(ItemDetailsModel.this, view2);
            }
        });
    }

    /**
     * With no listener set, as after ItemModel.unbindHolder, a click does nothing. With a listener
     * but a null item, checkNotNull throws, so item and listener must be set and cleared together.
     */
    private static final void bindView$lambda$0(ItemDetailsModel itemDetailsModel, View view) {
        Intrinsics.checkNotNullParameter(itemDetailsModel, "this$0");
        BaseItemViewHolder.ItemActionListener listener = itemDetailsModel.getListener();
        if (listener != null) {
            Item item = itemDetailsModel.getItem();
            Intrinsics.checkNotNull(item);
            listener.onItemSelected(item);
        }
    }

    @Override
    public void bindItem() {
        Button button;
        // Base bind runs first; a null item, for example after unbind, leaves every view as it
        // was.
        super.bindItem();
        Item item = getItem();
        if (item == null) {
            return;
        }
        TextView brandView = this.brand;
        if (brandView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brand");
            brandView = null;
        }
        // Visibility uses the View constants 0 for VISIBLE and 8 for GONE; brand, sizes and
        // delivery are shown only for an active item.
        brandView.setVisibility(item.isActive() ? 0 : 8);
        TextView sizesView = this.sizes;
        if (sizesView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizes");
            sizesView = null;
        }
        sizesView.setVisibility(item.isActive() ? 0 : 8);
        TextView deliveryView = this.deliveryAndAvailability;
        if (deliveryView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deliveryAndAvailability");
            deliveryView = null;
        }
        deliveryView.setVisibility(item.isActive() ? 0 : 8);
        Button similarView = this.similarButton;
        if (similarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("similarButton");
            button = null;
        } else {
            button = similarView;
        }
        // Inverse of the three views above: an inactive item shows the similar button, an active
        // one hides it.
        button.setVisibility(item.isActive() ? 8 : 0);
        // Active items get full price, sizes, delivery and brand text. Inactive ones only get the
        // empty-price message; their other text views keep their previous text but are already
        // hidden.
        if (item.isActive()) {
            bindItem(item);
        } else {
            showEmptyPrice();
        }
    }

    /**
     * Fills the text for an active item and may override the visibility set by bindItem. Sizes and
     * brand switch to INVISIBLE (4), which hides them but keeps their space, when the formatter or
     * the brand has nothing to show.
     */
    private final void bindItem(final Item item) {
        TextView textView = this.price;
        TextView targetView = null;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("price");
            textView = null;
        }
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        Context context = getItemView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Price text comes from PriceFormatter with the four cached colors; the context is read
        // from the item view on each call.
        textView.setText(priceFormatter.formatPrice(context, item, getDividerColor(), getDiscountColor(), getSecondaryTextColor(), getVoucherTextColor()));
        Context sizesContext = getItemView().getContext();
        Intrinsics.checkNotNullExpressionValue(sizesContext, "getContext(...)");
        // A null result means there are no sizes to show, so the view becomes INVISIBLE rather
        // than GONE; a non-null result is made visible and set as the text.
        CharSequence formattedSizes = priceFormatter.formatSizes(sizesContext, item, getDividerColor());
        if (formattedSizes != null) {
            TextView sizesView = this.sizes;
            if (sizesView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sizes");
                sizesView = null;
            }
            sizesView.setVisibility(0);
            TextView sizesTextView = this.sizes;
            if (sizesTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sizes");
                sizesTextView = null;
            }
            sizesTextView.setText(formattedSizes);
        } else {
            TextView sizesView = this.sizes;
            if (sizesView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sizes");
                sizesView = null;
            }
            sizesView.setVisibility(4);
        }
        TextView deliveryView = this.deliveryAndAvailability;
        if (deliveryView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deliveryAndAvailability");
            deliveryView = null;
        }
        Context deliveryContext = getItemView().getContext();
        Intrinsics.checkNotNullExpressionValue(deliveryContext, "getContext(...)");
        // Delivery text has no null branch: whatever formatDelivery returns is set for every
        // active item.
        deliveryView.setText(priceFormatter.formatDelivery(deliveryContext, item, getDividerColor()));
        // item.getBrand() is dereferenced directly, so an active item must carry a brand object
        // even when its name is null. A null name hides the brand view as INVISIBLE and skips
        // setText.
        String name = item.getBrand().getName();
        if (name != null) {
            TextView brandView = this.brand;
            if (brandView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brand");
                brandView = null;
            }
            brandView.setVisibility(0);
            TextView brandTextView = this.brand;
            if (brandTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brand");
            } else {
                targetView = brandTextView;
            }
            targetView.setText(name);
            return;
        }
        TextView brandView = this.brand;
        if (brandView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("brand");
        } else {
            targetView = brandView;
        }
        targetView.setVisibility(4);
    }

    /**
     * Sets the price view to the empty-price string resource; it is called only for inactive
     * items.
     */
    private final void showEmptyPrice() {
        TextView textView = this.price;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("price");
            textView = null;
        }
        textView.setText(MessageType.PRICE_EMPTY);
    }
}
