/**
 * Stand-in for the app's web API (https://api.example/api/*.php): a small HTTPS server over the
 * catalogue in catalogue.json, keeping devices and their last positions in memory. It also serves
 * the catalogue's images (/images/*.png), web pages (/web/*) and booking pages (/booking/ok,
 * /booking/closed). Files are read from the folder named by -Dapi.dir (default stubs/api).
 */
package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    static final String DIR = System.getProperty("api.dir", "stubs/api");
    static JsonObject data;
    /** The form fields each registered uid last sent (registerDevice, updateDeviceInformation). */
    static final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** Last position of each uid: lat, lon, family members. */
    static final Map<String, double[]> positions = new ConcurrentHashMap<>();

    /**
     * Starts the server on 127.0.0.1 (port -Dapi.port, default 443). A port already in use counts
     * as the server already running in another process: this one then ends.
     */
    public static void main(String[] args) throws Exception {
        char[] pass = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(DIR, "api.p12"))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        try (Reader reader = Files.newBufferedReader(Path.of(DIR, "catalogue.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("api.port", 443)), 0);
        } catch (BindException e) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            // Query parameters and form fields land in one map.
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            params.putAll(parse(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            try {
                route(ex, path, params);
            } catch (RuntimeException e) {
                send(ex, 400, "text/plain", "Bad request".getBytes(UTF_8));
            }
        }
    }

    static void route(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        if (path.matches("/images/\\w+\\.png") && Files.isRegularFile(Path.of(DIR, path.substring(8)))) {
            send(ex, 200, "image/png", Files.readAllBytes(Path.of(DIR, path.substring(8))));
        } else if (path.startsWith("/web/") || path.equals("/booking/ok")) {
            send(ex, 200, "text/html", ("<html><body><h1>" + path + "</h1></body></html>").getBytes(UTF_8));
        } else if (path.equals("/booking/closed")) {
            send(ex, 503, "text/html", "<html><body>Closed</body></html>".getBytes(UTF_8));
        } else if (!path.startsWith("/api/")) {
            send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
        } else if (path.equals("/api/registerDevice.php")) {
            String uid = UUID.randomUUID().toString();
            devices.put(uid, new ConcurrentHashMap<>(params));
            JsonObject answer = new JsonObject();
            answer.addProperty("uid", uid);
            json(ex, answer);
        } else {
            api(ex, path, params);
        }
    }

    /** The endpoints that need the caller's Basic credentials uid / uid + "uaudevice". */
    static void api(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        String uid = user(ex);
        Map<String, String> device = uid == null ? null : devices.get(uid);
        if (device == null) {
            // Missing or wrong credentials: 401 with a challenge. Credentials of the right form
            // for a uid this server never registered: 500 on updateLocation (the app's "invalid
            // uid"), 401 elsewhere.
            boolean unknownUid = uid != null && path.equals("/api/updateLocation.php");
            ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"api\"");
            send(ex, unknownUid ? 500 : 401, "text/plain", (unknownUid ? "Unknown uid" : "Unauthorized").getBytes(UTF_8));
            return;
        }
        switch (path) {
            case "/api/updateDeviceInformation.php" -> {
                device.putAll(params);
                json(ex, new JsonObject());
            }
            case "/api/updateLocation.php" -> {
                positions.put(uid, new double[] {Double.parseDouble(params.get("lat")),
                        Double.parseDouble(params.get("lon")), Integer.parseInt(params.get("familyMembers"))});
                json(ex, new JsonObject());
            }
            case "/api/getJsonSliderImages.php" -> json(ex, data.get("partners"));
            case "/api/getJsonMacroCategories.php" -> {
                if (Integer.parseInt(device.getOrDefault("appVersionCode", "0")) < data.get("minVersionCode").getAsInt()) {
                    send(ex, 400, "text/plain", "Update required".getBytes(UTF_8));
                } else {
                    json(ex, data.get("macroCategories"));
                }
            }
            case "/api/getJsonCategories.php" -> json(ex, select("categories", "mCategoryId", params.get("macroCategoryId")));
            case "/api/getJsonPois.php" -> {
                JsonArray pois = select("pois", "categoryId", params.get("categoryId"));
                pois.forEach(poi -> crowding(poi.getAsJsonObject()));
                json(ex, pois);
            }
            case "/api/getJsonPoiDetails.php" -> {
                JsonArray pois = select("pois", "id", params.get("poiId"));
                if (pois.isEmpty()) {
                    send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
                } else {
                    json(ex, crowding(pois.get(0).getAsJsonObject()));
                }
            }
            default -> send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
        }
    }

    /** The uid of well-formed Basic credentials (password uid + "uaudevice"), otherwise null. */
    static String user(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String[] pair = new String(Base64.getDecoder().decode(header.substring(6)), ISO_8859_1).split(":", 2);
        return pair.length == 2 && pair[1].equals(pair[0] + "uaudevice") ? pair[0] : null;
    }

    /** Copies of the records in data[list] whose key equals value. */
    static JsonArray select(String list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement record : data.getAsJsonArray(list)) {
            if (record.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(record.deepCopy());
            }
        }
        return found;
    }

    /**
     * Sets crowdingLevel: 0 for a category without crowding monitoring, otherwise the family
     * members of devices last seen within radiusMeters, as a percentage of maxPeople, gives
     * 1 below minWarnPerc, 2 from minWarnPerc, 3 from minAlarmPerc.
     */
    static JsonObject crowding(JsonObject poi) {
        JsonObject category = select("categories", "id", poi.get("categoryId").getAsString()).get(0).getAsJsonObject();
        int level = 0;
        if (category.get("crowdingMon").getAsBoolean()) {
            double lat = poi.get("lat").getAsDouble();
            double lon = poi.get("lon").getAsDouble();
            double people = 0;
            for (double[] position : positions.values()) {
                if (distance(lat, lon, position[0], position[1]) <= poi.get("radiusMeters").getAsDouble()) {
                    people += position[2];
                }
            }
            double percent = people * 100 / poi.get("maxPeople").getAsDouble();
            level = percent >= category.get("minAlarmPerc").getAsDouble() ? 3
                    : percent >= category.get("minWarnPerc").getAsDouble() ? 2 : 1;
        }
        poi.addProperty("crowdingLevel", level);
        return poi;
    }

    /** Haversine distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                map.put(URLDecoder.decode(nameValue[0], UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], UTF_8) : "");
            }
        }
        return map;
    }

    static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
