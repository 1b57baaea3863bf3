/*
 * Shows the dates of a shipping quote and tracks which one is selected. A tap updates
 * selectedDatePosition and rebinds every row. setSelectedDatePosition pushes the chosen date's
 * slots to the hosting screen by casting the context according to fromFlag. No slots are pushed
 * until setSelectedDatePosition is called, either by a tap or by the screen that holds the
 * adapter.
 */
package online.draderio.place_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.cart.CartEstimateDeliveryActivity;
import online.draderio.cart.Slots;
import online.draderio.delivery_method.DeliveryMethodActivity;

/**
 * The delivery dates of a quote in a row. Choosing one hands its slots to the screen that holds
 * the list: the estimate screen (mode 3) or the delivery method screen.
 */
public class DeliveryDateRecyclerAdapter extends RecyclerView.Adapter<DeliveryDateRecyclerAdapter.ViewHolder> {

    /**
     * Must be the hosting activity, since setSelectedDatePosition casts it.
     */
    private Context context;
    private ArrayList<DeliveryDate> deliveryDates;
    /**
     * 3 means the estimate screen holds the list; any other value means the delivery method screen
     * does.
     */
    private int fromFlag;
    /**
     * Starts at 0, so the first date shows as selected before any tap.
     */
    private int selectedDatePosition;

    public DeliveryDateRecyclerAdapter(Context context, ArrayList<DeliveryDate> deliveryDates, int fromFlag) {
        this.context = context;
        // Stored as given, so later changes to the caller's list show up here after a notify call.
        this.deliveryDates = deliveryDates;
        this.fromFlag = fromFlag;
    }

    /**
     * Selects the date and shows its slots; with no dates there are no slots.
     */
    public void setSelectedDatePosition(int position) {
        selectedDatePosition = position;
        // Example: with no dates, position 0 is not below size 0, so an empty slot array is passed
        // and the slot list empties.
        Slots[] slots = position < deliveryDates.size() ? deliveryDates.get(position).getSlots() : new Slots[0];
        // A context of the wrong type for the flag throws ClassCastException here.
        if (fromFlag == 3) {
            ((CartEstimateDeliveryActivity) context).updateDeliverySlot(slots);
        } else {
            ((DeliveryMethodActivity) context).updateDeliverySlot(slots);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.delivery_date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.dateTextView.setText(deliveryDates.get(position).getDate());
        // Only the row at selectedDatePosition is marked selected.
        holder.dateTextView.setSelected(position == selectedDatePosition);
        holder.dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time, because the position bound earlier
                // may be stale after changes.
                setSelectedDatePosition(holder.getAdapterPosition());
                // Rebinds all rows, so the old selection is cleared and the new one is marked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return deliveryDates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateTextView;

        ViewHolder(View view) {
            super(view);
            dateTextView = view.findViewById(R.id.date_textview);
        }
    }
}
