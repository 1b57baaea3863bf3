/*
 * Stores one choice's id and shown name. Gson fills both fields. The parcel writes and reads them
 * in the same order, id first, so CustomField can parcel its list of choices with this CREATOR.
 * Adding a member means adding it at the same place in both the Parcel constructor and
 * writeToParcel.
 */
package online.draderio.custom_fields;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a radio, select or checkbox custom field; Gson model, parcelled with its
 * CustomField.
 */
public class Custom_field_value implements Parcelable {

    private String custom_field_value_id;
    private String name;

    /**
     * Builds an empty choice to be filled through the setters.
     */
    public Custom_field_value() {
    }

    /**
     * Reads id then name, the order writeToParcel writes them.
     */
    protected Custom_field_value(Parcel in) {
        custom_field_value_id = in.readString();
        name = in.readString();
    }

    public static final Creator<Custom_field_value> CREATOR = new Creator<Custom_field_value>() {
        @Override
        public Custom_field_value createFromParcel(Parcel in) {
            return new Custom_field_value(in);
        }

        @Override
        public Custom_field_value[] newArray(int size) {
            return new Custom_field_value[size];
        }
    };

    public String getCustom_field_value_id() {
        return custom_field_value_id;
    }

    public void setCustom_field_value_id(String custom_field_value_id) {
        this.custom_field_value_id = custom_field_value_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custom_field_value_id);
        dest.writeString(name);
    }
}
