/*
 * Describes a category with its id, name, images, a products string, and a nested list of child
 * categories, so categories form a tree. The expanded flag is the only field with a setter and
 * starts false.
 */
package online.draderio.category;

import java.util.ArrayList;

public class Category {
    private String category_id;
    private String name;
    private String image;
    private String thumb;
    private String products;
    /**
     * Only field callers can change; it starts false for every new instance.
     */
    private boolean isExpanded = false;
    private ArrayList<Category> categories;

    public String getName() {
        return name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers alter this category's
     * children.
     */
    public ArrayList<Category> getCategories() {
        return categories;
    }

    public String getProducts() {
        return products;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
