/*
 * Holds a category's id, its Italian and English names and two flags, although the constructor
 * accepts more values than it stores. getName returns the Italian name when
 * CollectionUtils.getLanguage() is "it" and the English name otherwise.
 */
package app.model;

import app.util.CollectionUtils;

public class Category {

    public int id;
    public String nameIt;
    public String nameEn;
    public Boolean geolocalized;
    public Boolean crowdingMonitored;

    public Category(int id, String nameIt, String nameEn, Boolean geolocalized, Boolean crowdingMonitored, int minWarnPerc, int minAlarmPerc, int macroCategoryId, int createTime, int updateTime) {
        this.id = id;
        this.nameIt = nameIt;
        this.nameEn = nameEn;
        this.geolocalized = geolocalized;
        this.crowdingMonitored = crowdingMonitored;
    }

    public String getName() {
        String language = CollectionUtils.getLanguage();
        if( language.equals("it") ) {
            return this.nameIt;
        } else {
            return this.nameEn;
        }
    }

}
