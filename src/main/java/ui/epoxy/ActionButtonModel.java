/*
 * Epoxy model for a card with an icon, title, description and action button, whose click invokes a
 * supplied NullaryFunction. The holder looks up its four views in a. bind fills them from fixed
 * resources and sets the click listener, and unbind removes that listener. The one-letter
 * overrides forward to these methods: b casts and calls bind, A and J cast and call unbind, F
 * creates the holder, f returns the item_action_button layout and i returns totalSpanCount.
 */
package ui.epoxy;

import app.drawable.DrawableResources;

import app.callbacks.NullaryFunction;
import app.res.LayoutIds;
import app.res.MessageType;
import app.res.ViewIds;

import collections.Intrinsics;

import gallery.BaseViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.r_2;

public final class ActionButtonModel extends r_2 {
    /**
     * Kept for the model's whole lifetime and invoked with no arguments on each click.
     */
    private final NullaryFunction buttonListener;

    public ActionButtonModel(NullaryFunction buttonListener) {
        super();
        Intrinsics.checkParameterNotNull(buttonListener, "buttonListener");
        this.buttonListener = buttonListener;
    }

    /**
     * Called by the click lambda. The clicked view is not used; only the model's listener is
     * invoked.
     */
    private static final void onButtonClick(ActionButtonModel this$0, View view) {
        Intrinsics.checkParameterNotNull(this$0, "this$0");
        this$0.buttonListener.invoke();
    }

    /**
     * Both unbind entry points cast the holder to ButtonViewHolder, so a holder of any other type
     * throws ClassCastException.
     */
    @Override
    public void A(Object holder) {
        unbind((ButtonViewHolder) holder);
    }

    @Override
    public void J(o_2 holder) {
        unbind((ButtonViewHolder) holder);
    }

    /**
     * The icon and all texts come from fixed resource ids, so every bound card shows the same
     * content. The holder's getters depend on a having set the views, so a must run before bind.
     */
    public void bind(ButtonViewHolder holder) {
        Intrinsics.checkParameterNotNull(holder, "holder");
        holder.getIcon().setImageResource(DrawableResources.action_icon);
        holder.getTitle().setText(MessageType.action_title);
        holder.getDescription().setText(MessageType.action_description);
        holder.getButton().setText(MessageType.action_button);
        // The lambda captures this model, and setting a new listener replaces the old one. A
        // recycled holder therefore clicks through to whichever model bound it last.
        holder.getButton().setOnClickListener(view -> onButtonClick(ActionButtonModel.this, view));
    }

    @Override
    protected ButtonViewHolder F() {
        return new ButtonViewHolder();
    }

    /**
     * Clearing the listener drops the view's reference to this model, so an unbound view no longer
     * calls its listener.
     */
    public void unbind(ButtonViewHolder holder) {
        Intrinsics.checkParameterNotNull(holder, "holder");
        holder.getButton().setOnClickListener(null);
    }

    @Override
    public void b(Object holder) {
        bind((ButtonViewHolder) holder);
    }

    @Override
    protected int f() {
        return LayoutIds.item_action_button;
    }

    /**
     * Every position takes all spans whatever its index or the item count. For example, i(2, 5,
     * 10) returns 2.
     */
    @Override
    public int i(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Each field starts null and is set only in a. While a field is still null, its getter passes
     * the field's name to Intrinsics.throwUninitialized instead of returning a view.
     */
    public static final class ButtonViewHolder extends BaseViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView description;
        public Button button;

        /**
         * super.a runs before the lookups. Each findViewById result is cast to its widget type and
         * handed to a setter that runs checkParameterNotNull on it.
         */
        @Override
        protected void a(View itemView) {
            Intrinsics.checkParameterNotNull(itemView, "itemView");
            super.a(itemView);
            setIcon((ImageView) itemView.findViewById(ViewIds.action_icon));
            setTitle((TextView) itemView.findViewById(ViewIds.action_title));
            setDescription((TextView) itemView.findViewById(ViewIds.action_description));
            setButton((Button) itemView.findViewById(ViewIds.action_button));
        }

        public final Button getButton() {
            Button button = this.button;
            if (button != null) {
                return button;
            } else {
                Intrinsics.throwUninitialized("button");
                return null;
            }
        }

        public final TextView getDescription() {
            TextView description = this.description;
            if (description != null) {
                return description;
            } else {
                Intrinsics.throwUninitialized("description");
                return null;
            }
        }

        public final ImageView getIcon() {
            ImageView icon = this.icon;
            if (icon != null) {
                return icon;
            } else {
                Intrinsics.throwUninitialized("icon");
                return null;
            }
        }

        public final TextView getTitle() {
            TextView title = this.title;
            if (title != null) {
                return title;
            } else {
                Intrinsics.throwUninitialized("title");
                return null;
            }
        }

        public final void setButton(Button button) {
            Intrinsics.checkParameterNotNull(button, "<set-?>");
            this.button = button;
        }

        public final void setDescription(TextView textView) {
            Intrinsics.checkParameterNotNull(textView, "<set-?>");
            this.description = textView;
        }

        public final void setIcon(ImageView imageView) {
            Intrinsics.checkParameterNotNull(imageView, "<set-?>");
            this.icon = imageView;
        }

        public final void setTitle(TextView textView) {
            Intrinsics.checkParameterNotNull(textView, "<set-?>");
            this.title = textView;
        }
    }
}
