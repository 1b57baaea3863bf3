/*
 * Carries one product option and its values from the product details reply into a Bundle for the
 * option sheet, by way of Android's Parcel mechanism. The Parcel constructor reads the fields back
 * in exactly the order writeToParcel writes them. Each value travels as an OptionValue, through
 * that class's own CREATOR.
 */
package online.draderio.product_details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a product (a size, a colour ...) with the values to choose from; handed to the
 * option sheet in a Bundle.
 */
public class Option implements Parcelable {

    private String product_option_id;
    private String name;
    private String type;
    private boolean required;
    private OptionValue[] product_option_value;

    /**
     * Reads in the same order that writeToParcel writes: id, name, type, required, values.
     * Changing one order without the other shifts every later field.
     */
    protected Option(Parcel in) {
        product_option_id = in.readString();
        name = in.readString();
        type = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written for required.
        required = in.readByte() != 0;
        // Rebuilds the values with OptionValue.CREATOR, the reverse of writeTypedArray in
        // writeToParcel.
        product_option_value = in.createTypedArray(OptionValue.CREATOR);
    }

    /**
     * Bundle.getParcelableArray uses this to rebuild each Option when the option sheet reads
     * "OPTIONS".
     */
    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public String getProduct_option_id() {
        return product_option_id;
    }

    public String getName() {
        return name;
    }

    public OptionValue[] getProduct_option_value() {
        return product_option_value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_option_id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeTypedArray(product_option_value, flags);
    }
}
