/*
 * Shows a list of totals as rows, each with a title and an amount text. The holder binds its two
 * text views through ButterKnife. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills it from the total at the same position. The list is kept by reference, so
 * changes to it appear only after the adapter is told to refresh.
 */
package online.draderio.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import online.draderio.R;

public class AmountRecyclerAdapter extends
        RecyclerView.Adapter<AmountRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Total> totalArrayList;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount_textview)
        TextView amountTextView;

        @BindView(R.id.desc_textview)
        TextView descTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public AmountRecyclerAdapter(
            Context context, ArrayList<Total> totalArrayList) {
        this.context = context;
        this.totalArrayList = totalArrayList;
    }

    // Creates and inflates view and return ViewHolder.
    @Override
    public AmountRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.amount_list_item, viewGroup, false);
        return new AmountRecyclerAdapter.ViewHolder(view);
    }

    // Binds each total in the ArrayList to a view
    @Override
    public void onBindViewHolder(AmountRecyclerAdapter.ViewHolder viewHolder, int i) {
        viewHolder.descTextView.setText(totalArrayList.get(i).getTitle());
        viewHolder.amountTextView.setText(totalArrayList.get(i).getText());
    }

    // Number of totals shown; the last total is left out of the list
    @Override
    public int getItemCount() {
        // With three totals, positions 0 and 1 are shown; an empty list gives 0 instead of -1.
        return totalArrayList.isEmpty() ? 0 : totalArrayList.size() - 1;
    }
}
