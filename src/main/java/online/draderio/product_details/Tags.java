/*
 * Parcelable holder of a tag label and its href, so tags can be carried in bundles and intents.
 * writeToParcel writes tag and then href, and the Parcel constructor reads them in the same order;
 * changing one order without the other swaps the two fields.
 */
package online.draderio.product_details;

import android.os.Parcel;
import android.os.Parcelable;

public class Tags implements Parcelable {
    private String tag;
    private String href;

    protected Tags(Parcel in) {
        tag = in.readString();
        href = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single tags and typed Tags arrays from a parcel.
     */
    public static final Creator<Tags> CREATOR = new Creator<Tags>() {
        @Override
        public Tags createFromParcel(Parcel in) {
            return new Tags(in);
        }

        @Override
        public Tags[] newArray(int size) {
            return new Tags[size];
        }
    };

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(href);
    }
}
