/*
 * Holds one cart as plain fields with getters and setters and no logic. Amounts and counts such as
 * total, total_raw, weight and total_product_count are kept as strings, so callers must parse them
 * before doing arithmetic. The getters for totals, products and vouchers return the stored arrays
 * themselves, so changes made through them alter this cart. Any field never set stays null.
 */
package online.draderio.cart;

import online.draderio.product_details.Product;

public class Cart {
    private String session;
    private String attention;
    /**
     * Kept beside total with no link between them; setting one leaves the other unchanged.
     */
    private String total_raw;
    private String total;
    /**
     * Summary lines, each with a title and a display text of the kind AmountRecyclerAdapter reads.
     */
    private Total[] totals;
    private Product[] products;
    private String[] vouchers;
    private String reward_status;
    private String error_warning;
    private String weight;
    private String voucher_status;
    /**
     * A count held as a string; it is not derived from products here, so it can differ from
     * products.length.
     */
    private String total_product_count;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String[] getVouchers() {
        return vouchers;
    }

    public void setVouchers(String[] vouchers) {
        this.vouchers = vouchers;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVoucher_status() {
        return voucher_status;
    }

    public void setVoucher_status(String voucher_status) {
        this.voucher_status = voucher_status;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTotal_product_count() {
        return total_product_count;
    }

    public void setTotal_product_count(String total_product_count) {
        this.total_product_count = total_product_count;
    }

    public Total[] getTotals() {
        return totals;
    }

    public void setTotals(Total[] totals) {
        this.totals = totals;
    }

    public Product[] getProducts() {
        return products;
    }

    public void setProducts(Product[] products) {
        this.products = products;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getTotal_raw() {
        return total_raw;
    }

    public void setTotal_raw(String total_raw) {
        this.total_raw = total_raw;
    }

    public String getReward_status() {
        return reward_status;
    }

    public void setReward_status(String reward_status) {
        this.reward_status = reward_status;
    }

    public String getError_warning() {
        return error_warning;
    }

    public void setError_warning(String error_warning) {
        this.error_warning = error_warning;
    }
}
