/*
 * Supplies one text row per sort label to the sort list. New rows are inflated once and keep a
 * holder in their tag, so recycled rows skip the view lookup. The row at sortPosition is colored
 * with the red price color and every other row grey.
 */
package online.draderio.product_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import online.draderio.R;

class SortListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<String> sortStrings;
    private Context context;
    private int sortPosition;

    public SortListAdapter(Context context,ArrayList<String> sortStrings,int sortPosition) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.sortStrings = sortStrings;
        this.sortPosition = sortPosition;
    }

    @Override
    public int getCount() {
        return sortStrings.size();
    }

    @Override
    public Object getItem(int position) {
        return sortStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id, because labels have no id of their own.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SortListAdapter.ViewHolder viewHolder = null;

        if (convertView == null) {
            // A fresh row is inflated and gets a holder stored as its tag; a recycled row reuses
            // the holder already attached.
            convertView = inflater.inflate(R.layout.sort_list_item, viewGroup, false);
            viewHolder = new SortListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SortListAdapter.ViewHolder) convertView.getTag();
        }

        // Both branches set a color because a recycled row may still carry the highlight from the
        // position it showed before.
        if (sortPosition == i) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.red_price));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.grey));
        }

        viewHolder.textView.setText(sortStrings.get(i));

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.sort_textview)
        TextView textView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
