/*
 * Injection contract that InjectableView calls once, during construction, for an ItemLikeButton.
 */
package gartetra.trendy.lib.ui.view;

public interface ViewInjector {
    void inject(ItemLikeButton view);
}
