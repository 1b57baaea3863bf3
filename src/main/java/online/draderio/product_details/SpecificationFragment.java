/*
 * Shows product specifications as rows of a name and its text. onCreateView takes the
 * SPECIFICATION parcelable array from the arguments, turns it into AttributeGroup objects and
 * hands them to ListAdapter, which lists the attributes of the first group only. With no
 * arguments, the list gets no adapter.
 */
package online.draderio.product_details;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;

import online.draderio.R;
import online.draderio.utility.ExpandableHeightListView;

public class SpecificationFragment extends Fragment {


    @BindView(R.id.specification_listview)
    ExpandableHeightListView speficicationListView;
    /**
     * Set in onAttach, which runs before onCreateView, and used there to build the adapter.
     */
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_specification, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Copied as an AttributeGroup array, since arguments rebuilt from a parcel hold a
            // plain Parcelable array.
            Parcelable[] parceled = bundle.getParcelableArray("SPECIFICATION");
            // copyOf throws ArrayStoreException if any element is not an AttributeGroup.
            AttributeGroup[] attributeGroup = Arrays.copyOf(parceled, parceled.length, AttributeGroup[].class);
            ListAdapter listAdapter = new ListAdapter(context, attributeGroup);
            speficicationListView.setExpanded(true);
            speficicationListView.setAdapter(listAdapter);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Rows come from attributeGroups[0] alone. For example, a first group with three attributes
     * gives three rows at positions 0 to 2.
     */
    private static class ListAdapter extends BaseAdapter {
        private Context context;
        private AttributeGroup[] attributeGroups;

        public ListAdapter(Context context, AttributeGroup[] attributeGroups) {
            this.attributeGroups = attributeGroups;
            this.context = context;
        }

        @Override
        public int getCount() {
            return attributeGroups[0].getAttribute().length;
        }

        @Override
        public Object getItem(int position) {
            return attributeGroups[0].getAttribute()[position];
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated only when none is offered for reuse. Its ViewHolder is stored
            // in the tag, so recycled rows skip the findViewById lookups.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.specification_list_item, parent, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.headerTextView.setText(attributeGroups[0].getAttribute()[position].getName());
            viewHolder.descTextView.setText(attributeGroups[0].getAttribute()[position].getText());
            return view;
        }

        class ViewHolder {
            TextView headerTextView;
            TextView descTextView;

            public ViewHolder(View view) {
                headerTextView = view.findViewById(R.id.header_textview);
                descTextView = view.findViewById(R.id.desc_textview);
            }
        }
    }
}
