/*
 * Parses the plant event bean from the JSON extra, puts its name in the header, and shows its
 * address with its coordinates. When the address is empty, the country and city stand in for it. A
 * navigate button sends a geo: intent, and the AMap view gets a marker and a camera at zoom 15
 * when both coordinates parse as numbers. The activity forwards onCreate, onResume, onPause and
 * onDestroy to the MapView in step with its own lifecycle.
 */
package com.welbedex.shinephone.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.Position;

/**
 * Shows where a plant is: a marker at its coordinates on the map, its name and address, and a
 * button that hands the place to the phone's navigation app. The plant comes as the JSON of an
 * event bean (plant name, address, country, city, latitude, longitude).
 */
public class BaiduMap2Activity extends BaseActivity {
    private static final String EVENT_JSON = "eventJson";
    private MapView mapView;

    /**
     * The bean travels as a JSON string under EVENT_JSON, which onCreate parses back with Gson
     * into the same bean class.
     */
    public static void jumpActivity(Activity activity, String eventJson) {
        activity.startActivity(new Intent(activity, BaiduMap2Activity.class).putExtra(EVENT_JSON, eventJson));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_location);
        OVUserCenterDataBean.EventMessBeanListBean plant = new Gson().fromJson(getIntent().getStringExtra(EVENT_JSON), OVUserCenterDataBean.EventMessBeanListBean.class);
        View headerView = findViewById(R.id.headerView);
        setHeaderTitle(headerView, plant.getPlantName());
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        // Example: an empty plant address with country "China" and city "Shenzhen" gives "China
        // Shenzhen"; with coordinates "22.5" and "114.0" the text reads "China Shenzhen" over
        // "22.5,114.0".
        String address = TextUtils.isEmpty(plant.getPlantAddress()) ? String.format("%s %s", plant.getCountry(), plant.getCity()) : plant.getPlantAddress();
        ((TextView) findViewById(R.id.tvAddress)).setText(String.format("%s\n%s,%s", address, plant.getPlant_lat(), plant.getPlant_lng()));
        // The coordinate strings go in as they are and the address goes URL-encoded as the query,
        // e.g. "geo:22.5,114.0?q=China%20Shenzhen", for whichever app handles geo URIs.
        findViewById(R.id.btnNavigate).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + plant.getPlant_lat() + "," + plant.getPlant_lng() + "?q=" + Uri.encode(address)))));
        mapView = findViewById(R.id.mapView);
        // The map view gets the saved state before getMap is used below.
        mapView.onCreate(savedInstanceState);
        // Coordinates that don't parse as doubles throw NumberFormatException; it is caught so the
        // screen still opens, without a marker and with the camera left where the map starts.
        try {
            LatLng latLng = new LatLng(Double.parseDouble(plant.getPlant_lat()), Double.parseDouble(plant.getPlant_lng()));
            AMap map = mapView.getMap();
            map.addMarker(new MarkerOptions().position(latLng).title(plant.getPlantName()));
            // Zoom 15 centres the camera on the marker.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view resumes drawing together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view pauses together with the activity.
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed with the activity.
        mapView.onDestroy();
    }
}
