/*
 * One return reason, pairing a display name with its id. toString returns the name, so widgets
 * that render items through toString show the name.
 */
package online.draderio.order_history;

public class ReturnReason {

    private String name;
    private String return_reason_id;

    public ReturnReason(String name, String return_reason_id) {
        this.name = name;
        this.return_reason_id = return_reason_id;
    }

    public String getName() {
        return name;
    }

    public String getReturn_reason_id() {
        return return_reason_id;
    }

    @Override
    public String toString() {
        return name;
    }
}
