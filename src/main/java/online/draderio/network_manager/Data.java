/*
 * Read-only holder of four strings; with no setters or constructor, its fields can only be filled
 * reflectively, as Gson does.
 */
package online.draderio.network_manager;

public class Data {

    private String total, address_id, version, previous;

    public String getTotal() {
        return total;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getVersion() {
        return version;
    }

    public String getPrevious() {
        return previous;
    }
}
