/*
 * Plain holder filled through setters instead of being parsed from JSON. Each field has one getter
 * and one setter, and the class has no other logic.
 */
package com.gk.generalknowledgegk.model;

/**
 * One entry of the home grid or the drawer; leftCategory is its unread count as text.
 */
public class modelHome {
    private String id;
    private String name;
    private String imageUrl;
    /**
     * The unread count is stored as text and is never parsed here.
     */
    private String leftCategory;
    /**
     * Tells a drawer entry apart from a home grid entry, since the same class serves both lists.
     */
    private boolean drawer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLeftCategory() {
        return leftCategory;
    }

    public void setLeftCategory(String leftCategory) {
        this.leftCategory = leftCategory;
    }

    public boolean isDrawer() {
        return drawer;
    }

    public void setDrawer(boolean drawer) {
        this.drawer = drawer;
    }
}
