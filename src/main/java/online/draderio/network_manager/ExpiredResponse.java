/*
 * Holds one string named expired; the getter returns null until something fills it.
 */
package online.draderio.network_manager;

public class ExpiredResponse {
    private String expired;

    public String getExpired() {
        return expired;
    }
}
