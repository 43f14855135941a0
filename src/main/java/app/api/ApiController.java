/*
 * Turns each server request into an asynchronous HttpController call whose OkHttp Callback parses
 * the reply with Gson and reports one of three kinds of outcome: a result, a server or parse
 * failure, or a network failure from onFailure. Most outcomes are posted through runOnUiThread to
 * an Activity taken from the caller's callback object. Several are called directly on the thread
 * that delivers the response. All methods share one lazily created instance and the HttpController
 * singleton. Every onResponse closes the Response in a finally block after the body has been read.
 */
package app.api;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import app.location.UploadLogger;
import app.model.Category;
import app.model.MacroCategory;
import app.model.Poi;
import app.model.SliderImage;
import app.ui.BookingButtonHandler;
import app.util.CollectionUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import it.vellaro.uau.views.CategoriesLoadCallback;
import it.vellaro.uau.views.ConnectionCallback;
import it.vellaro.uau.views.MacroCategoriesCallback;
import it.vellaro.uau.views.PoiDetailsCallback;
import it.vellaro.uau.views.PoisLoadCallback;
import it.vellaro.uau.views.SliderImagesCallback;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Bridges HttpController requests to screens. Each callback parameter is typed by a marker
 * interface, but the response handler casts it to one concrete class, so only that class may be
 * passed; any other type makes the cast throw, and the cast in the catch block throws as well.
 */
public class ApiController {

    /**
     * Holds the single shared controller; it stays null until the first getInstance call creates
     * it, and later calls return the same object.
     */
    public static ApiController instance;


    public static ApiController getInstance() {
        if(instance == null) {
            instance = new ApiController();
        }
        return instance;
    }

    /**
     * Checks a booking URL with a GET and hands the outcome to the BookingButtonHandler behind the
     * callback: the HTTP status when a response arrives, -1 when handling it throws, and
     * onComplete when the request itself fails.
     */
    public void testEndpoint(String bookingUrl, TestEndpointCallback callback) {
        HttpController.getInstance().get(bookingUrl, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // Any exception while reading the response or the handler falls to the catch,
                    // which reports -1 in place of response.code().
                    int httpCode = response.code();
                    // Any status is passed through unchanged, including non-2xx ones: a 404 reply
                    // reaches setupBookingButton as 404, so the handler decides what each code
                    // means.
                    BookingButtonHandler handler = (BookingButtonHandler) callback;
                    Activity activity = handler.activity;
                    Button button = handler.button;
                    String url = handler.bookingUrl;
                    // Posted to the handler's activity so setupBookingButton, which receives the
                    // Button, runs on the UI thread rather than on the response thread.
                    activity.runOnUiThread(() -> handler.setupBookingButton(httpCode, button, url));
                } catch (Exception e) {
                    Log.e("ApiController","testEndpoint - testEndpoint: "+e.getMessage());
                    BookingButtonHandler handler = (BookingButtonHandler) callback;
                    Activity activity = handler.activity;
                    Button button = handler.button;
                    String url = handler.bookingUrl;
                    // Same call as the success path, with -1 in place of a status that could not
                    // be obtained.
                    activity.runOnUiThread(() -> handler.setupBookingButton(-1, button, url));
                } finally {
                    // Closing releases the body and connection; the posted lambdas capture only
                    // plain values, so they do not depend on the Response staying open.
                    response.close();
                }
            }

            // On a network failure the no-argument onComplete posts the dimmed button to the UI
            // thread.
            @Override
            public void onFailure(Call call, IOException e) {
                ((BookingButtonHandler) callback).onComplete();
            }
        });
    }

    /**
     * Sends device details through updateDeviceInformation. Outcomes go straight to
     * MainLoginCallback without runOnUiThread, so its handlers run on whatever thread
     * delivers the response.
     */
    public void updateDeviceInformation(MainLoginCallback callback) {

        // version code
        String appVersionCode = Integer.toString(22);
        // The API level as a decimal string, for example SDK_INT 33 becomes "33".
        String systemVersion = Integer.toString(Build.VERSION.SDK_INT);

        // Arguments go in this order: package name, version name, the version code string, the
        // literal 1 and the system API level; the reply body is never read here.
        HttpController.getInstance().updateDeviceInformation("it.vellaro.uau", "1.3.12", appVersionCode, 1, systemVersion, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // isSuccessful accepts any status from 200 to 299, so a 204 also reaches
                    // onSuccess.
                    if(response.isSuccessful()) {
                        ((MainLoginCallback) callback).onSuccess();

                    } else {
                        // The reason phrase is logged; the callback learns only that the call
                        // failed, not which status came back.
                        Log.e("ApiController","Connection is refused from the server: "+response.message());
                        ((MainLoginCallback) callback).onFailure();
                    }
                } catch (Exception e) {
                    // The try also wraps the onSuccess call, so an exception thrown inside
                    // onSuccess is caught here and followed by onFailure.
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    ((MainLoginCallback) callback).onFailure();
                } finally {
                    response.close();
                }
            }

            // Reached when no response was received at all, for example on a refused connection or
            // a timeout; none of the response branches above run then.
            @Override
            public void onFailure(Call call, IOException e) {
                ((MainLoginCallback) callback).onConnectionError();
            }
        });
    }

    /**
     * Requests a uid through registerDevice. The body must be one object whose "uid" field goes to
     * onSuccess on the UI thread. Parse errors and unsuccessful responses both end in
     * onFailure, network errors in onConnectionError.
     */
    public void registerDevice(MainCallback callback) {

        // version code
        String appVersionCode = Integer.toString(22);
        String systemVersion = Integer.toString(Build.VERSION.SDK_INT);

        // Sends the same identifying arguments as updateDeviceInformation, but to the
        // registerDevice request.
        HttpController.getInstance().registerDevice("it.vellaro.uau", "1.3.12", appVersionCode, 1, systemVersion,  new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    if(response.isSuccessful()) {
                        // string() consumes the body, so it is read exactly once here, before the
                        // finally closes the Response.
                        JsonObject object = new Gson().fromJson(response.body().string(), JsonObject.class);
                        // Gson's get returns null when the object has no uid member, and that null
                        // is handed to getAsString as is.
                        String uid = CollectionUtils.getAsString(object.get("uid"));

                        // MainCallback declares no activity, so the cast to ConnectionCallback is
                        // what gives access to one for posting.
                        ConnectionCallback connectionCallback = (ConnectionCallback) callback;
                        // uid is effectively final, so the lambda can capture it for the later
                        // UI-thread call.
                        connectionCallback.activity.runOnUiThread(() -> connectionCallback.onSuccess(uid));
                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.message());
                        ConnectionCallback connectionCallback = (ConnectionCallback) callback;
                        connectionCallback.activity.runOnUiThread(() -> connectionCallback.onFailure());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    ConnectionCallback connectionCallback = (ConnectionCallback) callback;
                    connectionCallback.activity.runOnUiThread(() -> connectionCallback.onFailure());
                } finally {
                    response.close();
                }
            }

            // A network failure posts onConnectionError, which keeps an unreachable server
            // distinct from a rejected or unreadable reply.
            @Override
            public void onFailure(Call call, IOException e) {
                ConnectionCallback connectionCallback = (ConnectionCallback) callback;
                connectionCallback.activity.runOnUiThread(() -> connectionCallback.onConnectionError());
            }
        });
    }

    /**
     * Loads slider entries through fetchSliderImages. Only response.code() equal to 200 counts as
     * success here, unlike the response.isSuccessful() test used elsewhere.
     */
    public void fetchPartners(HomeListCallback callback) {

        // Despite the method name, the request made is fetchSliderImages and the results are
        // SliderImage objects.
        HttpController.getInstance().fetchSliderImages(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    // Only exactly 200 parses the body; a 201 or 204 takes the else branch and
                    // posts onFailure.
                    if(response.code() == 200) {
                        ArrayList<SliderImage> list = new ArrayList<>();
                        // The body must be a JSON array of objects; any other top-level shape
                        // makes fromJson throw into the catch.
                        JsonObject[] records = new Gson().fromJson(response.body().string(),JsonObject[].class);
                        // Records keep their order, so element i of the reply becomes
                        // sliderImages[i]; an empty array [] yields an empty SliderImage array,
                        // not a failure.
                        for(int i = 0; i < records.length; i++) {
                            JsonObject record = records[i];
                            // Seven fields are read per record in the constructor's argument
                            // order; a missing key hands null to the CollectionUtils getter.
                            list.add(
                                    new SliderImage(
                                            CollectionUtils.getAsInt(record.get("id")),
                                            CollectionUtils.getAsString(record.get("name")),
                                            CollectionUtils.getAsString(record.get("imageUrl")),
                                            CollectionUtils.getAsString(record.get("webUrl")),
                                            CollectionUtils.getAsBoolean(record.get("hideLogo")),
                                            CollectionUtils.getAsInt(record.get("createTime")),
                                            CollectionUtils.getAsInt(record.get("updateTime"))
                                    )
                            );
                        }
                        // toArray with a zero-length array allocates a correctly sized result, for
                        // example three records give an array of length 3.
                        SliderImage[] sliderImages = list.toArray(new SliderImage[0]);
                        SliderImagesCallback listCallback = (SliderImagesCallback) callback;
                        listCallback.homeActivity.runOnUiThread(() -> listCallback.onSliderImagesReceived(sliderImages));
                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.message());
                        SliderImagesCallback listCallback = (SliderImagesCallback) callback;
                        listCallback.homeActivity.runOnUiThread(() -> listCallback.onFailure());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    SliderImagesCallback listCallback = (SliderImagesCallback) callback;
                    listCallback.homeActivity.runOnUiThread(() -> listCallback.onFailure());
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures post onConnectionError instead of onFailure.
                SliderImagesCallback listCallback = (SliderImagesCallback) callback;
                listCallback.homeActivity.runOnUiThread(() -> listCallback.onConnectionError());
            }
        });
    }


    /**
     * Loads macro categories through fetchMacroCategories and routes on response.code(): 200 shows
     * them, 400 asks for an update, 401 calls closeScreen directly on the response thread,
     * anything else shows a failure.
     */
    public void fetchMacroCategories(HomeCallback callback) {

        HttpController.getInstance().fetchMacroCategories(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    if(response.code() == 200) {
                        ArrayList<MacroCategory> list = new ArrayList<>();
                        // Same array parsing as fetchPartners, but each record maps to a
                        // MacroCategory built from name, name_en, hexColor and iconUrl.
                        JsonObject[] records = new Gson().fromJson(response.body().string(),JsonObject[].class);
                        for(int i = 0; i < records.length; i++) {
                            JsonObject record = records[i];
                            list.add(
                                    new MacroCategory(
                                            CollectionUtils.getAsInt(record.get("id")),
                                            CollectionUtils.getAsString(record.get("name")),
                                            CollectionUtils.getAsString(record.get("name_en")),
                                            CollectionUtils.getAsString(record.get("hexColor")),
                                            CollectionUtils.getAsString(record.get("iconUrl")),
                                            CollectionUtils.getAsInt(record.get("createTime")),
                                            CollectionUtils.getAsInt(record.get("updateTime"))
                                    )
                            );
                        }
                        MacroCategory[] macroCategories = list.toArray(new MacroCategory[0]);
                        MacroCategoriesCallback homeCallback = (MacroCategoriesCallback) callback;
                        // The target layout is read from the callback when the response arrives
                        // and handed to showMacroCategories with the parsed array.
                        LinearLayout layout = homeCallback.layout;
                        homeCallback.homeActivity.runOnUiThread(() -> homeCallback.showMacroCategories(macroCategories, layout));
                        // The flag and the log are set on the response thread right after posting,
                        // so macroCategoriesResponse can be true before showMacroCategories has
                        // actually run.
                        homeCallback.homeActivity.macroCategoriesResponse = true;
                        homeCallback.homeActivity.logState("mc onSuccess");
                    } else if(response.code() == 400) {
                        // A 400 status skips the body entirely and posts showUpdateRequired.
                        MacroCategoriesCallback homeCallback = (MacroCategoriesCallback) callback;
                        homeCallback.homeActivity.runOnUiThread(() -> homeCallback.showUpdateRequired());
                    } else if(response.code() == 401) {
                        ((MacroCategoriesCallback) callback).closeScreen();

                    } else {
                        // Any other status, for example 500, logs the reason phrase and posts
                        // showFailure.
                        Log.e("ApiController","Connection is refused from the server: "+response.message());
                        MacroCategoriesCallback homeCallback = (MacroCategoriesCallback) callback;
                        homeCallback.homeActivity.runOnUiThread(() -> homeCallback.showFailure());
                    }
                } catch (Exception e) {
                    // Exceptions from any branch above, including parse errors in the 200 branch,
                    // post showFailure.
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    MacroCategoriesCallback homeCallback = (MacroCategoriesCallback) callback;
                    homeCallback.homeActivity.runOnUiThread(() -> homeCallback.showFailure());
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                MacroCategoriesCallback homeCallback = (MacroCategoriesCallback) callback;
                // Network errors post showConnectionError to the same activity.
                homeCallback.homeActivity.runOnUiThread(() -> homeCallback.showConnectionError());
            }
        });
    }

    /**
     * Loads the POIs of the given category through fetchPois. Unsuccessful responses and
     * parse errors call onCancel; network errors call onError.
     */
    public void fetchPois(int categoryId, PoiListCallback callback) {

        HttpController.getInstance().fetchPois(categoryId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    if(response.isSuccessful()) {
                        ArrayList<Poi> list = new ArrayList<>();
                        // The reply must be a JSON array, and each element is converted by
                        // Poi.fromJson.
                        JsonObject[] records = new Gson().fromJson(response.body().string(),JsonObject[].class);
                        for(int i = 0; i < records.length; i++) {
                            JsonObject record = records[i];
                            // If Poi.fromJson throws for one element, the whole list is dropped
                            // and the catch posts onCancel; no partial list reaches setPois.
                            list.add(Poi.fromJson(record));
                        }
                        // Handed to MacroCategoryActivity.setPois directly, without
                        // runOnUiThread, unlike the failure paths below.
                        ((PoisLoadCallback) callback).activity.setPois(list.toArray(new Poi[0]));
                    } else {
                        // Non-2xx replies log the reason phrase and post onCancel, the same
                        // outcome as a parse error.
                        Log.e("ApiController","Connection is refused from the server: "+response.message());
                        PoisLoadCallback poisCallback = (PoisLoadCallback) callback;
                        poisCallback.activity.runOnUiThread(() -> poisCallback.onCancel());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    PoisLoadCallback poisCallback = (PoisLoadCallback) callback;
                    poisCallback.activity.runOnUiThread(() -> poisCallback.onCancel());
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                PoisLoadCallback poisCallback = (PoisLoadCallback) callback;
                // onError is posted only from this network-failure path; every other failed
                // outcome in fetchPois uses onCancel.
                poisCallback.activity.runOnUiThread(() -> poisCallback.onError());
            }
        });
    }

    /**
     * Declares the outcomes a categories screen receives; fetchCategories calls them through its
     * CategoriesLoadCallback cast, not through this interface type.
     */
    public interface CategoryListCallback{
        void onCategoriesLoaded(Category[] categories);
        void onError();
        void onCancel();
    }

    /**
     * Loads the categories of a macro category through fetchCategories. The callback must be
     * CategoriesLoadCallback; onCategoriesLoaded runs on the response
     * thread, while onCancel and onError are posted to the UI thread.
     */
    public void fetchCategories(int macroCategoryId, CategoryListCallback callback) {
        HttpController.getInstance().fetchCategories(macroCategoryId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    if(response.isSuccessful()) {
                        ArrayList<Category> list = new ArrayList<>();
                        // Parsed as a JSON array of objects, giving one Category per element in
                        // reply order.
                        JsonObject[] records = new Gson().fromJson(response.body().string(),JsonObject[].class);
                        for(int i = 0; i < records.length; i++) {
                            JsonObject record = records[i];
                            // Ten fields per record, with keys read exactly as spelled, such as
                            // mCategoryId and minWarnPerc; several adjacent arguments are ints, so
                            // swapping two of them would still compile and would mix values
                            // silently.
                            list.add(new Category(
                                    CollectionUtils.getAsInt(record.get("id")),
                                    CollectionUtils.getAsString(record.get("name")),
                                    CollectionUtils.getAsString(record.get("name_en")),
                                    CollectionUtils.getAsBoolean(record.get("geolocalized")),
                                    CollectionUtils.getAsBoolean(record.get("crowdingMon")),
                                    CollectionUtils.getAsInt(record.get("minWarnPerc")),
                                    CollectionUtils.getAsInt(record.get("minAlarmPerc")),
                                    CollectionUtils.getAsInt(record.get("mCategoryId")),
                                    CollectionUtils.getAsInt(record.get("createTime")),
                                    CollectionUtils.getAsInt(record.get("updateTime"))
                            ));
                        }
                        ((CategoriesLoadCallback)callback).onCategoriesLoaded(list.toArray(new Category[0]));
                    } else {
                        // Non-2xx replies post onCancel; the status itself is only logged.
                        Log.e("ApiController","Connection is refused from the server: "+response.message());
                        ((CategoriesLoadCallback)callback).activity.runOnUiThread(() -> ((CategoriesLoadCallback)callback).onCancel());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    ((CategoriesLoadCallback)callback).activity.runOnUiThread(() -> ((CategoriesLoadCallback)callback).onCancel());
                } finally {
                    response.close();
                }
            }

            // A network failure posts onError.
            @Override
            public void onFailure(Call call, IOException e) {
                ((CategoriesLoadCallback)callback).activity.runOnUiThread(() -> ((CategoriesLoadCallback)callback).onError());
            }
        });
    }

    /**
     * Loads one POI by id through fetchPoiDetails: a successful reply is converted by Poi.fromJson
     * and posted to onPoiLoaded, non-2xx replies and conversion errors post onFailure, and network
     * errors post onConnectionError.
     */
    public void fetchPoi(int poiId, PoiCallback callback) {
        HttpController.getInstance().fetchPoiDetails(poiId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    if(response.isSuccessful()) {
                        // Unlike fetchPois, the body here must be a single JSON object, not an
                        // array.
                        JsonObject jsonObject = new Gson().fromJson(response.body().string(),JsonObject.class);
                        Poi poi = Poi.fromJson(jsonObject);
                        PoiDetailsCallback poiCallback = (PoiDetailsCallback) callback;
                        poiCallback.activity.runOnUiThread(() -> poiCallback.onPoiLoaded(poi));
                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.message());
                        PoiDetailsCallback poiCallback = (PoiDetailsCallback) callback;
                        poiCallback.activity.runOnUiThread(() -> poiCallback.onFailure());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    PoiDetailsCallback poiCallback = (PoiDetailsCallback) callback;
                    poiCallback.activity.runOnUiThread(() -> poiCallback.onFailure());
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                PoiDetailsCallback poiCallback = (PoiDetailsCallback) callback;
                poiCallback.activity.runOnUiThread(() -> poiCallback.onConnectionError());
            }
        });
    }

    /**
     * Uploads position and family member count through updateLocation, then maps response.code(): 200
     * to onUploadSuccess, 401 to onAuthError, 500 to onInvalidUid, anything else to
     * onRequestFailed. The callback must be an UploadLogger and its methods run on the response
     * thread.
     */
    public void uploadLocation(double latitude, double longitude, float accuracy, LocationUploadCallback callback) {
        // Read once when the upload starts, so a count changed in SessionStore afterwards is not
        // part of this request.
        int familyMembers = SessionStore.getInstance().getFamilyMembers();

        // latitude, longitude and accuracy go to updateLocation unchanged, followed by the family
        // count.
        HttpController.getInstance().updateLocation(latitude, longitude, accuracy,
                familyMembers, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Exact codes are matched, so a 201 or 204 falls to default and counts as a
                    // failed request, not a success.
                    switch (response.code()) {
                        case 200:
                            ((UploadLogger)callback).onUploadSuccess();
                            break;
                        case 401:
                            ((UploadLogger)callback).onAuthError();
                            break;
                        case 500:
                            ((UploadLogger)callback).onInvalidUid();
                            break;
                        default:
                            Log.e("ApiController","Status code not recognized: "+response.code());
                            ((UploadLogger)callback).onRequestFailed();

                    }
                } catch (Exception e) {
                    // The try also wraps the callback calls, so an exception thrown by
                    // onUploadSuccess itself is followed by onRequestFailed.
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    ((UploadLogger)callback).onRequestFailed();
                } finally {
                    response.close();
                }
            }

            // With no response at all, onConnectionError is called directly, like the other
            // outcomes.
            @Override
            public void onFailure(Call call, IOException e) {
                ((UploadLogger)callback).onConnectionError();
            }
        });
    }

    /**
     * Callback types; each fetch method casts its callback to the concrete class it expects.
     */
    public interface LocationUploadCallback{
        void onUploadSuccess();
        void onInvalidUid();
        void onAuthError();
        void onConnectionError();
        void onRequestFailed();
    }

    /**
     * HomeCallback and HomeListCallback declare no methods; fetchMacroCategories and fetchPartners
     * cast them to MacroCategoriesCallback and SliderImagesCallback to reach the activity and its
     * handlers.
     */
    public interface HomeCallback{}
    public interface HomeListCallback{}
    /**
     * Success in fetchPois goes to the activity's setPois, so only the two failure outcomes are
     * declared here.
     */
    public interface PoiListCallback{
        void onError();
        void onCancel();
    }
    /**
     * onSuccess receives the uid read from the registerDevice reply.
     */
    public interface MainCallback{
        void onConnectionError();
        void onFailure();
        void onSuccess(String uid);
    }
    /**
     * Same outcomes as MainCallback, but onSuccess carries no value because
     * updateDeviceInformation ignores the reply body.
     */
    public interface MainLoginCallback{
        void onConnectionError();
        void onFailure();
        void onSuccess();
    }
    /**
     * onPoiLoaded receives the single Poi built from the fetchPoiDetails reply.
     */
    public interface PoiCallback{
        void onConnectionError();
        void onFailure();
        void onPoiLoaded(Poi poi);
    }
    /**
     * In testEndpoint, onComplete is reached only from onFailure; replies go to setupBookingButton
     * on BookingButtonHandler instead.
     */
    public interface TestEndpointCallback{
        void onComplete();
    }

}
