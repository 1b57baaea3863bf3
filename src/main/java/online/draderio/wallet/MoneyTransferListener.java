package online.draderio.wallet;

/**
 * Result callbacks for a money transfer to a payee. A timeout carries its own message.
 */
interface MoneyTransferListener {

    void onSuccessMoneyTransfer();

    void onFailedMoneyTransfer();

    void onTimeoutMoneyTransfer(String message);
}
