/*
 * Holds one category as public mutable fields filled by the constructor, which takes two time
 * values besides the five it keeps.
 */
package app.model;

public class MacroCategory {

    public int id;
    public String name;
    public String nameEn;
    public String hexColor;
    public String iconUrl;

    /**
     * createTime and updateTime are accepted but not stored.
     */
    public MacroCategory(int id, String name, String nameEn, String hexColor, String iconUrl, int createTime, int updateTime) {
        this.id = id;
        this.name = name;
        this.nameEn = nameEn;
        this.hexColor = hexColor;
        this.iconUrl = iconUrl;
    }
}
