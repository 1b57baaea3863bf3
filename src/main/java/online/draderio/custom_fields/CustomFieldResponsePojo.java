package online.draderio.custom_fields;

import java.util.ArrayList;

import online.draderio.network_manager.ErrorResponse;

/**
 * Gson model of the custom-field reply: data lists the store's custom fields.
 */
public class CustomFieldResponsePojo {

    private boolean status;
    private ArrayList<CustomField> data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<CustomField> getData() {
        return data;
    }
}
