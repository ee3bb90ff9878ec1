/*
 * Binds a list of HistoryItem to RecyclerView rows. Each row is inflated from history_item, its
 * two text views are looked up once in the ViewHolder, and binding copies the item's coin and type
 * into them.
 */
package app.data.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.valmenix.R;

import java.util.List;

/** History's rows: each shows the coin text and the type. */
public class Adapter_1 extends RecyclerView.Adapter<Adapter_1.ViewHolder> {
    /**
     * Held, not copied, so the caller's later changes to the list show up once the adapter is
     * notified.
     */
    public final List<HistoryItem> items;
    public final Context context;

    public Adapter_1(List<HistoryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot stays false because RecyclerView
        // adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        holder.coinText.setText(item.coin);
        holder.typeText.setText(item.type);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView coinText;
        public final TextView typeText;

        public ViewHolder(View itemView) {
            super(itemView);
            coinText = itemView.findViewById(R.id.cointext);
            typeText = itemView.findViewById(R.id.typetext);
        }
    }
}
