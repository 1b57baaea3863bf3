/*
 * Fills the offer list with ten rows of offer_list_item. Each row is a card whose inner layout
 * opens and closes, with animation, when its image is tapped. Rows are recycled through a
 * ViewHolder kept in the view's tag. Items carry no data, and getItem and getItemId both return
 * the position.
 */
package online.draderio.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import online.draderio.R;

class OfferAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public OfferAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A fixed count tied to no data, so the list always shows ten rows.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, final ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false lets ListView add the row itself; the holder goes
            // in the tag so a recycled row skips the view lookups.
            convertView = inflater.inflate(R.layout.offer_list_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind and replaces the old one; it captures this row's
        // holder, so a tap toggles the layout in the same card.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.linearLayout.getVisibility() == View.VISIBLE) {
                    // beginDelayedTransition runs before the visibility change so that the card
                    // animates the resize.
                    TransitionManager.beginDelayedTransition(holder.parentLayout);
                    holder.linearLayout.setVisibility(View.GONE);
                } else {
                    TransitionManager.beginDelayedTransition(holder.parentLayout);
                    holder.linearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.sub_layout)
        LinearLayout linearLayout;
        @BindView(R.id.parent_layout)
        CardView parentLayout;
        @BindView(R.id.offer_imageview)
        ImageView imageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
