/*
 * Binds the product_detail layout: a LinearLayout root with thirty-seven required children. Among
 * them are an image pager with tabs; text views for title, price, brand, shipping, returns,
 * rating, stock and delivery; two material buttons; a size flow layout; color tabs; and several
 * custom view types. inflate creates the tree and passes the root to bind. bind looks up every id
 * in the same order as the constructor parameters and builds the instance only if none is missing.
 * The only factory here takes a parent argument, which may be null when attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import gartetra.trendy.lib.ui.view.ShopBadgeView;
import gartetra.trendy.ui.productdetail.EqualSizeFlowLayout;
import gartetra.trendy.ui.products.LikeToolbarView;

public final class ProductDetailBinding {
  /**
   * Kept private and returned by getRoot. bind casts the given root to LinearLayout only after all
   * child lookups succeed.
   */
  private final LinearLayout rootLayout;

  public final LinearLayout contentLayout;

  /**
   * The main ImageView, separate from thumbnailImage; each comes from its own id, image_view and
   * thumbnail_image.
   */
  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final LinearLayout detailsLayout;

  public final TextView sizeText;

  public final MaterialButton addToCartButton;

  /**
   * Paired with imageTabs. Both are required, so a layout with the pager but no tabs still fails
   * to bind.
   */
  public final ViewPager imagePager;

  public final TabLayout imageTabs;

  public final TextView brandText;

  public final LinearLayout shippingLayout;

  public final TextView shippingText;

  public final LinearLayout returnsLayout;

  public final TextView returnsText;

  public final LinearLayout sellerLayout;

  /**
   * A custom view type, like shopBadge and sizeFlowLayout. If the view under its id has another
   * class, the generic lookup's implicit cast throws ClassCastException at the assignment in bind.
   */
  public final LikeToolbarView likeToolbar;

  public final TextView ratingText;

  public final TextView reviewText;

  public final FrameLayout frameContainer;

  public final ImageButton closeButton;

  public final LinearLayout infoLayout;

  public final LinearLayout reviewsLayout;

  public final TextView infoText;

  public final ShopBadgeView shopBadge;

  public final MaterialButton wishlistButton;

  public final EqualSizeFlowLayout sizeFlowLayout;

  public final LinearLayout sizeLayout;

  public final LinearLayout colorLayout;

  /**
   * A second TabLayout next to imageTabs. The two come from separate ids, image_tabs and
   * color_tabs, so neither can stand in for the other.
   */
  public final TabLayout colorTabs;

  public final ImageView thumbnailImage;

  public final LinearLayout stockLayout;

  public final TextView stockText;

  public final TextView deliveryText;

  /**
   * The delivery views use three TextViews and one LinearLayout, each from its own id. Their
   * lookup order is delivery_text, delivery_layout, delivery_date_text, then delivery_note_text,
   * which decides which one an error names when several are missing.
   */
  public final LinearLayout deliveryLayout;

  public final TextView deliveryDateText;

  public final TextView deliveryNoteText;

  /**
   * Parameters follow the lookup order in bind exactly. Many share a type, so swapping two
   * TextView or LinearLayout arguments would still compile but would attach fields to the wrong
   * views.
   */
  private ProductDetailBinding(LinearLayout rootLayout,
      LinearLayout contentLayout, ImageView imageView,
      TextView titleText, TextView subtitleText, TextView priceText,
      LinearLayout detailsLayout, TextView sizeText,
      MaterialButton addToCartButton, ViewPager imagePager,
      TabLayout imageTabs, TextView brandText,
      LinearLayout shippingLayout, TextView shippingText,
      LinearLayout returnsLayout, TextView returnsText,
      LinearLayout sellerLayout, LikeToolbarView likeToolbar,
      TextView ratingText, TextView reviewText,
      FrameLayout frameContainer, ImageButton closeButton,
      LinearLayout infoLayout, LinearLayout reviewsLayout,
      TextView infoText, ShopBadgeView shopBadge,
      MaterialButton wishlistButton, EqualSizeFlowLayout sizeFlowLayout,
      LinearLayout sizeLayout, LinearLayout colorLayout,
      TabLayout colorTabs, ImageView thumbnailImage,
      LinearLayout stockLayout, TextView stockText,
      TextView deliveryText, LinearLayout deliveryLayout,
      TextView deliveryDateText, TextView deliveryNoteText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailsLayout = detailsLayout;
    this.sizeText = sizeText;
    this.addToCartButton = addToCartButton;
    this.imagePager = imagePager;
    this.imageTabs = imageTabs;
    this.brandText = brandText;
    this.shippingLayout = shippingLayout;
    this.shippingText = shippingText;
    this.returnsLayout = returnsLayout;
    this.returnsText = returnsText;
    this.sellerLayout = sellerLayout;
    this.likeToolbar = likeToolbar;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
    this.frameContainer = frameContainer;
    this.closeButton = closeButton;
    this.infoLayout = infoLayout;
    this.reviewsLayout = reviewsLayout;
    this.infoText = infoText;
    this.shopBadge = shopBadge;
    this.wishlistButton = wishlistButton;
    this.sizeFlowLayout = sizeFlowLayout;
    this.sizeLayout = sizeLayout;
    this.colorLayout = colorLayout;
    this.colorTabs = colorTabs;
    this.thumbnailImage = thumbnailImage;
    this.stockLayout = stockLayout;
    this.stockText = stockText;
    this.deliveryText = deliveryText;
    this.deliveryLayout = deliveryLayout;
    this.deliveryDateText = deliveryDateText;
    this.deliveryNoteText = deliveryNoteText;
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it and a
   * null parent throws.
   */
  public static ProductDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot even when attaching, so root is the layout root rather than
    // parent and can go straight to bind; parent still supplies layout params when non-null.
    View root = inflater.inflate(LayoutIds.product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailBinding bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name
    int id;
    // Thirty-seven sequential lookups, each storing its id before the search, so whichever returns
    // null first is the one reported. A break from any of them skips the return and falls through
    // to the throw below.
    missingId: {
      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // Uses ViewIds.title_text, while the title text in the fragment host and home screen
      // bindings comes from toolbar_title and title_label.
      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ViewIds.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = ViewIds.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }
      id = ViewIds.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }
      // addToCartButton and wishlistButton are both MaterialButton, read from add_to_cart_button
      // and wishlist_button, so neither lookup can satisfy the other.
      id = ViewIds.add_to_cart_button;
      MaterialButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }
      id = ViewIds.image_pager;
      ViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }
      id = ViewIds.image_tabs;
      TabLayout imageTabs = ViewBindings.findChildViewById(rootView, id);
      if (imageTabs == null) {
        break missingId;
      }
      id = ViewIds.brand_text;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }
      // Shipping and returns each pair a LinearLayout with a TextView, looked up layout first; a
      // missing shipping_layout is reported before shipping_text is ever checked.
      id = ViewIds.shipping_layout;
      LinearLayout shippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingLayout == null) {
        break missingId;
      }
      id = ViewIds.shipping_text;
      TextView shippingText = ViewBindings.findChildViewById(rootView, id);
      if (shippingText == null) {
        break missingId;
      }
      id = ViewIds.returns_layout;
      LinearLayout returnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnsLayout == null) {
        break missingId;
      }
      id = ViewIds.returns_text;
      TextView returnsText = ViewBindings.findChildViewById(rootView, id);
      if (returnsText == null) {
        break missingId;
      }
      id = ViewIds.seller_layout;
      LinearLayout sellerLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellerLayout == null) {
        break missingId;
      }
      id = ViewIds.like_toolbar;
      LikeToolbarView likeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (likeToolbar == null) {
        break missingId;
      }
      id = ViewIds.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }
      id = ViewIds.review_text;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }
      // A plain FrameLayout, resolved before close_button; if both are missing, frame_container is
      // the one named.
      id = ViewIds.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }
      id = ViewIds.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = ViewIds.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      id = ViewIds.reviews_layout;
      LinearLayout reviewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewsLayout == null) {
        break missingId;
      }
      id = ViewIds.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      id = ViewIds.shop_badge;
      ShopBadgeView shopBadge = ViewBindings.findChildViewById(rootView, id);
      if (shopBadge == null) {
        break missingId;
      }
      id = ViewIds.wishlist_button;
      MaterialButton wishlistButton = ViewBindings.findChildViewById(rootView, id);
      if (wishlistButton == null) {
        break missingId;
      }
      // The custom EqualSizeFlowLayout is checked before the size_layout that follows, so a wrong
      // class here stops bind with ClassCastException before size_layout is looked up.
      id = ViewIds.size_flow_layout;
      EqualSizeFlowLayout sizeFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeFlowLayout == null) {
        break missingId;
      }
      id = ViewIds.size_layout;
      LinearLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }
      id = ViewIds.color_layout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }
      id = ViewIds.color_tabs;
      TabLayout colorTabs = ViewBindings.findChildViewById(rootView, id);
      if (colorTabs == null) {
        break missingId;
      }
      id = ViewIds.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }
      // The stock views are looked up layout first, then text, as with shipping and returns.
      id = ViewIds.stock_layout;
      LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }
      id = ViewIds.stock_text;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }
      id = ViewIds.delivery_text;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }
      id = ViewIds.delivery_layout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }
      id = ViewIds.delivery_date_text;
      TextView deliveryDateText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateText == null) {
        break missingId;
      }
      // The last lookup: if only delivery_note_text is missing, the other thirty-six views were
      // found and the error names delivery_note_text.
      id = ViewIds.delivery_note_text;
      TextView deliveryNoteText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoteText == null) {
        break missingId;
      }
      // Arguments are passed in the constructor's order. The root cast is evaluated here, after
      // every child exists, so a root that is not a LinearLayout throws ClassCastException rather
      // than the missing-view error.
      return new ProductDetailBinding((LinearLayout) rootView, contentLayout, imageView, titleText,
          subtitleText, priceText, detailsLayout, sizeText, addToCartButton, imagePager, imageTabs,
          brandText, shippingLayout, shippingText, returnsLayout, returnsText, sellerLayout,
          likeToolbar, ratingText, reviewText, frameContainer, closeButton, infoLayout,
          reviewsLayout, infoText, shopBadge, wishlistButton, sizeFlowLayout, sizeLayout,
          colorLayout, colorTabs, thumbnailImage, stockLayout, stockText, deliveryText,
          deliveryLayout, deliveryDateText, deliveryNoteText);
    }
    // Resolves the id held at the failed lookup; for example, a missing price_text puts its
    // package:type/entry name after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
