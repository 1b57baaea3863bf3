/*
 * Turns a mixed list of Header and ListItem entries into list rows. It reports two view types, so
 * the ListView hands getView a recycled header view only for header positions and a recycled cost
 * row only for row positions. getView relies on that: it reuses convertView without checking which
 * layout it holds.
 */
package online.draderio.home.shipping_availability;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import online.draderio.R;

/**
 * The shipping-charges list of the map screen's shipping check: a heading per delivery slot
 * (Header) and from/to/cost rows (ListItem).
 */
public class ShippingAvailabilityAdapter extends BaseAdapter {

    /**
     * View type ids must lie in 0..getViewTypeCount()-1, which is why they are 0 and 1 and the
     * count is 2.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;

    private final LayoutInflater inflater;
    /**
     * Kept by reference as the caller passed it; a change to this list shows only after
     * notifyDataSetChanged.
     */
    private final ArrayList<Item> items;

    public ShippingAvailabilityAdapter(Context context, ArrayList<Item> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the place in the list, not the entry.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item that is not a Header counts as a row, and getView casts such items to
        // ListItem, so the list must hold only these two kinds.
        return items.get(position) instanceof Header ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = items.get(position);
        if (item instanceof Header) {
            if (convertView == null) {
                // Inflated with the parent but not attached, as an adapter's getView must return a
                // detached view.
                convertView = inflater.inflate(R.layout.shipping_slot_header, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.slot_textview)).setText(((Header) item).getSlot());
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shipping_cost, parent, false);
            }
            ListItem row = (ListItem) item;
            ((TextView) convertView.findViewById(R.id.from_textview)).setText(row.getFrom());
            ((TextView) convertView.findViewById(R.id.to_textview)).setText(row.getTo());
            ((TextView) convertView.findViewById(R.id.cost_textview)).setText(row.getCost());
        }
        return convertView;
    }
}
