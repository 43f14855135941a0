package app.model;

public class SliderImage {

    public int id;
    public String imageUrl;
    public String title;
    public String description;
    public String link;

    /**
     * categoryId and lowerAge are accepted but not stored.
     */
    public SliderImage(int id, String imageUrl, String title, String description, String link, int categoryId, int lowerAge) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.link = link;
    }
}
