package online.draderio.custom_fields;

/**
 * Interface for notifying the components regarding custom field update response
 */
interface UpdateCustomFieldListener {

    /**
     * when custom field update request is success from server
     */
    void onSuccessUpdateCustomField();

    /**
     * when custom field update request is failed from server
     */
    void onFailedUpdateCustomField();

    /**
     * To notify about the timeout error of custom field update request
     *
     * @param error the error message of the failed request
     */
    void onTimeoutUpdateCustomField(String error);
}
