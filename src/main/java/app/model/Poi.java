package app.model;

import app.util.CollectionUtils;

import e.c.c.JsonObject;

public class Poi {

    /**
     * The constructor never sets this, so it starts at 0.
     */
    public float distance;
    public int poiId;
    public String name;
    public String description;
    public String descriptionEn;
    public String contacts;
    public float lat;
    public float lon;
    public String webUrl;
    public Boolean bookingEnabled;
    public String bookingUrl;
    public Boolean useVideo;
    public Boolean detailsOnWeb;
    public String[] imagesUrls;
    public String[] videosUrls;
    public int crowdingLevel;

    /**
     * radiusMeters, maxPeople, categoryId, createTime and updateTime are accepted but not kept.
     */
    public Poi(int poiId, String name, String description, String descriptionEn, String contacts, float lat, float lon, int radiusMeters, int maxPeople, String webUrl, Boolean bookingEnabled, String bookingUrl, Boolean useVideo, Boolean detailsOnWeb, int categoryId, String[] imagesUrls, String[] videosUrls, int crowdingLevel, int createTime, int updateTime) {
        this.poiId = poiId;
        this.name = name;
        this.description = description;
        this.descriptionEn = descriptionEn;
        this.contacts = contacts;
        this.lat = lat;
        this.lon = lon;
        this.webUrl = webUrl;
        this.bookingEnabled = bookingEnabled;
        this.bookingUrl = bookingUrl;
        this.useVideo = useVideo;
        this.detailsOnWeb = detailsOnWeb;
        this.imagesUrls = imagesUrls;
        this.videosUrls = videosUrls;
        this.crowdingLevel = crowdingLevel;
    }

    /**
     * Arguments are positional, so their order must match the constructor exactly. The "id" key
     * feeds poiId, and the English description comes from the snake_case key "description_en".
     */
    public static Poi fromJson(JsonObject json) {
        return new Poi(
            CollectionUtils.getAsInt( json.a("id") ),
            CollectionUtils.getAsString( json.a("name") ),
            CollectionUtils.getAsString( json.a("description") ),
            CollectionUtils.getAsString( json.a("description_en") ),
            CollectionUtils.getAsString( json.a("contacts") ),
            CollectionUtils.getAsFloat( json.a("lat") ),
            CollectionUtils.getAsFloat( json.a("lon") ),
            CollectionUtils.getAsInt( json.a("radiusMeters") ),
            CollectionUtils.getAsInt( json.a("maxPeople") ),
            CollectionUtils.getAsString( json.a("webUrl") ),
            CollectionUtils.getAsBoolean( json.a("bookingEnabled") ),
            CollectionUtils.getAsString( json.a("bookingUrl") ),
            CollectionUtils.getAsBoolean( json.a("useVideo") ),
            CollectionUtils.getAsBoolean( json.a("detailsOnWeb") ),
            CollectionUtils.getAsInt( json.a("categoryId") ),
            CollectionUtils.getAsStringArray( json.a("imagesUrls") ),
            CollectionUtils.getAsStringArray( json.a("videosUrls") ),
            CollectionUtils.getAsInt( json.a("crowdingLevel") ),
            CollectionUtils.getAsInt( json.a("createTime") ),
            CollectionUtils.getAsInt( json.a("updateTime") )
        );
    }

    public String getContacts() {
        return this.contacts;
    }

    /**
     * "it" selects description. Any other language gets descriptionEn.
     */
    public String getLocalizedDescription() {
        String language = CollectionUtils.getLanguage();
        if( language.equals("it") ) {
            return this.description;
        } else {
            return this.descriptionEn;
        }
    }

    /**
     * Returns the stored array itself, so a caller's changes show up in this Poi.
     */
    public String[] getImagesUrls() {
        return this.imagesUrls;
    }

}
