/*
 * Gson target for the offer reply; OfferManager reads only status to choose onSuccess or onFailed,
 * and data parses into field-less OfferPojo entries.
 */
package online.draderio.offer;

import online.draderio.network_manager.ErrorResponse;

class OfferResponsePojo {

    private boolean status;
    private OfferPojo[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public OfferPojo[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return error.getError_message();
    }
}
