package online.draderio.place_order;

import androidx.annotation.NonNull;

import online.draderio.cart.Slots;

/**
 * One delivery date of a shipping quote with its time slots. Dates come as yyyy-MM-dd, so they
 * sort by their text.
 */
public class DeliveryDate implements Comparable<DeliveryDate> {
    private String date;
    private Slots[] slots;

    public String getDate() {
        return date;
    }

    public Slots[] getSlots() {
        return slots;
    }

    @Override
    public int compareTo(@NonNull DeliveryDate other) {
        return date.compareTo(other.date);
    }
}
