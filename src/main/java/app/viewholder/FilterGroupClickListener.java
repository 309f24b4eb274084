/*
 * Callback that receives a clicked FilterGroup together with its position.
 */
package app.viewholder;

import gartetra.trendy.network.model.FilterGroup;

public interface FilterGroupClickListener {
    void onFilterGroupClick(FilterGroup filterGroup, int filterGroupPosition);
}
