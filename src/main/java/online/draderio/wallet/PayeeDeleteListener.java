package online.draderio.wallet;

/**
 * Result callbacks for a delete payee request. A timeout carries its own message.
 */
interface PayeeDeleteListener {

    void onSuccessPayeeDelete();

    void onFailedPayeeDelete();

    void onTimeoutPayeeDelete(String message);
}
