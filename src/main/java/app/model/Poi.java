/*
 * Models a point of interest built from server JSON by fromJson, which reads each field through
 * CollectionUtils converters and passes them to the constructor. Only part of the received values
 * is kept. The description language is chosen at read time, since getLocalizedDescription asks
 * CollectionUtils.getLanguage() on each call.
 */
package app.model;

import app.util.CollectionUtils;

import com.google.gson.JsonObject;

public class Poi {

    /**
     * Not set by the constructor, so it is 0.0 until assigned.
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
     * radiusMeters, maxPeople, categoryId, createTime and updateTime are accepted but not stored.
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
     * Arguments are matched by position and many are ints or Strings, so a swapped pair still
     * compiles; keep this order in step with the constructor. The JSON key id fills poiId and
     * description_en fills descriptionEn.
     */
    public static Poi fromJson(JsonObject json) {
        return new Poi(
            CollectionUtils.getAsInt( json.get("id") ),
            CollectionUtils.getAsString( json.get("name") ),
            CollectionUtils.getAsString( json.get("description") ),
            CollectionUtils.getAsString( json.get("description_en") ),
            CollectionUtils.getAsString( json.get("contacts") ),
            CollectionUtils.getAsFloat( json.get("lat") ),
            CollectionUtils.getAsFloat( json.get("lon") ),
            CollectionUtils.getAsInt( json.get("radiusMeters") ),
            CollectionUtils.getAsInt( json.get("maxPeople") ),
            CollectionUtils.getAsString( json.get("webUrl") ),
            CollectionUtils.getAsBoolean( json.get("bookingEnabled") ),
            CollectionUtils.getAsString( json.get("bookingUrl") ),
            CollectionUtils.getAsBoolean( json.get("useVideo") ),
            CollectionUtils.getAsBoolean( json.get("detailsOnWeb") ),
            CollectionUtils.getAsInt( json.get("categoryId") ),
            CollectionUtils.getAsStringArray( json.get("imagesUrls") ),
            CollectionUtils.getAsStringArray( json.get("videosUrls") ),
            CollectionUtils.getAsInt( json.get("crowdingLevel") ),
            CollectionUtils.getAsInt( json.get("createTime") ),
            CollectionUtils.getAsInt( json.get("updateTime") )
        );
    }

    public String getContacts() {
        return this.contacts;
    }

    public String getLocalizedDescription() {
        String language = CollectionUtils.getLanguage();
        // Only the exact code "it" selects the Italian text; every other language gets
        // descriptionEn.
        if( language.equals("it") ) {
            return this.description;
        } else {
            return this.descriptionEn;
        }
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this Poi.
     */
    public String[] getImagesUrls() {
        return this.imagesUrls;
    }

}
