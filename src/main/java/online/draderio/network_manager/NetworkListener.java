/*
 * Callbacks made with the RequestType code of each request; implementers branch on that code.
 */
package online.draderio.network_manager;

public interface NetworkListener<T> {
    void onNetworkResponseReceived(String response, int requestCode);
    void onNetworkResponseFailed(String errorMessage, int requestCode);
}
