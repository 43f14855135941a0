package it.vellaro.uau.views;

import app.api.ApiController;
import app.model.Category;

/**
 * Picks the spinner or a single title from the category count, then lets the activity select a
 * category. Zero categories close the activity.
 */
public class CategoriesLoadCallback implements ApiController.CategoryListCallback {

    public final MacroCategoryActivity activity;

    public CategoriesLoadCallback(MacroCategoryActivity macroCategoryActivity) {
        activity = macroCategoryActivity;
    }

    @Override
    public void onCategoriesLoaded(Category[] categories) {
        int numberOfCategories = categories.length;
        if (numberOfCategories <= 0) {
            // there is no category. There is nothing to show. Exit module
            activity.finish();
            return;
        }
        // The spinner is needed only when there is a choice to make.
        if (numberOfCategories > 1) {
            activity.showCategorySpinner(categories);
        } else {
            // if there is only one category, show category name as title
            String onlyCategoryName = categories[0].getName();
            activity.showSingleCategoryName(onlyCategoryName);
        }
        // store categories and select the first one to show
        activity.setCategories(categories);

    }

    /**
     * Failures hide the loading overlay before closing, since it would otherwise stay on screen.
     */
    @Override
    public void onError() {
        // exit module with no results
        activity.loadingIndicator.hideLoading();
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.loadingIndicator.hideLoading();
        activity.finish();
    }
}
