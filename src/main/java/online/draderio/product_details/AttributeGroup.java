/*
 * Carries a specification group across a Bundle as a Parcelable. writeToParcel writes the name and
 * then the Attribute array, and the Parcel constructor reads them back in that same order. The
 * CREATOR fields are what Android uses to rebuild each object and arrays of them. Attribute
 * follows the same pattern for its name and text.
 */
package online.draderio.product_details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named group of a product's specifications; handed to SpecificationFragment in a Bundle.
 */
public class AttributeGroup implements Parcelable {

    private String name;
    private Attribute[] attribute;

    /**
     * Reads in the order writeToParcel writes: the name, then the typed array, which is rebuilt
     * through Attribute.CREATOR.
     */
    protected AttributeGroup(Parcel in) {
        name = in.readString();
        attribute = in.createTypedArray(Attribute.CREATOR);
    }

    /**
     * Required by Parcelable; the system looks it up by this name to rebuild the class from a
     * parcel.
     */
    public static final Creator<AttributeGroup> CREATOR = new Creator<AttributeGroup>() {
        @Override
        public AttributeGroup createFromParcel(Parcel in) {
            return new AttributeGroup(in);
        }

        @Override
        public AttributeGroup[] newArray(int size) {
            return new AttributeGroup[size];
        }
    };

    public Attribute[] getAttribute() {
        return attribute;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Each element is written with its own writeToParcel; the matching read is
        // createTypedArray.
        dest.writeTypedArray(attribute, flags);
    }

    /**
     * One specification: its name and its text.
     */
    public static class Attribute implements Parcelable {

        private String name;
        private String text;

        /**
         * Field order must match writeToParcel: name, then text.
         */
        protected Attribute(Parcel in) {
            name = in.readString();
            text = in.readString();
        }

        public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
            @Override
            public Attribute createFromParcel(Parcel in) {
                return new Attribute(in);
            }

            @Override
            public Attribute[] newArray(int size) {
                return new Attribute[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written name first, then text. Swapping the order on either side would swap the
            // values when they are read back.
            dest.writeString(name);
            dest.writeString(text);
        }
    }
}
