/*
 * Carries one order's details (shipping, payment, customer contact, cancel and review flags,
 * history, totals and products) and lets them pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * the constructor reads them back by position, not by name. Only the scalar fields and vouchers go
 * into the parcel. The histories, totals and products lists are not written, so an object rebuilt
 * from a Parcel holds null for them.
 */
package online.draderio.order_history;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import online.draderio.cart.Total;
import online.draderio.product_details.Product;

public class OrderDetail implements Parcelable {
	private String shipping_address;
	private String shipping_method;
	private String date_added;
	private ArrayList<History> histories;
	private ArrayList<Total> totals;
	private String comment;
	private String order_id;
	private ArrayList<Product> products;
	private String payment_method;
	private String order_invoice;
	private String[] vouchers;
	private String shipping_delivery_slot;
	private boolean cancel;
	private boolean review;
	private String telephone;
	private String email;
	private String lastname;
	private String firstname;

	public boolean getReview() {
		return review;
	}

	public String getShipping_delivery_slot() {
		return shipping_delivery_slot;
	}

	public String getFirstname() {
    return firstname;
  }

	public String getLastname() {
    return lastname;
  }

	public String getEmail() {
	  return email;
  }

	public String getMobile() {
	  return telephone;
	    }

	public boolean isCancel() {
		return cancel;
	}

	public String getShipping_address() {
		return shipping_address;
	}

	public void setShipping_address(String shipping_address) {
		this.shipping_address = shipping_address;
	}

	public String getShipping_method() {
		return shipping_method;
	}

	public void setShipping_method(String shipping_method) {
		this.shipping_method = shipping_method;
	}

	public String getDate_added() {
		return date_added;
	}

	public void setDate_added(String date_added) {
		this.date_added = date_added;
	}

	public ArrayList<History> getHistories() {
		return histories;
	}

	public void setHistories(ArrayList<History> histories) {
		this.histories = histories;
	}

	public ArrayList<Total> getTotals() {
		return totals;
	}

	public void setTotals(ArrayList<Total> totals) {
		this.totals = totals;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public ArrayList<Product> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}

	public String getPayment_method() {
		return payment_method;
	}

	/**
	 * CREATOR is the static field Android looks up to rebuild an OrderDetail from a Parcel;
	 * newArray sizes a typed array for a batch of them.
	 */
	public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
		@Override
		public OrderDetail createFromParcel(Parcel in) {
			return new OrderDetail(in);
		}

		@Override
		public OrderDetail[] newArray(int size) {
			return new OrderDetail[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero means no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public String toString() {
		// Lists only part of the fields; the contact, delivery slot and flag fields are left out.
		return "ClassPojo [shipping_address = " + shipping_address + ", vouchers = " + vouchers +
				", order_invoice = " + order_invoice + ", shipping_method = " + shipping_method + ", date_added = " + date_added + ", histories = " + histories + ", totals = " + totals + ", comment = " + comment + ", order_id = " + order_id + ", products = " + products + ", payment_method = " + payment_method + "]";
	}


	/**
	 * Reads fields in the exact order writeToParcel writes them, so a new field must be added at
	 * the same spot in both methods.
	 */
	protected OrderDetail(Parcel in) {
		shipping_address = in.readString();
		vouchers = in.createStringArray();
		order_invoice = in.readString();
		shipping_method = in.readString();
		date_added = in.readString();
		comment = in.readString();
		order_id = in.readString();
		payment_method = in.readString();
		shipping_delivery_slot = in.readString();
		// Any nonzero byte reads as true, which matches the 1 or 0 that is written for cancel.
		cancel = in.readByte() != 0;
		firstname = in.readString();
		lastname = in.readString();
		email = in.readString();
		telephone = in.readString();
		review = in.readByte() != 0;

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shipping_address);
		// writeStringArray records the array's length before its items, and createStringArray
		// reads that length back, so a null array comes back as null.
		dest.writeStringArray(vouchers);
		dest.writeString(order_invoice);
		dest.writeString(shipping_method);
		dest.writeString(date_added);
		dest.writeString(comment);
		dest.writeString(order_id);
		dest.writeString(payment_method);
		dest.writeString(shipping_delivery_slot);
		dest.writeByte((byte) (cancel ? 1 : 0));
		// The contact fields sit between the two flag bytes, and the constructor reads them at the
		// same point.
		dest.writeString(this.firstname);
		dest.writeString(this.lastname);
		dest.writeString(this.email);
		dest.writeString(this.telephone);
		dest.writeByte((byte) (review ? 1 : 0));
	}

	/**
	 * Returns the stored array itself, so any change the caller makes to it shows here.
	 */
	public String[] getVouchers() {
		return vouchers;
	}

	public void setVouchers(String[] vouchers) {
		this.vouchers = vouchers;
	}

	public String getOrder_invoice() {
		return order_invoice;
	}

	public void setOrder_invoice(String order_invoice) {
		this.order_invoice = order_invoice;
	}
}
