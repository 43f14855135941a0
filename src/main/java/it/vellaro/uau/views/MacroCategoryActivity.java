package it.vellaro.uau.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.BinderProxy;
import com.google.android.gms.internal.maps.ParcelCodec;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.api.ApiController;
import app.model.Category;
import app.model.Poi;
import app.ui.intro.OrderDialogFragment;
import app.ui.intro.OrderDialogFragment.OrderType;
import app.ui.loading.LoadingOverlay;
import app.ui.slider.PoiListAdapter;
import app.util.CollectionUtils;

import it.vellaro.uau.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

/**
 * Shows one macro-category's categories and their pois as a map and a sorted list. Pois only reach
 * the map once both the map and the download are ready, whichever finishes last.
 */
public class MacroCategoryActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, PoiListAdapter.OnPoiClickListener, OrderDialogFragment.OrderDialogListener {

    /**
     * Keyed by macroCategoryId and recreated in every onCreate, so a remembered index lasts only
     * across reloads of this instance in onStart.
     */
    private static SparseIntArray lastSelectedIndexByCategory;

    private final static String TAG = "MacroCategoryActivity";

    /**
     * id used to retrieve categories data
     */
    private int macroCategoryId;
    private String macroCategoryName;
    private int selectedCategoryIndex;

    private Category[] categories;
    private Poi[] pois;
    private ArrayList<Poi> poiList;
    /**
     * Set in setPois. They decide which orders the list can use and whether the order button is
     * shown.
     */
    private Boolean hasCrowding = false;
    private Boolean hasDistance = false;
    private OrderType orderType;

    private Boolean spinnerReady = false;   // spinner is ready only after onCreate and some initialization

    private Boolean pendingListLoad;   // pois downloaded and ready to be showed (but map is still not ready)

    LoadingOverlay loadingIndicator;

    private ImageView viewTypeIcon;

    // map stuff
    private GoogleMap googleMap;
    private Boolean mapReady;
    private Location deviceLocation;
    private FusedLocationProviderClient locationClient;
    private BitmapDescriptor standardMarkerIcon;
    private BitmapDescriptor currentPositionIcon;
    private BitmapDescriptor greenMarkerIcon;
    private BitmapDescriptor yellowMarkerIcon;
    private BitmapDescriptor redMarkerIcon;
    private HashMap<Marker, Poi> poiByMarker;
    private MapFragment mapFragment;

    // crowding legend
    private FloatingActionButton crowdingLegendFab;
    private View crowdingLegendView;

    // default position
    private LatLng defaultPosition;

    // list stuff
    private RecyclerView listRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private PoiListAdapter poiAdapter;
    Button orderButton;
    private FragmentManager fragmentManager;

    private int viewType = 0;   // viewType = 1 -> map type view. viewType = 2 -> list type view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_macrocategory);

        // get intent extras (macro-category id)
        Intent intent = getIntent();
        // A missing extra gives 0, which the check below treats as no category. finish() does not
        // return, so the rest of onCreate still runs.
        macroCategoryId = intent.getIntExtra("MACROCATEGORY_ID", 0);
        macroCategoryName = intent.getStringExtra("MACROCATEGORY_NAME");
        macroCategoryName = (macroCategoryName == null) ? "" : macroCategoryName;
        // if there is no id for this category, close the activity
        if (macroCategoryId == 0) finish();

        // set first category item
        selectedCategoryIndex = 0;

        // init static map used to remember last selected category index
        lastSelectedIndexByCategory = new SparseIntArray();

        poiByMarker = new HashMap<>();

        // customize action bar
        Objects.requireNonNull(getSupportActionBar()).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_macrocategory);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // get refs
        viewTypeIcon = findViewById(R.id.viewTypeIcon);

        // init loading indicator
        loadingIndicator = new LoadingOverlay(this);

        // Fallback camera target, used at startup and when a category has no pois.
        defaultPosition = new LatLng(41.232303, 9.412726);

        // get crowding legend parts
        crowdingLegendFab = findViewById(R.id.crowding_legend_fab);
        crowdingLegendView = findViewById(R.id.category_crowding_legend);

        // get location client and device location
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Location is requested only on API 23+ with fine location granted. Otherwise
        // deviceLocation stays null, so distances and the position marker are skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // the last known location can be null
                locationClient.getLastLocation().addOnSuccessListener(location -> {
                    if (location != null) {
                        deviceLocation = location;
                        // add marker on map
                        if (mapReady && currentPositionIcon != null) {
                            // Drawn here only if the map is already up. Otherwise showPoisOnMap
                            // adds the position marker when it runs.
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(deviceLocation.getLatitude(), deviceLocation.getLongitude()));
                            markerOptions.title = getString(R.string.current_position_marker_title);
                            markerOptions.icon = currentPositionIcon;
                            googleMap.addMarker(markerOptions);
                        }
                    }
                });
            }
        }

        // These are Boolean objects read by the async callbacks, so they must be set before the
        // map request below; unboxing null would throw.
        mapReady = false;
        pendingListLoad = false;
        // A failure here is only printed, and map setup continues.
        try {
            MapsInitializer.initialize(getApplicationContext());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        GoogleMapOptions options = new GoogleMapOptions();
        options.mapType(GoogleMap.MAP_TYPE_TERRAIN);     // terrain map type
        options.rotateGesturesEnabled(true);
        options.tiltGesturesEnabled(true);
        options.zoomGesturesEnabled(true);
        options.scrollGesturesEnabled(true);
        options.compassEnabled(false);
        // Start at the default position with zoom 12, no tilt and no bearing, as in the empty-pois
        // fallback of showPoisOnMap.
        options.camera(new CameraPosition(defaultPosition, 12, 0, 0));
        options.mapToolbarEnabled(false);
        options.liteMode(false);
        options.maxZoomPreference(17.0f);

        mapFragment = MapFragment.newInstance(options);

        // run transaction
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        // The map fragment uses the framework fragment manager, while the order dialog uses the
        // support manager stored below.
        fragmentTransaction.add(R.id.mapContainer, mapFragment);
        fragmentTransaction.commit();

        // async get map and set map object reference
        mapFragment.getMapAsync(this);

        // init list layout
        listRecyclerView = findViewById(R.id.list_recycler_view);
        layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);
        listRecyclerView.setLayoutManager(layoutManager);

        orderType = OrderType.DEFAULT;

        fragmentManager = getSupportFragmentManager();

        orderButton = findViewById(R.id.list_order_button);
        // Stays hidden until setPois finds distance or crowding data.
        orderButton.setVisibility(View.GONE);
    }

    /**
     * The first event after onStart only restores selectedCategoryIndex, because setting the
     * adapter fires a selection. Later events load the chosen category.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        /*
        On selecting a spinner item
         */
        if (position >= 0 && position < categories.length && spinnerReady) {
            selectCategory(position);
        }
        // force user to select initial currently selected category item
        else if (!spinnerReady) {
           ((Spinner) findViewById(R.id.spinner))
                   .setSelection(selectedCategoryIndex);
        }
        // Set after the checks so that only the first event is treated as the reset.
        spinnerReady = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        /*
        On deselecting an item from spinner
         */
    }

    /**
     * Clamps position, records it for macroCategoryId, adjusts the UI on the UI thread and
     * requests that category's pois. It can be reached from a network callback.
     */
    private void selectCategory(int position) {
        /*
        User has selected a category (from spinner or start up), configure layout based on category
         */

        // sanity checks
        if (position < 0 || position >= categories.length) {
            position = 0;   // default case
        }

        selectedCategoryIndex = position;
        lastSelectedIndexByCategory.put(macroCategoryId, position);
        final Category selectedCategory = categories[position];

        // Configure view based on category crowding capabilities
        runOnUiThread(() -> {
            // geolocalized, with or without crowding monitoring
            if (selectedCategory.geolocalized) {
                if (selectedCategory.crowdingMonitored) {
                    // show crowding_legend_fab
                    crowdingLegendFab.setVisibility(View.VISIBLE);
                } else {    // crowding not monitored
                    // hide crowding_legend_fab
                    crowdingLegendFab.setVisibility(View.GONE);
                }
                crowdingLegendView.setVisibility(View.GONE);
                setFabIcon(R.drawable.crowding_legend_fab_24);
                viewTypeIcon.setVisibility(View.VISIBLE);
                // A first selection (0) opens the map (1). After that the user's last choice, map
                // or list, is kept.
                viewType = (viewType == 0) ? 1 : viewType;
                setViewType(viewType);
            }
            else {
                // Categories without geolocation only get the list, and the toggle is hidden.
                viewTypeIcon.setVisibility(View.GONE);
                showListView();
            }
        });

        // load pois of the selected category
        ApiController.getInstance().fetchPois(selectedCategory.id, new PoisLoadCallback(this));
    }

    /**
     * Sorts poiList in place, stores the order actually used and rebuilds the adapter. A null
     * poiList leaves the current list untouched.
     */
    void loadListItems(OrderType orderType) {
        /*
        create list layout
        first of all sort list items based on distance_icon and category crowding data
         */
        if (poiList == null) {
            Log.e(TAG, "loadListItems - poisList is null");
            return;
        }
        // Sort comparator for default order (by id)
        Comparator<Poi> byId = (poi, t1) -> {
            int poiId = poi.poiId;
            int poi1Id = t1.poiId;
            // Ascending by poiId.
            return poiId - poi1Id;
        };
        // Sort comparator for distance order
        Comparator<Poi> byDistance = (poi, t1) -> Float.compare(poi.distance, t1.distance);
        // Sort comparator for crowding order
        Comparator<Poi> byCrowding = (poi, t1) -> poi.crowdingLevel - t1.crowdingLevel;


        // Distance sorts by ascending km. Crowding sorts by ascending level. Orders with no data
        // fall back to DEFAULT.
        if (orderType == null ||
                (orderType == OrderType.DISTANCE && !hasDistance) ||
                (orderType == OrderType.CROWDING && !hasCrowding)) {
            orderType = OrderType.DEFAULT;  //used if end of dialog was called, to reset previous order
        }

        switch(orderType) {
            case CROWDING:
                Collections.sort(poiList, byCrowding);
                break;
            case DISTANCE:
                Collections.sort(poiList, byDistance);
                break;
            default:
                Collections.sort(poiList, byId);
        }
        // Stored after the fallback, so the order dialog shows the order really applied.
        this.orderType = orderType;

        //set adapter and set click listener
        poiAdapter = new PoiListAdapter(this, poiList,
                categories[this.selectedCategoryIndex].crowdingMonitored);
        // A new adapter is built on every call. Its crowding flag comes from the selected
        // category.
        listRecyclerView.setAdapter(poiAdapter);
        poiAdapter.clickListener = this;
    }

    /**
     * Needs googleMap and the marker icons, so it runs only once mapReady is true.
     */
    private void showPoisOnMap() {
        /*
        Add markers based on poi data
         */
        googleMap.clear();
        // Dropped so that markers from the previous category no longer map to their pois.
        poiByMarker.clear();

        Boolean crowding = categories[selectedCategoryIndex].crowdingMonitored;

        LatLngBounds.Builder latLngBoundBuilder = new LatLngBounds.Builder();

        // Pois with lat or lon exactly 0 get no marker and are left out of the bounds.
        for (Poi poi : pois) {
            // if lat lon are not correct skip current poi
            if (poi.lat == 0 || poi.lon == 0) {
                Log.e(TAG, "Poi lat and lon invalid. Poi id: " + poi.poiId);
                continue;
            }
            // add marker based on crowding info
            BitmapDescriptor icon;
            // Crowding levels 1, 2 and 3 pick green, yellow and red. Any other level gets the
            // standard icon.
            if (crowding) {
                switch (poi.crowdingLevel) {
                    case 1:
                        // green
                        icon = greenMarkerIcon;
                        break;
                    case 2:
                        // yellow
                        icon = yellowMarkerIcon;
                        break;
                    case 3:
                        // red
                        icon = redMarkerIcon;
                        break;
                    default:
                        // black
                        icon = standardMarkerIcon;
                }
            } else {
                // no crowding standard black marker
                icon = standardMarkerIcon;
            }
            // add marker on map
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(poi.lat, poi.lon));
            markerOptions.title = poi.name;
            markerOptions.icon = icon;
            Marker marker = googleMap.addMarker(markerOptions);
            // store info on current marker
            latLngBoundBuilder.include(marker.getPosition());
            // Used by the marker listener to find the poi to open.
            poiByMarker.put(marker, poi);
        }
        // last but not least visualize current position marker
        if (deviceLocation != null) {
            // The device position is included in the bounds, so the camera frames it together with
            // the pois.
            MarkerOptions myPositionOptions = new MarkerOptions();
            myPositionOptions.position(new LatLng(deviceLocation.getLatitude(), deviceLocation.getLongitude()));
            myPositionOptions.icon = currentPositionIcon;
            latLngBoundBuilder.include(googleMap.addMarker(myPositionOptions).getPosition());
        }
        // center and zoom map based on added markers positions

        if (!Double.isNaN(latLngBoundBuilder.west)) {  // map contains at least one point
            LatLngBounds latLngBounds = new LatLngBounds(
                    new LatLng(latLngBoundBuilder.south, latLngBoundBuilder.west),
                    new LatLng(latLngBoundBuilder.north, latLngBoundBuilder.east));
            // 80 dp of padding around the bounds, converted to pixels for this screen.
            int paddingInPx = CollectionUtils.dpToPx(this, 80);
            try {
                CameraUpdate cameraUpdateToCenterBounds = CameraUpdateFactory.newLatLngBounds(latLngBounds, paddingInPx);
                googleMap.animateCamera(cameraUpdateToCenterBounds);
            } catch (IllegalStateException exception) {
                // First call doesn't work most of the time. Repeat same code a bit later...
                new Handler().postDelayed(() -> runOnUiThread(() -> {
                    try {
                        CameraUpdate cameraUpdateToCenterBounds = CameraUpdateFactory.newLatLngBounds(latLngBounds, paddingInPx);
                        googleMap.animateCamera(cameraUpdateToCenterBounds);
                    }
                    // ...if fails again the map keeps its current camera
                    catch (Exception e) {
                        exception.printStackTrace();
                    }
                }), 1000);
            }
        } else {
            // there is not at least one point -> center map on default position at zoom level 12
            CameraUpdate centerUpdate;
            // The method declares no checked exceptions, so the RemoteException is rethrown
            // wrapped and is not caught inside showPoisOnMap.
            try {
                BinderProxy cameraUpdateFactory = CameraUpdateFactory.getDelegate();
                Parcel data = cameraUpdateFactory.newDataParcel();
                ParcelCodec.writeParcelable(data, defaultPosition);
                Parcel reply = cameraUpdateFactory.transact(8, data);
                IObjectWrapper wrappedUpdate = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                // The binder is read before the reply parcel is recycled.
                reply.recycle();
                centerUpdate = new CameraUpdate(wrappedUpdate);
            } catch (RemoteException remoteException) {
                throw new RuntimeRemoteException(remoteException);
            }
            // Centering comes first, then zoom 12 is applied, matching the initial camera.
            googleMap.moveCamera(centerUpdate);
            CameraUpdate zoomUpdate;
            try {
                BinderProxy cameraUpdateFactory = CameraUpdateFactory.getDelegate();
                Parcel data = cameraUpdateFactory.newDataParcel();
                data.writeFloat(12.0F);
                Parcel reply = cameraUpdateFactory.transact(4, data);
                IObjectWrapper wrappedUpdate = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                reply.recycle();
                zoomUpdate = new CameraUpdate(wrappedUpdate);
            } catch (RemoteException remoteException) {
                throw new RuntimeRemoteException(remoteException);
            }
            googleMap.animateCamera(zoomUpdate);
        }
    }

    /**
     * Web pois open in an external viewer. The others open PoiActivity with POI_ID and flags that
     * clear the task.
     */
    private void openPoi(Poi selectedPoi) {
        /*
        Open poi web page if web page available, else start poi activity
         */
        Intent poiIntent;
        if (selectedPoi.detailsOnWeb) {
            poiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedPoi.webUrl));
        } else {
            poiIntent = new Intent(getApplicationContext(), PoiActivity.class);
            poiIntent.putExtra("POI_ID", selectedPoi.poiId);
            poiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // start activity
        startActivity(poiIntent);
    }

    /**
     * Always returns false. Pois are opened by the marker listener set in the map callback.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Runs once the map is ready: it registers listeners, loads the 40x40 icons, then raises
     * mapReady and draws and lists any pending pois.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        /*
        Set map listeners and marker icons
         */
        googleMap = map;

        // this = my activity (marker click listener)
        googleMap.setOnMarkerClickListener(this);
        // map click toggles map type between satellite and terrain
        googleMap.setOnMapClickListener(latLng -> {
            int mapType = googleMap.getMapType();
            if (mapType == GoogleMap.MAP_TYPE_SATELLITE) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            } else {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }

        });

        // get markers icons
        standardMarkerIcon = BitmapDescriptorFactory.fromBitmap(
                CollectionUtils.toBitmap(
                        CollectionUtils.loadImage(
                                getApplicationContext(),
                                R.drawable.std_marker,
                                40, 40)));
        greenMarkerIcon = BitmapDescriptorFactory.fromBitmap(
                CollectionUtils.toBitmap(
                        CollectionUtils.loadImage(
                                getApplicationContext(),
                                R.drawable.green_marker,
                                40, 40)));
        yellowMarkerIcon = BitmapDescriptorFactory.fromBitmap(
                CollectionUtils.toBitmap(
                        CollectionUtils.loadImage(
                                getApplicationContext(),
                                R.drawable.yellow_marker,
                                40, 40)));
        redMarkerIcon = BitmapDescriptorFactory.fromBitmap(
                CollectionUtils.toBitmap(
                        CollectionUtils.loadImage(
                                getApplicationContext(),
                                R.drawable.red_marker,
                                40, 40)));
        currentPositionIcon = BitmapDescriptorFactory.fromBitmap(
                CollectionUtils.toBitmap(
                        CollectionUtils.loadImage(
                                getApplicationContext(),
                                R.drawable.current_position,
                                40, 40)));

        // A marker missing from poiByMarker, such as the position marker, opens nothing.
        googleMap.setOnInfoWindowClickListener(marker -> {
            Poi poi = poiByMarker.get(marker);
            if (poi != null) {
                openPoi(poi);
            }
        });

        // says to other threads that map is ready to accept data
        mapReady = true;

        // if pois are correctly downloaded from server, update ui
        if (pendingListLoad) {
            // The icons are assigned above, before mapReady becomes true, so showPoisOnMap never
            // sees null icons. The list is loaded too, as setPois does when the map is ready.
            runOnUiThread(() -> {
                showPoisOnMap();
                loadListItems(orderType);
            });
        }

    }

    /**
     * Runs on the UI thread. It replaces pois and poiList, computes distances for enabled
     * categories when the location is known, then updates the map and/or list.
     */
    public void setPois(Poi[] downloadedPois) {
        /*
        Method invoked if pois info has been successfully obtained from server
         */
        runOnUiThread(() -> {
            // copy array of pois
            pois = downloadedPois.clone();
            // The array is cloned, so later changes to the caller's array do not reach the list.
            poiList = new ArrayList<>(Arrays.asList(pois));

            // check category data
            Category currentSelectedCategory = categories[selectedCategoryIndex];
            Boolean categoryGeolocalized = currentSelectedCategory.geolocalized;
            hasCrowding = currentSelectedCategory.crowdingMonitored;
            // Reset for every download, so distance ordering is offered only when this batch got
            // distances.
            hasDistance = false;

            // if the category is geolocalized set location data into poi if available
            if (categoryGeolocalized) {
                // try to set distance from device
                if (deviceLocation == null) {
                    Log.e(TAG, "tryToSetDistanceFromDevice - cannot calculate POIs distance. Device location not provided.");
                } else {
                    // Coordinates are narrowed to float before the distance is measured.
                    float myLatitude = (float) deviceLocation.getLatitude();
                    float myLongitude = (float) deviceLocation.getLongitude();
                    for (Poi poi : pois) {
                        // calculate distance between poi and user in kilometers
                        float poiLatitude = (float) poi.lat;
                        float poiLongitude = (float) poi.lon;
                        Location currentLocation = new Location("");
                        currentLocation.setLatitude(myLatitude);
                        currentLocation.setLongitude(myLongitude);
                        Location poiLocation = new Location("");
                        poiLocation.setLatitude(poiLatitude);
                        poiLocation.setLongitude(poiLongitude);
                        float distanceInMeters = currentLocation.distanceTo(poiLocation);
                        float distanceInKm = (float) distanceInMeters / 1000; // 1 kilometer = 1000 meters
                        // For example, 2500 m gives 2.5 km.
                        poi.distance = distanceInKm;
                    }
                    // distance calculation performed without exceptions
                    poiList = new ArrayList<>(Arrays.asList(pois));
                    hasDistance = true;
                }

                // finally show pois on map and in list, or wait for the map to be ready
                if (!mapReady) {
                    // The map callback draws these pois and loads the list once it fires.
                    pendingListLoad = true;
                } else {
                    showPoisOnMap();
                    loadListItems(orderType);
                }

            } else {
                // A disabled category updates only the list, since its map is hidden.
                loadListItems(orderType);
            }
            // finally hide loading indicator
            loadingIndicator.hideLoading();

            if (hasDistance || hasCrowding) {
                // set button for dialog Order
                orderButton.setVisibility(View.VISIBLE);
                // The listener reads the fields when clicked, so the dialog gets the current order
                // and flags.
                orderButton.setOnClickListener(view -> {
                    OrderDialogFragment orderDialogFragment = new OrderDialogFragment();

                    Bundle orderBundle = new Bundle();
                    orderBundle.putSerializable("actualOrderType", orderType);
                    orderBundle.putBoolean("poisHaveDistance", hasDistance);
                    orderBundle.putBoolean("poisHaveCrowding", hasCrowding);

                    orderDialogFragment.setArguments(orderBundle);
                    orderDialogFragment.show(fragmentManager, "dialog_tag");
                });
            } else {
                orderButton.setVisibility(View.GONE);
            }
        });


    }

    /**
     * The index refers to the sorted poiList shown by the adapter. Out-of-range indexes and null
     * entries are ignored.
     */
    @Override
    public void onPoiClick(int index) {
        if (poiList != null && index >= 0 && index < poiList.size()) {
            Poi selectedPoi = poiList.get(index);
            if (selectedPoi != null) {
                openPoi(selectedPoi);
            }
        }
    }

    /**
     * A null order, or an entry of another type, ends in DEFAULT order or a printed exception;
     * neither is rethrown.
     */
    @Override
    public void onOrderSelected(DialogFragment dialog, Bundle orderInfo) {
        try {
            OrderType selectedOrder = (OrderType) orderInfo.get("orderType");
            loadListItems(selectedOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when there is exactly one category, instead of the spinner.
     */
    void showSingleCategoryName(String categoryName) {
        runOnUiThread(() -> {
            findViewById(R.id.spinner_linear_layout).setVisibility(View.GONE);
            TextView singleCategoryTextView = findViewById(R.id.single_category_name);
            singleCategoryTextView.setText(categoryName);
            singleCategoryTextView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Called after the spinner or single-name setup. It restores the last index for this
     * macro-category and selects it.
     */
    void setCategories(Category[] categories) {
        /*
         Save categories info into class and select appropriate first category to view
         */
        this.categories = categories.clone();
        int firstSelectedCategory = 0;
        // restore last selected category index, if any
        int targetCategoryIndex = lastSelectedIndexByCategory.get(macroCategoryId, -1);
        // -1 means nothing is stored, because stored indexes are never negative.
        if (targetCategoryIndex >= 0) {
            firstSelectedCategory = lastSelectedIndexByCategory.get(macroCategoryId);
        }
        // An index beyond a shorter category list is clamped to 0 in selectCategory.
        selectCategory(firstSelectedCategory);
    }

    /**
     * Setting the adapter fires onItemSelected. spinnerReady turns that first event into a reset.
     */
    void showCategorySpinner(Category[] categories) {
        runOnUiThread(() -> {
            Spinner categorySpinner = findViewById(R.id.spinner);

            // collect category names to show on spinner widget
            ArrayList<String> categoryNames = new ArrayList<>();
            for (Category category : categories) {
                // append category name to arraylist (to show on spinner)
                String categoryName = category.getName();
                categoryNames.add(categoryName);
            }
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(MacroCategoryActivity.this,
                    R.layout.spinner_item, categoryNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attach categories to spinner
            categorySpinner.setAdapter(spinnerAdapter);
            // attach listener
            categorySpinner.setOnItemSelectedListener(this);
            // set spinner title
            TextView spinnerTitle = findViewById(R.id.spinner_title);
            // The title is the macro-category name followed by a colon, e.g. "Beaches:".
            @SuppressLint("DefaultLocale") String titleText = String.format("%s:", macroCategoryName);
            spinnerTitle.setText(titleText);
            // hide single category textview
            findViewById(R.id.single_category_name).setVisibility(View.GONE);
            findViewById(R.id.spinner_linear_layout).setVisibility(View.VISIBLE);
        });
    }

    /*
    * ActionBarCustomViewListener
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // manage custom action bar home button back event
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*
    * Crowding legend
     */
    public void crowdingLegendFabClick(View view) {
        // get new fab icon
        int fabIconId;
        if (crowdingLegendView.getVisibility() == View.GONE) {
            // visualize legend
            crowdingLegendView.setVisibility(View.VISIBLE);
            fabIconId = R.drawable.crowding_legend_fab_close_24;
        } else {
            // hide legend
            crowdingLegendView.setVisibility(View.GONE);
            fabIconId = R.drawable.crowding_legend_fab_24;
        }
        setFabIcon(fabIconId);

    }

    private void setFabIcon(int fabIconId) {
        crowdingLegendFab.setImageDrawable(getDrawable(fabIconId));
    }

    /*
    * View type management
     */
    public void  viewTypeSwitchOnClick(View v) {
        setViewType(0);
    }

    /**
     * 0 flips the view: 2 becomes 1 and anything else becomes 2. Any result other than 1 shows the
     * list.
     */
    private void setViewType(int viewTypeId) {
        /*
        Set view type and icon based on passed parameter
         */
        if (viewTypeId == 0) {
            // "flip" current type
            viewType = (viewType == 2) ? 1 : 2;
        } else {
            viewType = viewTypeId;
        }
        if (viewType == 1) {
            setViewTypeIcon(R.drawable.ic_format_list_bulleted_white_32dp);
            findViewById(R.id.list_view_container_layout).setVisibility(View.GONE);
            findViewById(R.id.map_layout).setVisibility(View.VISIBLE);
        } else {
            showListView();
        }
    }

    private void showListView() {
        setViewTypeIcon(R.drawable.ic_map_white_32dp);
        findViewById(R.id.map_layout).setVisibility(View.GONE);
        findViewById(R.id.list_view_container_layout).setVisibility(View.VISIBLE);
    }

    private void setViewTypeIcon(int imageId) {
        viewTypeIcon.setImageDrawable(getDrawable(imageId));
    }

    /**
     * Categories are reloaded on every start. spinnerReady is cleared so the spinner's next event
     * only restores the selection.
     */
    @Override
    public void onStart() {
        super.onStart();

        // show loading indicator
        loadingIndicator.showLoading();

        // reload category info
        spinnerReady = false;
        ApiController.getInstance().fetchCategories(macroCategoryId, new CategoriesLoadCallback(this));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Skipped when CollectionUtils reports the context as not valid.
        if (!CollectionUtils.isContextValid(this))
            return;
        Glide.with(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        if (!CollectionUtils.isContextValid(this))
            return;
        Glide.with(this).onTrimMemory(level);
    }

}
