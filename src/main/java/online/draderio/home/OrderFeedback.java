package online.draderio.home;

import android.os.Parcel;

import online.draderio.order_history.OrderDetail;

/**
 * Data of the order feedback reply: the customer's latest order still awaiting feedback, which
 * home hands to the order's feedback form. Gson fills it without a constructor.
 */
public class OrderFeedback extends OrderDetail {

    protected OrderFeedback(Parcel in) {
        super(in);
    }
}
