/*
 * Carries one choosable value of an option through a Parcel, inside its Option's typed array, so
 * the option sheet can show its name and price and send its id.
 */
package online.draderio.product_details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One value of a product option, with the price it adds.
 */
public class OptionValue implements Parcelable {

    private String product_option_value_id;
    private String name;
    /**
     * Kept as the server's text and shown as it is, beside the name, on the option sheet's radio
     * button.
     */
    private String price;

    /**
     * Reads the three strings in the same order that writeToParcel writes them.
     */
    protected OptionValue(Parcel in) {
        product_option_value_id = in.readString();
        name = in.readString();
        price = in.readString();
    }

    public static final Creator<OptionValue> CREATOR = new Creator<OptionValue>() {
        @Override
        public OptionValue createFromParcel(Parcel in) {
            return new OptionValue(in);
        }

        @Override
        public OptionValue[] newArray(int size) {
            return new OptionValue[size];
        }
    };

    public String getProduct_option_value_id() {
        return product_option_value_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_option_value_id);
        dest.writeString(name);
        dest.writeString(price);
    }
}
