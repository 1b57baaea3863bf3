/*
 * Shows a fixed list of nine rupee amounts as tappable chips and keeps at most one of them
 * highlighted. Tapping a chip passes its number part to the hosting AddWalletBalanceActivity,
 * records the tapped index and redraws every row. Binding is where each row picks the highlighted
 * or plain style by comparing its position with the recorded index. updateLastSelectedItem lets
 * the screen clear that index and redraw.
 */
package online.draderio.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import online.draderio.ApplicationManager;
import online.draderio.R;

public class AddAmountRecyclerAdapter extends RecyclerView.Adapter<AddAmountRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Each label is a currency sign, one space, then the number, and the click handler relies on
     * that single space to split out the number.
     */
    private String[] amount = {"₹ 50", "₹ 100", "₹ 200", "₹ 250", "₹ 300", "₹ 350", "₹ 400", "₹ 450", "₹ 500"};
    /**
     * Index of the highlighted amount, or NO_POSITION when nothing is highlighted.
     */
    private int lastCheckPosition = RecyclerView.NO_POSITION;
    private Typeface boldTypeface;

    /**
     * The context must be an AddWalletBalanceActivity, because a tap casts it to that type and any
     * other context makes the click fail with a ClassCastException.
     */
    public AddAmountRecyclerAdapter(Context context) {
        this.context = context;
        boldTypeface = ApplicationManager.getInstance().getBoldTypeface();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_amount_wallet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.amountTextView.setText(amount[position]);
        holder.amountTextView.setTypeface(boldTypeface);
        holder.amountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amountSelected = amount[position];
                // For "₹ 250" the split gives ["₹", "250"], so index 1 hands "250" to the activity
                // without the currency sign.
                String[] amountSelectedSplitArray = amountSelected.split(" ");
                AddWalletBalanceActivity activity = (AddWalletBalanceActivity) context;
                activity.setAmount(amountSelectedSplitArray[1]);
                lastCheckPosition = position;
                // Rebinding all rows is what moves the highlight: the old row is redrawn plain and
                // the tapped one selected.
                notifyDataSetChanged();
            }
        });

        // Both branches set background and text color, so a recycled view never keeps the style of
        // the row it showed before.
        if (position == lastCheckPosition) {
            holder.amountTextView.setBackground(context.getResources().getDrawable(R.drawable.rounded_plain_selected));
            holder.amountTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.amountTextView.setBackground(context.getResources().getDrawable(R.drawable.rounded_plain));
            holder.amountTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
    }

    public void updateLastSelectedItem() {
        try {
            // Notifies only when a row was highlighted, so calling this with nothing selected
            // causes no redraw; any exception is printed and reported to Crashlytics instead of
            // thrown.
            if (lastCheckPosition != RecyclerView.NO_POSITION) {
                lastCheckPosition = RecyclerView.NO_POSITION;
                notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public int getItemCount() {
        return amount.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount_textview)
        TextView amountTextView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
