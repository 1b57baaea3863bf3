package online.draderio;

/**
 * Told by a paged list's adapter when the user has scrolled to its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
