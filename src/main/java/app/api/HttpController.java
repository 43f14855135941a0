/*
 * Sends the app's API calls through one shared OkHttp client. Each endpoint method packs its
 * arguments into a string map, and request turns that map into a GET query string or a POST form
 * body, then enqueues the call so the result arrives on the caller's Callback. The client answers
 * authentication challenges with Basic credentials built from the session uid. It registers as a
 * SessionStore listener, so each uid change it hears of rebuilds the client, while calls already
 * made keep the client they were created on.
 */
package app.api;

import android.net.Uri;
import android.util.Log;

import app.util.CollectionUtils;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import okio.ByteString;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpController implements SessionStore.UidListener {
    public static HttpController instance;
    /**
     * Replaced wholesale by initClient whenever the uid changes, so a reference kept outside this
     * class can go stale.
     */
    public OkHttpClient client;
    
    public enum HttpMethod {GET, POST}
    
    public static HttpController getInstance() {
        if (HttpController.instance == null) {
            HttpController.instance = new HttpController();
        }
        return HttpController.instance;
    }
    
    /**
     * Builds the request for the given method and hands it to OkHttp's asynchronous queue; the
     * method returns at once and the outcome reaches callback later.
     */
    public final void request(String urlString, HttpMethod method, HashMap<String, String> params, Callback callback) {
        Request request = null;
        if (method == HttpMethod.GET) {
            String requestUrlString = urlString;
            // A null map leaves the URL untouched, as for fetchMacroCategories.
            if (params != null) {
                // Uri.Builder percent-encodes each name and value; e.g. fetchCategories(3) yields
                // the base URL plus ?macroCategoryId=3. HashMap iteration decides the parameter
                // order, so that order is not fixed.
                Uri.Builder builder = Uri.parse(requestUrlString).buildUpon();
                for (Map.Entry<String, String> entry: params.entrySet()) {
                    String name = entry.getKey();
                    String value = entry.getValue();
                    builder.appendQueryParameter(
                        name, value);
                }
                Uri uri = builder.build();
                requestUrlString = uri.toString();
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(requestUrlString);
            request = requestBuilder.build();
         } else if (method == HttpMethod.POST) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlString);
            // Fields go out form-urlencoded, in HashMap iteration order.
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry: params.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                // form-encode name and value
                formBuilder.add(name, value);
            }
            FormBody formBody = formBuilder.build();
            requestBuilder.post(formBody);
            request = requestBuilder.build();
        } else {
            // Only a null method can reach here, since the enum has two values; callback is then
            // never invoked.
            Log.e("HttpController", "Method non recognized: " + method);
            return;
        }
        
        // The field is read at call time, so a request uses the client built for the current uid.
        Call call = this.client.newCall(request);
        call.enqueue(callback);
    }
    
    /**
     * initClient(null) picks up any uid already stored, so credentials are ready before the first
     * request; registering afterwards lets later uid changes rebuild the client.
     */
    public HttpController() {
        initClient(null);
        SessionStore.getInstance().addListener(this);
    }
    
    /**
     * With no uid passed or stored, both username and password become "void"; otherwise the
     * username is the uid and the password is the uid plus a fixed suffix. Both are final locals
     * captured by the authenticator, so each client keeps the credentials that were current when
     * it was built.
     */
    public final void initClient(String uid) {
        if( uid == null ) {
            uid = SessionStore.getInstance().getUid();
        }
        final String username = uid==null ? "void" : uid;
        final String password = uid==null ? "void" : uid+"uaudevice";

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp calls this after a 401 response to obtain a retry request.
        clientBuilder.authenticator(new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) {
                if (username == null) {
                    throw new NullPointerException("username == null");
                } else if (password == null) {
                    throw new NullPointerException("password == null");
                } else {
                    String credentials = username + ":" + password;
                    // The ISO-8859-1 bytes of user:pass are Base64-encoded, e.g. "u:p" gives
                    // "Basic dTpw".
                    String credential = "Basic " + ByteString.encodeString(credentials, StandardCharsets.ISO_8859_1).base64();
                    // If the failed request already carried these exact credentials, returning
                    // null makes OkHttp give up instead of retrying with the same header again and
                    // again.
                    if (credential.equals(response.request().header("Authorization"))) {
                        return null;
                    }
                    return response.request().newBuilder().header("Authorization", credential).build();
                }
            }
        });
        this.client = clientBuilder.build();
    }
    
    public void get(String url, Callback callback) {
        request(url, HttpMethod.GET, null, callback);
    }
    
    /**
     * The values go as form fields. Numbers are sent as their toString text, e.g. lat 45.5 becomes
     * "45.5".
     */
    public void updateLocation(final double lat, final double lon, final float accuracy, final int familyMembers, Callback callback) {
        // Double-brace initialisation: an anonymous HashMap subclass whose instance initializer
        // fills the map from the captured final parameters.
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("lat", Double.toString(lat));
            put("lon", Double.toString(lon));
            put("accuracy", Float.toString(accuracy));
            put("familyMembers", Integer.toString(familyMembers));
        }};
        request("https://api.example/api/updateLocation.php", HttpMethod.POST, params, callback);
    }
    
    /**
     * Sends the same five fields as updateDeviceInformation, but to a different endpoint; os goes
     * as its decimal text.
     */
    public void registerDevice(final String appId, final String appVersion, final String appVersionCode, final int os, final String osVersion, Callback callback) {
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("appId", appId);
            put("appVersion", appVersion);
            put("appVersionCode", appVersionCode);
            put("os", Integer.toString(os));
            put("osVersion", osVersion);
        }};
        request("https://api.example/api/registerDevice.php", HttpMethod.POST, params, callback);
    }
    
    public void updateDeviceInformation(final String appId, final String appVersion, final String appVersionCode, final int os, final String osVersion, Callback callback) {
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("appId", appId);
            put("appVersion", appVersion);
            put("appVersionCode", appVersionCode);
            put("os", Integer.toString(os));
            put("osVersion", osVersion);
        }};
        request("https://api.example/api/updateDeviceInformation.php", HttpMethod.POST, params, callback);
    }
    
    public void fetchCategories(final int macroCategoryId, Callback callback) {
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("macroCategoryId", Integer.toString(macroCategoryId));
        }};
        request("https://api.example/api/getJsonCategories.php", HttpMethod.GET, params, callback);
    }
    
    public void fetchMacroCategories(Callback callback) {
        request("https://api.example/api/getJsonMacroCategories.php", HttpMethod.GET, null, callback);
    }
    
    public void fetchPois(final int categoryId, Callback callback) {
        // A null language is sent as an empty lang value rather than left out; e.g. categoryId 7
        // with language "it" adds categoryId=7 and lang=it to the query.
        final String lang = CollectionUtils.getLanguage();
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("categoryId", Integer.toString(categoryId));
            put("lang", lang != null ? lang : "");
        }};
        request("https://api.example/api/getJsonPois.php", HttpMethod.GET, params, callback);
    }
    
    public void fetchSliderImages(Callback callback) {
        request("https://api.example/api/getJsonSliderImages.php", HttpMethod.GET, null, callback);
    }
    
    public void fetchPoiDetails(final int poiId, Callback callback) {
        final String lang = CollectionUtils.getLanguage();
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("poiId", Integer.toString(poiId));
            put("lang", lang != null ? lang : "");
        }};
        request("https://api.example/api/getJsonPoiDetails.php", HttpMethod.GET, params, callback);
    }

    /**
     * A null uid, as sent by clearSession, makes initClient read the stored uid instead and fall
     * back to "void" if none is found.
     */
    @Override
    public void onUidChanged(String uid) {
        this.initClient(uid);
    }
}
