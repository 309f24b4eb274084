package app.presenter;

/**
 * The view a {@link BasePresenter} is attached to; each screen's view interface extends it.
 */
public interface HiddenItemsView {
}
