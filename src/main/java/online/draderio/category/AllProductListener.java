package online.draderio.category;

interface AllProductListener {
    void onSuccessAllProduct();

    void onFailedAllProduct();

    void onTimeoutAllProduct(final String message);
}
