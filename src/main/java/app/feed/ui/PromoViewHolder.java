/*
 * Holds a promo card's button, image, title and subtitle views, looked up once in the constructor.
 * showPlaceholder fills them with fixed drawable and text resources. The button is exposed so the
 * caller can attach its click handling.
 */
package app.feed.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.MessageType;
import app.res.ViewIds;
import app.theme.DrawableResources;
import kotlin.jvm.internal.Intrinsics;

public final class PromoViewHolder extends RecyclerView.ViewHolder {
   private final Button actionButton;
   private final ImageView imageView;
   private final TextView subtitleView;
   private final TextView titleView;

   public PromoViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      // Each lookup is checked for null, so a layout missing any of the four ids fails here at
      // construction rather than later during binding.
      View found = view.findViewById(ViewIds.promoButton);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.actionButton = (Button)found;
      found = view.findViewById(ViewIds.promoImage);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.imageView = (ImageView)found;
      found = view.findViewById(ViewIds.promoTitle);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.titleView = (TextView)found;
      View subtitle = view.findViewById(ViewIds.promoSubtitle);
      Intrinsics.checkNotNullExpressionValue(subtitle, "findViewById(...)");
      this.subtitleView = (TextView)subtitle;
   }

   public final Button getActionButton() {
      return this.actionButton;
   }

   /**
    * Uses only resources and no bound data, so it can be called on any holder to reset the card to
    * its default promo content.
    */
   public final void showPlaceholder() {
      this.imageView.setImageResource(DrawableResources.promoImage);
      this.titleView.setText(MessageType.promoTitle);
      this.subtitleView.setText(MessageType.promoSubtitle);
      this.actionButton.setText(MessageType.promoButton);
   }
}
