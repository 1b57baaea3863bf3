/*
 * Shows a list of Balance entries as rows, each with a title, an amount and a description. The
 * adapter keeps a reference to the caller's list rather than a copy, so getItemCount and
 * onBindViewHolder read whatever that list holds when they run. Title and amount come from each
 * Balance. The icon and description come from the position: index 0 gets the prime icon and
 * primeDesc, and index 1 gets the bonus icon and bonusDesc. Rows from index 2 on get neither set
 * here.
 */
package online.draderio.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import online.draderio.R;

class WalletAmountRecyclerAdapter extends RecyclerView.Adapter<WalletAmountRecyclerAdapter.ViewHolder> {

    private final String primeDesc;
    private final String bonusDesc;
    private ArrayList<Balance> balanceArrayList;

    private Context context;

    public WalletAmountRecyclerAdapter(Context context, ArrayList<Balance> balanceArrayList, String primeDesc, String bonusDesc) {
        this.context = context;
        this.balanceArrayList = balanceArrayList;
        this.primeDesc = primeDesc;
        this.bonusDesc = bonusDesc;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_amount_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleTextView.setText(balanceArrayList.get(position).getText());
        holder.amountTextView.setText(balanceArrayList.get(position).getBalance());
        // setCompoundDrawablePadding takes pixels, so this gap is 8 px, not 8 dp.
        holder.titleTextView.setCompoundDrawablePadding(8);

        //setting icon and description accordingly
        if (position == 0) {
            // The icon sits left of the title text, and the zeros leave the top, right and bottom
            // drawables empty.
            holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_prime_cash, 0, 0, 0);
            holder.descTextView.setText(primeDesc);
        } else if (position == 1) {
            holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bonus_cash, 0, 0, 0);
            holder.descTextView.setText(bonusDesc);
        }
    }

    @Override
    public int getItemCount() {
        return balanceArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id stays with a row slot, not with the Balance shown in it.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_textview)
        TextView titleTextView;
        @BindView(R.id.amount_textview)
        TextView amountTextView;
        @BindView(R.id.desc_textview)
        TextView descTextView;

        public ViewHolder(View view) {
            super(view);

            // Binding after super fills the three annotated fields from this row view through the
            // matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
