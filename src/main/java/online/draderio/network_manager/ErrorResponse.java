/*
 * Error details nested in replies; Gson fills both fields from matching JSON keys, the response
 * classes read error_message, and the setters allow building one in code.
 */
package online.draderio.network_manager;

public class ErrorResponse {
    private String error_message;
    private String error_description;

    public String getError_message() {
        return error_message;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
