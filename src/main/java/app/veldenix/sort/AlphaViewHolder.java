/*
 * Fades a row's view by 0.25 alpha per step, so i = 2 gives alpha 0.5.
 */
package app.veldenix.sort;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AlphaViewHolder extends RecyclerView.ViewHolder {

    public AlphaViewHolder(View view) {
        super(view);
    }

    public final void applyFadeAlpha(int i) {
        itemView.setAlpha(1.0f - (i * 0.25f));
    }
}
