/*
 * Callbacks for the home screen's four loads (banners, best sellers, new launches and categories),
 * each reporting success, failure, or a timeout with a message.
 */
package online.draderio.home;

interface HomeListener {
    void onSuccessBanner();
    void onFailedBanner();
    void onTimeoutBanner(String message);
    void onSuccessBestSeller();
    void onFailedBestSeller();
    void onTimeoutBestSeller(String message);
    void onSuccessNewLaunches();
    void onFailedNewLaunches();
    void onTimeoutNewLaunches(String message);
    void onSuccessCategory();
    void onFailedCategory();
    void onTimeoutCategory(String message);
}
