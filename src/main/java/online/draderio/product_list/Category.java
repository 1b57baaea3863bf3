/*
 * Holds one category as plain setters and getters that the category table fills from its stored
 * columns.
 */
package online.draderio.product_list;

/**
 * A row of the local category table (CategoryTable); not the Gson tree node of category.Category.
 */
public class Category {

    /**
     * Every value, the level and the product count included, is kept as a String exactly as
     * stored.
     */
    private String categoryId;
    private String categoryName;
    private String image;
    private String level;
    private String parentId;
    private String products;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProducts(String products) {
        this.products = products;
    }
}
