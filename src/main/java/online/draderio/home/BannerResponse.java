/*
 * Gson fills these fields from the banner reply; HomeManager reads status to choose
 * onSuccessBanner or onFailedBanner.
 */
package online.draderio.home;

import online.draderio.network_manager.ErrorResponse;

/**
 * Reply of the home banner request.
 */
public class BannerResponse {

    private boolean status;
    private Banner[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Banner[] getData() {
        return data;
    }
}
