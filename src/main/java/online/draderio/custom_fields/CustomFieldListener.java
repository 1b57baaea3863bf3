package online.draderio.custom_fields;

/**
 * Interface for notifying the components regarding custom field response
 */
public interface CustomFieldListener {

    /**
     * when custom field request is success
     */
    void onSuccessCustomField();

    /**
     * when custom field request is failed from server
     */
    void onFailedCustomField();


    /**
     * To notify about the timeout error of custom field request
     *
     * @param error the error message of the failed request
     */

    void onTimeoutCustomField(String error);
}
