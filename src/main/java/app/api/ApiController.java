package app.api;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import app.location.UploadLogger;
import app.model.Category;
import app.model.DeviceInfo;
import app.model.Poi;
import app.model.SliderImage;
import app.ui.BookingButtonHandler;
import app.util.CollectionUtils;

import e.c.c.j_2;
import e.c.c.r;

import i.d0;
import i.e_2;
import i.f_2;

import it.vellaro.uau.views.HomeActivity;
import it.vellaro.uau.views.MacroCategoryActivity;
import it.vellaro.uau.views.MainActivity;
import it.vellaro.uau.views.PoiActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Bridges HttpController requests to screens. Each callback parameter is typed by an empty marker
 * interface, but the response handler casts it to one concrete class, so only that class may be
 * passed; any other type makes the cast throw, and the cast in the catch block throws as well.
 */
public class ApiController {

    public static ApiController instance;


    /**
     * Created on first call and shared afterwards; creation is not locked, so make the first call
     * from a single thread.
     */
    public static ApiController getInstance() {
        if(instance == null) {
            instance = new ApiController();
        }
        return instance;
    }

    /**
     * Reports the outcome of a GET on bookingUrl to a BookingButtonHandler. Button and url are
     * read from the handler before posting, and onComplete runs on the handler's activity UI
     * thread.
     */
    public void testEndpoint(String bookingUrl, TestEndpointCallback callback) {
        HttpController.getInstance().get(bookingUrl, new f_2() {
            @Override
            public void a(e_2 call, d0 response) {

                try {
                    // Any exception while reading the response or the handler falls to the catch,
                    // which reports -1 in place of response.f.
                    int httpCode = response.f;
                    BookingButtonHandler handler = (BookingButtonHandler) callback;
                    Activity activity = handler.activity;
                    Button button = handler.button;
                    String url = handler.url;
                    activity.runOnUiThread(() -> handler.onComplete(httpCode, button, url));
                } catch (Exception e) {
                    Log.e("ApiController","testEndpoint - testEndpoint: "+e.getMessage());
                    BookingButtonHandler handler = (BookingButtonHandler) callback;
                    Activity activity = handler.activity;
                    Button button = handler.button;
                    String url = handler.url;
                    activity.runOnUiThread(() -> handler.onComplete(-1, button, url));
                }
            }

            // On a network failure the no-argument onComplete runs directly, without posting to
            // the UI thread.
            @Override
            public void a(e_2 call, IOException e) {
                ((BookingButtonHandler) callback).onComplete();
            }
        });
    }

    /**
     * Sends device details through updateDeviceInformation. Outcomes go straight to
     * MainActivity.MainLoginCallback without runOnUiThread, so its handlers run on whatever thread
     * delivers the response.
     */
    public void register(MainLoginCallback callback) {

        // version code
        String appversion = Integer.toString(22);
        // SDK level as a decimal string, e.g. 33 becomes "33"; the version code next to it stays
        // fixed at 22.
        String systemVersion = Integer.toString(Build.VERSION.SDK_INT);

        HttpController.getInstance().updateDeviceInformation("it.vellaro.uau", "1.3.12", appversion, 1, systemVersion, new f_2() {
            @Override
            public void a(e_2 call, d0 response) {
                try {
                    if(response.a()) {
                        ((MainActivity.MainLoginCallback) callback).onSuccess();

                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.e_4);
                        ((MainActivity.MainLoginCallback) callback).onFailure();
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    ((MainActivity.MainLoginCallback) callback).onFailure();
                }
            }

            @Override
            public void a(e_2 call, IOException e) {
                ((MainActivity.MainLoginCallback) callback).onConnectionError();
            }
        });
    }

    /**
     * Requests a uid through registerDevice. The body must be one object whose "uid" field goes to
     * onUidReceived on the UI thread. Parse errors and unsuccessful responses both end in
     * onFailure, network errors in onConnectionError.
     */
    public void login(MainCallback callback) {

        // version code
        String appversion = Integer.toString(22);
        String systemVersion = Integer.toString(Build.VERSION.SDK_INT);

        HttpController.getInstance().registerDevice("it.vellaro.uau", "1.3.12", appversion, 1, systemVersion,  new f_2() {
            @Override
            public void a(e_2 call, d0 response) {
                try{
                    if(response.a()) {
                        r object = new j_2().a(response.i.d(), r.class);
                        String uid = CollectionUtils.asString(object.a("uid"));

                        MainActivity.ConnectionCallback connectionCallback = (MainActivity.ConnectionCallback) callback;
                        connectionCallback.activity.runOnUiThread(() -> connectionCallback.onUidReceived(uid));
                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.e_4);
                        MainActivity.ConnectionCallback connectionCallback = (MainActivity.ConnectionCallback) callback;
                        connectionCallback.activity.runOnUiThread(() -> connectionCallback.onFailure());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    MainActivity.ConnectionCallback connectionCallback = (MainActivity.ConnectionCallback) callback;
                    connectionCallback.activity.runOnUiThread(() -> connectionCallback.onFailure());
                }
            }

            @Override
            public void a(e_2 call, IOException e) {
                MainActivity.ConnectionCallback connectionCallback = (MainActivity.ConnectionCallback) callback;
                connectionCallback.activity.runOnUiThread(() -> connectionCallback.onConnectionError());
            }
        });
    }

    /**
     * Loads slider entries through fetchSliderImages. Only response.f equal to 200 counts as
     * success here, unlike the response.a() test used elsewhere. DeviceInfo here is the app.model
     * type, not app.util.DeviceInfo.
     */
    public void fetchPartners(HomeListCallback callback) {

        HttpController.getInstance().fetchSliderImages(new f_2() {
            @Override
            public void a(e_2 call, d0 response) {
                try{
                    if(response.f == 200) {
                        ArrayList<DeviceInfo> list = new ArrayList<>();
                        // The body must be an array of objects; each record becomes one entry, in
                        // array order. An empty array still reaches onSliderImagesReceived, with
                        // length 0.
                        r[] records = new j_2().a(response.i.d(),r[].class);
                        for(int i = 0; i < records.length; i++) {
                            r record = records[i];
                            list.add(
                                    new DeviceInfo(
                                            CollectionUtils.asInt(record.a("id")),
                                            CollectionUtils.asString(record.a("name")),
                                            CollectionUtils.asString(record.a("imageUrl")),
                                            CollectionUtils.asString(record.a("webUrl")),
                                            CollectionUtils.asBoolean(record.a("hideLogo")),
                                            CollectionUtils.asInt(record.a("createTime")),
                                            CollectionUtils.asInt(record.a("updateTime"))
                                    )
                            );
                        }
                        DeviceInfo[] devices = list.toArray(new DeviceInfo[0]);
                        HomeActivity.HomeListCallback listCallback = (HomeActivity.HomeListCallback) callback;
                        listCallback.activity.runOnUiThread(() -> listCallback.onSliderImagesReceived(devices));
                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.e_4);
                        HomeActivity.HomeListCallback listCallback = (HomeActivity.HomeListCallback) callback;
                        listCallback.activity.runOnUiThread(() -> listCallback.onFailure());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    HomeActivity.HomeListCallback listCallback = (HomeActivity.HomeListCallback) callback;
                    listCallback.activity.runOnUiThread(() -> listCallback.onFailure());
                }
            }

            @Override
            public void a(e_2 call, IOException e) {
                HomeActivity.HomeListCallback listCallback = (HomeActivity.HomeListCallback) callback;
                listCallback.activity.runOnUiThread(() -> listCallback.onConnectionError());
            }
        });
    }


    /**
     * Loads macro categories through fetchMacroCategories and routes on response.f: 200 shows
     * them, 400 asks for an update, 401 calls closeScreen directly on the response thread,
     * anything else shows a failure.
     */
    public void fetchHomeCategories(HomeCallback callback) {

        HttpController.getInstance().fetchMacroCategories(new f_2() {
            @Override
            public void a(e_2 call, d0 response) {
                try{
                    if(response.f == 200) {
                        ArrayList<SliderImage> list = new ArrayList<>();
                        r[] records = new j_2().a(response.i.d(),r[].class);
                        for(int i = 0; i < records.length; i++) {
                            r record = records[i];
                            list.add(
                                    new SliderImage(
                                            CollectionUtils.asInt(record.a("id")),
                                            CollectionUtils.asString(record.a("name")),
                                            CollectionUtils.asString(record.a("name_en")),
                                            CollectionUtils.asString(record.a("hexColor")),
                                            CollectionUtils.asString(record.a("iconUrl")),
                                            CollectionUtils.asInt(record.a("createTime")),
                                            CollectionUtils.asInt(record.a("updateTime"))
                                    )
                            );
                        }
                        SliderImage[] sliderImages = list.toArray(new SliderImage[0]);
                        HomeActivity.HomeCallback homeCallback = (HomeActivity.HomeCallback) callback;
                        LinearLayout layout = homeCallback.layout;
                        homeCallback.activity.runOnUiThread(() -> homeCallback.showMacroCategories(sliderImages, layout));
                        // Set on this thread right after posting, so the flag and the logged event
                        // can come before the categories actually appear on screen.
                        homeCallback.activity.macroCategoriesLoaded = true;
                        homeCallback.activity.logEvent("mc onSuccess");
                    } else if(response.f == 400) {
                        HomeActivity.HomeCallback homeCallback = (HomeActivity.HomeCallback) callback;
                        homeCallback.activity.runOnUiThread(() -> homeCallback.showUpdateRequired());
                    } else if(response.f == 401) {
                        ((HomeActivity.HomeCallback) callback).closeScreen();

                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.e_4);
                        HomeActivity.HomeCallback homeCallback = (HomeActivity.HomeCallback) callback;
                        homeCallback.activity.runOnUiThread(() -> homeCallback.showFailure());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    HomeActivity.HomeCallback homeCallback = (HomeActivity.HomeCallback) callback;
                    homeCallback.activity.runOnUiThread(() -> homeCallback.showFailure());
                }
            }

            @Override
            public void a(e_2 call, IOException e) {
                HomeActivity.HomeCallback homeCallback = (HomeActivity.HomeCallback) callback;
                homeCallback.activity.runOnUiThread(() -> homeCallback.showConnectionError());
            }
        });
    }

    /**
     * Loads the POIs of the given macro category through fetchPois. Unsuccessful responses and
     * parse errors call onCancel; network errors call onError.
     */
    public void fetchMacroCategories(int macrocategoryId, MacroCategoryCallback callback) {

        HttpController.getInstance().fetchPois(macrocategoryId, new f_2() {
            @Override
            public void a(e_2 call, d0 response) {
                try{
                    if(response.a()) {
                        ArrayList<Poi> list = new ArrayList<>();
                        r[] records = new j_2().a(response.i.d(),r[].class);
                        for(int i = 0; i < records.length; i++) {
                            r record = records[i];
                            list.add(Poi.fromJson(record));
                        }
                        // Handed to MacroCategoryActivity.showPois directly, without
                        // runOnUiThread, unlike the failure paths below.
                        MacroCategoryActivity.showPois(((MacroCategoryActivity.PoisLoadCallback) callback).activity, list.toArray(new Poi[0]));
                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.e_4);
                        MacroCategoryActivity.PoisLoadCallback poisCallback = (MacroCategoryActivity.PoisLoadCallback) callback;
                        poisCallback.activity.runOnUiThread(() -> poisCallback.onCancel());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    MacroCategoryActivity.PoisLoadCallback poisCallback = (MacroCategoryActivity.PoisLoadCallback) callback;
                    poisCallback.activity.runOnUiThread(() -> poisCallback.onCancel());
                }
            }

            @Override
            public void a(e_2 call, IOException e) {
                MacroCategoryActivity.PoisLoadCallback poisCallback = (MacroCategoryActivity.PoisLoadCallback) callback;
                // Network failures use onError, distinct from onCancel above, so the screen can
                // tell the two cases apart.
                poisCallback.activity.runOnUiThread(() -> poisCallback.onError());
            }
        });
    }

    public interface MacroListCallback{}

    /**
     * Loads the categories of a macro category through fetchCategories. The callback must be
     * MacroCategoryActivity.CategoriesLoadCallback; onCategoriesLoaded runs on the response
     * thread, while onCancel and onError are posted to the UI thread.
     */
    public void fetchMacroList(int macrocategoryId, MacroListCallback callback) {
        HttpController.getInstance().fetchCategories(macrocategoryId, new f_2() {
            @Override
            public void a(e_2 call, d0 response) {
                try{
                    if(response.a()) {
                        ArrayList<Category> list = new ArrayList<>();
                        r[] records = new j_2().a(response.i.d(),r[].class);
                        for(int i = 0; i < records.length; i++) {
                            r record = records[i];
                            list.add(new Category(
                                    CollectionUtils.asInt(record.a("id")),
                                    CollectionUtils.asString(record.a("name")),
                                    CollectionUtils.asString(record.a("name_en")),
                                    CollectionUtils.asBoolean(record.a("geolocalized")),
                                    CollectionUtils.asBoolean(record.a("crowdingMon")),
                                    CollectionUtils.asInt(record.a("minWarnPerc")),
                                    CollectionUtils.asInt(record.a("minAlarmPerc")),
                                    CollectionUtils.asInt(record.a("mCategoryId")),
                                    CollectionUtils.asInt(record.a("createTime")),
                                    CollectionUtils.asInt(record.a("updateTime"))
                            ));
                        }
                        ((MacroCategoryActivity.CategoriesLoadCallback)callback).onCategoriesLoaded(list.toArray(new Category[0]));
                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.e_4);
                        ((MacroCategoryActivity.CategoriesLoadCallback)callback).activity.runOnUiThread(() -> ((MacroCategoryActivity.CategoriesLoadCallback)callback).onCancel());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    ((MacroCategoryActivity.CategoriesLoadCallback)callback).activity.runOnUiThread(() -> ((MacroCategoryActivity.CategoriesLoadCallback)callback).onCancel());
                }
            }

            @Override
            public void a(e_2 call, IOException e) {
                ((MacroCategoryActivity.CategoriesLoadCallback)callback).activity.runOnUiThread(() -> ((MacroCategoryActivity.CategoriesLoadCallback)callback).onError());
            }
        });
    }

    /**
     * Loads one POI through fetchPoiDetails; the body must be a single object for Poi.fromJson.
     */
    public void fetchPoi(int poiId, PoiCallback callback) {
        HttpController.getInstance().fetchPoiDetails(poiId, new f_2() {
            @Override
            public void a(e_2 call, d0 response) {
                try{
                    if(response.a()) {
                        r jsonObject = new j_2().a(response.i.d(),r.class);
                        Poi poi = Poi.fromJson(jsonObject);
                        PoiActivity.PoiDetailsCallback poiCallback = (PoiActivity.PoiDetailsCallback) callback;
                        poiCallback.activity.runOnUiThread(() -> poiCallback.onPoiLoaded(poi));
                    } else {
                        Log.e("ApiController","Connection is refused from the server: "+response.e_4);
                        PoiActivity.PoiDetailsCallback poiCallback = (PoiActivity.PoiDetailsCallback) callback;
                        poiCallback.activity.runOnUiThread(() -> poiCallback.onFailure());
                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    PoiActivity.PoiDetailsCallback poiCallback = (PoiActivity.PoiDetailsCallback) callback;
                    poiCallback.activity.runOnUiThread(() -> poiCallback.onFailure());
                }
            }

            @Override
            public void a(e_2 call, IOException e) {
                PoiActivity.PoiDetailsCallback poiCallback = (PoiActivity.PoiDetailsCallback) callback;
                poiCallback.activity.runOnUiThread(() -> poiCallback.onConnectionError());
            }
        });
    }

    /**
     * Uploads position and family member count through updateLocation, then maps response.f: 200
     * to onUploadSuccess, 401 to onAuthError, 500 to onInvalidUid, anything else to
     * onRequestFailed. The callback must be an UploadLogger and its methods run on the response
     * thread.
     */
    public void fetchForecast(double latitude, double longitude, float altitude, ApiController.DeviceActionCallback callback) {
        // Read once when the call is made, so a later change in SessionStore is not sent with this
        // request.
        int familyMembers = SessionStore.getInstance().getFamilyMembers();

        HttpController.getInstance().updateLocation(latitude, longitude, altitude,
                familyMembers, new f_2() {
            @Override
            public void a(e_2 call, d0 response) {
                try {
                    switch (response.f) {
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
                            Log.e("ApiController","Status code not recognized: "+response.f);
                            ((UploadLogger)callback).onRequestFailed();

                    }
                } catch (Exception e) {
                    Log.e("ApiController","Exception catched: "+e.getMessage());
                    ((UploadLogger)callback).onRequestFailed();
                }
            }

            @Override
            public void a(e_2 call, IOException e) {
                ((UploadLogger)callback).onConnectionError();
            }
        });
    }

    /**
     * Empty marker types; each fetch method casts its callback to the concrete class it expects.
     */
    public interface DeviceActionCallback{}

    public interface HomeCallback{}
    public interface HomeListCallback{}
    public interface MacroCategoryCallback{}
    public interface MainCallback{}
    public interface MainLoginCallback{}
    public interface PoiCallback{}
    public interface TestEndpointCallback{}

}
