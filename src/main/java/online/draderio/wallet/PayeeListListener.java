package online.draderio.wallet;

/**
 * Result callbacks for one page of the payee list. A timeout carries its own message.
 */
interface PayeeListListener {

    void onSuccessPayeeList();

    void onFailedPayeeList();

    void onTimeoutPayeeList(String message);
}
