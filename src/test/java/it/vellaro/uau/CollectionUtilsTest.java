/*
 * Parses one POI record through Poi.fromJson and checks how gaps are read. The record has a null
 * name, an absent lon and a null array element. Null or absent values must become null for objects
 * and zero or false for primitives, while null elements inside an array are kept as they are.
 */
package it.vellaro.uau;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.model.Poi;
import app.util.CollectionUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The JSON conversions the API answers are read through. */
public class CollectionUtilsTest {

    @Test
    public void missingAndNullValuesReadAsDefaults() {
        JsonObject json = JsonParser.parseString(
                "{\"id\": 7, \"name\": null, \"lat\": 41.5, \"useVideo\": false, \"imagesUrls\": [\"a\", null]}").getAsJsonObject();
        Poi poi = Poi.fromJson(json);
        assertEquals(7, poi.poiId);
        assertNull(poi.name);
        assertEquals(41.5f, poi.lat, 0f);
        assertFalse(poi.useVideo);
        assertNull(poi.detailsOnWeb);
        assertArrayEquals(new String[] {"a", null}, poi.getImagesUrls());
        assertNull(poi.videosUrls);
        assertEquals(0, poi.crowdingLevel);
        // The record has no lon key, so json.get answers null, and getAsFloat must turn that into
        // 0 instead of throwing.
        assertEquals(0f, CollectionUtils.getAsFloat(json.get("lon")), 0f);
        assertNull(CollectionUtils.getAsStringArray(json.get("missing")));
    }
}
