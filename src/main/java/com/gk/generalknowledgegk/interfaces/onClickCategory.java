/*
 * Callback with separate methods for a tapped offline category and a tapped offline subcategory,
 * so one listener serves both levels.
 */
package com.gk.generalknowledgegk.interfaces;

import com.gk.generalknowledgegk.model.modelOffline.offlineCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory;

public interface onClickCategory {

    void onCategoryClick(offlineCategory category);
    void onSubCategoryClick(offlineSubCategory subCategory);

}
