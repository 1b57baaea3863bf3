/*
 * Carries one custom field between the JSON reply, the CustomField table and screens. Gson fills
 * the fields by name. DaoAccess_Impl reads and writes them through the getters and setters. The
 * Parcel constructor and writeToParcel copy them field by field. The two lists are stored in the
 * table through converters and written to a parcel as typed lists.
 */
package online.draderio.custom_fields;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A custom field of the store (Gson model of the reply), a row of the Room table CustomField
 * (mapped by DaoAccess_Impl), and Parcelable to be handed to a screen. location is "account" or
 * "address"; value holds the field's values, custom_field_value its choices.
 */
public class CustomField implements Parcelable {

    private String custom_field_id;
    private String name;
    private String location;
    private ArrayList<Custom_field_value> custom_field_value;
    private String type;
    private ArrayList<String> value;
    private String sort_order;
    private boolean required;

    /**
     * DaoAccess_Impl builds an empty object with this constructor and fills it column by column
     * through the setters.
     */
    public CustomField() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go in the same place in
     * both methods, or every later field is read into the wrong member.
     */
    protected CustomField(Parcel in) {
        custom_field_id = in.readString();
        name = in.readString();
        location = in.readString();
        // Each choice is rebuilt with Custom_field_value.CREATOR. A list written as null by
        // writeTypedList comes back null.
        custom_field_value = in.createTypedArrayList(Custom_field_value.CREATOR);
        type = in.readString();
        // Matches writeStringList. A null value list also comes back null.
        value = in.createStringArrayList();
        sort_order = in.readString();
        // required travels as a single byte: 1 for true, 0 for false.
        required = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by its name when it rebuilds the object from a
     * parcel.
     */
    public static final Creator<CustomField> CREATOR = new Creator<CustomField>() {
        @Override
        public CustomField createFromParcel(Parcel in) {
            return new CustomField(in);
        }

        @Override
        public CustomField[] newArray(int size) {
            return new CustomField[size];
        }
    };

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public ArrayList<Custom_field_value> getCustom_field_value() {
        return custom_field_value;
    }

    public void setCustom_field_value(ArrayList<Custom_field_value> custom_field_value) {
        this.custom_field_value = custom_field_value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    @Override
    public int describeContents() {
        // 0, since no member holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custom_field_id);
        dest.writeString(name);
        dest.writeString(location);
        // Each choice writes itself through its own writeToParcel.
        dest.writeTypedList(custom_field_value);
        dest.writeString(type);
        dest.writeStringList(value);
        dest.writeString(sort_order);
        // A parcel has no boolean writer used here, so the flag becomes one byte that the
        // constructor tests against 0.
        dest.writeByte((byte) (required ? 1 : 0));
    }
}
