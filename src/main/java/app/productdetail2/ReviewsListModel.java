/*
 * Shows the shop review questions as a nested RecyclerView inside one Epoxy model. setItems keeps
 * the raw summaries and flattens them with ProductsRepository.rowsOf into rows for a single
 * ListAdapter that the model owns. bind attaches that adapter to whatever view Epoxy gives, and
 * unbind detaches it. The adapter picks a header or answer holder from each row's class.
 */
package app.productdetail2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModelWithView;

import gartetra.trendy.R;
import gartetra.trendy.network.model.ReviewsSummaryItem;

import java.util.Collections;
import java.util.List;

/**
 * The shop reviews section of the product detail: for each question a header with its vote count,
 * then its answers with their share of the votes. It spans the full grid width.
 */
public final class ReviewsListModel extends EpoxyModelWithView<RecyclerView> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ANSWER = 1;

    /**
     * The adapter is made once per model and outlives the views, so setItems can submit rows
     * whether or not a view is attached.
     */
    private final RowsAdapter adapter = new RowsAdapter();
    private List<ReviewsSummaryItem> items = Collections.emptyList();

    public List<ReviewsSummaryItem> getItems() {
        return items;
    }

    public void setItems(List<ReviewsSummaryItem> items) {
        this.items = items;
        // ListAdapter diffs the new rows against the current ones with ItemDiffCallback, so only
        // rows that changed are rebound.
        adapter.submitList(ProductsRepository.rowsOf(items));
    }

    @Override
    public RecyclerView buildView(ViewGroup parent) {
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // The product detail list scrolls; this one only lays its rows out.
        list.setNestedScrollingEnabled(false);
        return list;
    }

    @Override
    public void bind(RecyclerView view) {
        view.setAdapter(adapter);
    }

    @Override
    public void unbind(RecyclerView view) {
        // This detaches the model's adapter before Epoxy reuses the view for another model.
        view.setAdapter(null);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    private static final class RowsAdapter extends ListAdapter<ProductsRepository, RecyclerView.ViewHolder> {

        @SuppressWarnings("unchecked")
        RowsAdapter() {
            super(ItemDiffCallback.INSTANCE);
        }

        @Override
        public int getItemViewType(int position) {
            // Only two types exist: a header row gives TYPE_HEADER, and every other row gives
            // TYPE_ANSWER.
            return getItem(position) instanceof ProductsRepository.ReviewsHeaderItem ? TYPE_HEADER : TYPE_ANSWER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new ReviewsHeaderViewHolder(inflater.inflate(R.layout.item_reviews_header, parent, false));
            }
            return new BrandCategoryViewHolder(inflater.inflate(R.layout.item_brand_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ProductsRepository row = getItem(position);
            // The holder was created from this row's view type, so the holder's class matches the
            // row's class and both casts hold.
            if (holder instanceof ReviewsHeaderViewHolder) {
                ((ReviewsHeaderViewHolder) holder).bind((ProductsRepository.ReviewsHeaderItem) row);
            } else {
                ((BrandCategoryViewHolder) holder).bind((ProductsRepository.BrandCategoryItem) row);
            }
        }
    }
}
