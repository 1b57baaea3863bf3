/*
 * Feeds a list view with delivery addresses, one row for each entry of the list it is given.
 * getView inflates a row only when no recycled view is passed in and attaches a holder whose text
 * views ButterKnife binds; otherwise it reuses that holder through the view's tag. Each row shows
 * the first and last name and an address line built by getFullAddress.
 */
package online.draderio.home.shipping_availability;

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
import online.draderio.delivery_address.Address;

public class DeliveryAddressListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Held by reference, not copied, so outside changes to the list show up once the adapter is
     * refreshed.
     */
    private ArrayList<Address> addressArrayList;

    public DeliveryAddressListAdapter(Context context, ArrayList<Address> addresses) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.addressArrayList = addresses;
    }

    @Override
    public int getCount() {
        return addressArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return addressArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so they are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means there is nothing to recycle; otherwise the holder stored in the tag
        // saves another round of view lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.delivery_address_item_1, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nameTextView.setText(addressArrayList.get(i).getFirstname()+" "+addressArrayList.get(i).getLastname());
        holder.addressTextView.setText(getFullAddress(addressArrayList.get(i)));

        return view;
    }

    class ViewHolder {
        @BindView(R.id.name_textview)
        TextView nameTextView;
        @BindView(R.id.address_textview)
        TextView addressTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends each non-empty part in a fixed order, the company followed by a comma and the other
     * parts by a space. For example, with company, address_2 and zone empty, address_1 "12 High
     * Road", city "Leeds", postcode "LS1" and country "UK", the result is "12 High Road Leeds LS1
     * UK". Every field must be non-null because isEmpty is called on it directly, and an empty
     * country leaves a trailing space.
     */
    private StringBuilder getFullAddress(Address address){
        StringBuilder fullAddress = new StringBuilder();

        if (!address.getCompany().isEmpty())
            fullAddress.append(address.getCompany()+", ");
        if (!address.getAddress_1().isEmpty())
            fullAddress.append(address.getAddress_1()+" ");
        if (!address.getAddress_2().isEmpty())
            fullAddress.append(address.getAddress_2()+" ");
        if (!address.getCity().isEmpty())
            fullAddress.append(address.getCity()+" ");
        if (!address.getPostcode().isEmpty())
            fullAddress.append(address.getPostcode()+" ");
        if (!address.getZone().isEmpty())
            fullAddress.append(address.getZone()+" ");
        if (!address.getCountry().isEmpty())
            fullAddress.append(address.getCountry());

        return fullAddress;
    }
}
