/*
 * Shows the time slots of one delivery date and remembers which one is chosen. A tap stores the
 * row's position and rebinds all rows. getSelectedSlotCode turns that position into the slot's
 * code. The slots list is the caller's own instance, so its contents can change under this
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
import online.draderio.cart.Slots;

/**
 * The time slots of the chosen delivery date; the first is chosen until another is tapped.
 */
public class DeliverySlotRecyclerAdapter extends RecyclerView.Adapter<DeliverySlotRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Slots> slots;
    /**
     * Kept across changes to the list; it is not reset when the slots change.
     */
    private int selectedPosition;

    public DeliverySlotRecyclerAdapter(Context context, ArrayList<Slots> slots) {
        this.context = context;
        this.slots = slots;
    }

    /**
     * The code of the chosen slot, or null when the date has none.
     */
    public String getSelectedSlotCode() {
        // Example: with 3 slots and the second one tapped, this returns that slot's code. If the
        // list then holds only one slot, 1 is not below 1 and null comes back.
        return selectedPosition < slots.size() ? slots.get(selectedPosition).getCode() : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.delivery_slot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.slotTextView.setText(slots.get(position).getTitle());
        // Only the chosen row is marked selected.
        holder.slotTextView.setSelected(position == selectedPosition);
        holder.slotTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time, so it matches the current list.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView slotTextView;

        ViewHolder(View view) {
            super(view);
            slotTextView = view.findViewById(R.id.slot_textview);
        }
    }
}
