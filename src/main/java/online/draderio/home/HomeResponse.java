package online.draderio.home;

import java.util.List;

import online.draderio.category.Category;
import online.draderio.network_manager.ErrorResponse;

/**
 * Reply of the home category request: the top categories, each with its sub-categories.
 */
public class HomeResponse {

    private boolean status;
    private List<Category> data;
    private String message;
    private ErrorResponse error;
    private String all_product_id;

    public boolean isStatus() {
        return status;
    }

    public List<Category> getData() {
        return data;
    }

    /**
     * The id of the category that stands for every product.
     */
    public String getAll_product_id() {
        return all_product_id;
    }
}
