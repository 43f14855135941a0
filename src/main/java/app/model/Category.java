package app.model;

import app.util.CollectionUtils;

public class Category {

    public int id;
    public String nameIt;
    public String nameEn;
    public Boolean enabledFlag;
    public Boolean visibleFlag;

    /**
     * Only id, names and flags are kept. The remaining parameters are accepted and dropped.
     */
    public Category(int id, String nameIt, String nameEn, Boolean enabledFlag, Boolean visibleFlag, int row, int version, int currentVisitors, int categoryId, int lowerAge) {
        this.id = id;
        this.nameIt = nameIt;
        this.nameEn = nameEn;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
    }

    /**
     * "it" selects nameIt. Any other language falls back to nameEn.
     */
    public String getName() {
        String language = CollectionUtils.getLanguage();
        if( language.equals("it") ) {
            return this.nameIt;
        } else {
            return this.nameEn;
        }
    }

}
