package online.draderio.product_list;

import online.draderio.product_details.Product;

/**
 * One page of a product list: the products of the page, in the order asked for.
 */
public class ProductList {

    private Product[] products;

    public Product[] getProducts() {
        return products;
    }
}
