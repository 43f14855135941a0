package app.model;

public class SliderImage {

    public String imageUrl;
    public String webUrl;
    public Boolean hideLogo;

    /**
     * id, name, createTime and updateTime are accepted but not stored.
     */
    public SliderImage(int id, String name, String imageUrl, String webUrl, Boolean hideLogo, int createTime, int updateTime) {
        this.imageUrl = imageUrl;
        this.webUrl = webUrl;
        this.hideLogo = hideLogo;
    }

}
