/*
 * Lets the user pick a place on an AMap view and hands it back to the calling screen as a
 * MapLoctionBean. Once location permission is granted, the camera jumps to the first device fix.
 * Each time the camera comes to rest, its target is reverse-geocoded into centerBean and shown in
 * the marker text. Typing requests input tips, and tapping the search frame runs a POI keyword
 * search; both fill the shared suggestion list. Picking an entry moves the camera, and the confirm
 * button copies the current center into centerBean and finishes with RESULT_OK.
 */
package com.welbedex.shinephone.map;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.v2.MapSearchAdapter;
import com.welbedex.shinephone.server.bean.v2.MapLoctionBean;
import com.welbedex.shinephone.server.bean.v2.MapSearchBean;
import com.welbedex.shinephone.util.CountryUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BaiduMapActivity extends BaseActivity implements
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    @BindView(R.id.tvMarker)
    TextView mTvMarker;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.ivReset)
    ImageView mIvReset;
    @BindView(R.id.search)
    SearchView mSearch;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.flSearch)
    FrameLayout mFlSearch;
    @BindView(R.id.poiSugRV)
    RecyclerView mPoiSugRV;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    /**
     * Backing list given to the adapter at creation; later results swap the adapter's contents
     * through replaceData rather than editing this list.
     */
    private List<MapSearchBean> mList;
    private MapSearchAdapter mAdapter;
    /**
     * City of the latest successful reverse geocode; stays empty until one succeeds.
     */
    private String cityCenter = "";
    /**
     * Created on the first non-empty search text and reused afterwards by swapping in a new query.
     */
    private Inputtips inputTips;
    private GeocodeSearch geocodeSearch;
    /**
     * 定位相关
     */
    MyLocationStyle myLocationStyle;
    /**
     * Latest non-null device fix, used by the reset button; null until the first fix arrives.
     */
    private Location mLocation;

    private PoiSearch poiSearch;
    /**
     * Reused for every camera stop after the first, with only its point replaced.
     */
    private RegeocodeQuery regeocodeQuery;
    double lat = -1, lng = -1;

    private MapView mMapView = null;
    private AMap aMap;
    /**
     * Lets only the first fix move the camera, so later fixes do not pull the map away from where
     * the user has panned.
     */
    private boolean isFirst = true;
    /**
     * Intent extra key under which the chosen MapLoctionBean is returned.
     */
    public static final String MAP_LOCATION = "map_location";
    /**
     * Created lazily either by the reverse geocode callback or by the confirm button, and
     * overwritten field by field with each new reverse geocode result.
     */
    private MapLoctionBean centerBean;
    /**
     * Current map center, set both by moveCenter and when a camera move finishes; used for the
     * coordinate text and the returned latitude and longitude.
     */
    private LatLng mCenterLatlng;
    /**
     * Set false when a suggestion is picked, so the setText that follows does not start another
     * tip query. Example: a tap sets false, setText fires afterTextChanged, which sees false, sets
     * it back to true and skips the query.
     */
    private boolean isAddFinLoc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        // Binding has to come before initView, initRecyclerView and initListener, because they use
        // the bound fields.
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        initListener();
        mMapView = (MapView) findViewById(R.id.bmapView);
        /*
         * MapView需要定义在activity布局中，在activity的onCreate中调用MapView的onCreate，并且在地图项目周期中对应做出如下调用：
		 */
        mMapView.onCreate(savedInstanceState);
        /*
         * 初始化AMap对象
		 */
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Language 0 selects Chinese for both the map tiles and the search services; any other
        // value selects English. This is set before getMyLocation, so later searches use it.
        if (getLanguage() == 0) {
            aMap.setMapLanguage("zh_cn");
            ServiceSettings.getInstance().setLanguage("zh-Hans");
        } else {
            aMap.setMapLanguage("en");
            ServiceSettings.getInstance().setLanguage("en");
        }

        // Location setup is deferred until permission is granted; until then the map shows no
        // location dot and never reverse-geocodes.
        getMyLocation();
    }

    /**
     * Records the new center before moving the camera at zoom level 15; a null point does nothing.
     */
    private void moveCenter(LatLng location) {
        if (location != null) {
            mCenterLatlng = location;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
        }
    }

    /**
     * Converts an Android fix to LatLng; a null fix leaves the camera where it is.
     */
    private void moveCenter(Location location) {
        if (location != null) {
            moveCenter(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        mAdapter = new MapSearchAdapter(mList);
        mPoiSugRV.setLayoutManager(new LinearLayoutManager(this));
        mPoiSugRV.setAdapter(mAdapter);
    }

    private void initListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces clears the suggestion list just as empty
                // text does.
                String searchKey = s.toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    mAdapter.replaceData(new ArrayList<>());
                } else {
                    if (isAddFinLoc) {
                        //高德提示查询
                        InputtipsQuery inputtipsQuery = new InputtipsQuery(searchKey, "");
                        if (inputTips == null) {
                            inputTips = new Inputtips(BaiduMapActivity.this, inputtipsQuery);
                            inputTips.setInputtipsListener(BaiduMapActivity.this);
                        } else {
                            inputTips.setQuery(inputtipsQuery);
                        }
                        // Asynchronous; results arrive in onGetInputtips, which replaces the list
                        // contents.
                        inputTips.requestInputtipsAsyn();
                    } else {
                        isAddFinLoc = true;
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            //设置为添加完成地址
            isAddFinLoc = false;
            MapSearchBean item = mAdapter.getItem(i);
            // Clears the suggestions before moving, so the list closes once a place is chosen.
            mAdapter.replaceData(new ArrayList<>());
            LatLng pt = item.getPt();
            moveCenter(pt);
            String countryCode = item.getCountryCode();
            // When isEnableCountry returns true for the entry's country, the field and the marker
            // get fixed literal text instead of the entry's address and coordinates.
            if (CountryUtils.isEnableCountry(item.getCountry(), countryCode)) {
                mEtContent.setText("NANA");
                String text2 = String.format("%s\n\n%s%s%s | %s:%s %s:%s"
                        , "NANA"
                        , "NANA"
                        , "NANA"
                        , "NANA"
                        , "NANA"
                        , "NANA"
                        , "NANA"
                        , "NANA"
                );
                mTvMarker.setText(text2);
            } else {
                mEtContent.setText(item.getAddress());
                // Example with address "A", province "P", city "C", district "D", longitude 116.4
                // and latitude 39.9: "A", a blank line, then "PCD | <longitude label>:116.400000
                // <latitude label>:39.900000", since %f prints six decimals.
                String text2 = String.format("%s\n\n%s%s%s | %s:%f %s:%f"
                        , item.getAddress()
                        , item.getProvince()
                        , item.getCity()
                        , item.getDistrict()
                        , getString(R.string.geographydata_longitude)
                        , pt.longitude
                        , getString(R.string.geographydata_latitude)
                        , pt.latitude
                );
                mTvMarker.setText(text2);
            }
        });
    }

    /**
     * 地图定位的初始化设置
     */
    public void initNewLocation() throws AMapException {
        // Each call builds a new geocoder and replaces the location style and both map listeners.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        myLocationStyle = new MyLocationStyle();
        // Location updates are requested every 15000 ms.
        myLocationStyle.interval(15000);
        //设置定位模式
        myLocationStyle.myLocationType(5);
        //为了改变定位的图标
        View v = LayoutInflater.from(this).inflate(R.layout.item_gaode_icon, null);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(v));
        aMap.setMyLocationStyle(myLocationStyle);
        // The built-in locate button is hidden; the reset image does the recentring instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.getUiSettings().setRotateGesturesEnabled(false);/*禁止地图旋转*/
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，
        // Every non-null fix updates mLocation, but only the first one moves the camera.
        aMap.setOnMyLocationChangeListener(mLocation -> {
            if (mLocation != null) {
                this.mLocation = mLocation;
                if (isFirst) {
                    isFirst = false;
                    moveCenter(mLocation);
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The camera may also stop after a user drag, not only after moveCenter, so the
                // center is recomputed from the final target here.
                LatLng target = cameraPosition.target;
                if (target != null) {
                    mCenterLatlng = new LatLng(target.latitude, target.longitude);
                    if (regeocodeQuery == null) {
                        /*第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示坐标系*/
                        regeocodeQuery = new RegeocodeQuery(new LatLonPoint(target.latitude, target.longitude), 100, "autonavi");
                    } else {
                        regeocodeQuery.setPoint(new LatLonPoint(target.latitude, target.longitude));
                    }
                    // Asynchronous; the result is handled in onRegeocodeSearched, which rewrites
                    // centerBean and the marker text.
                    geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                }
            }
        });
    }

    private void initView() {
        mTvRight.setText(R.string.all_ok);
        mTvTitle.setText(R.string.plantadmin_location);
    }


    @OnClick({R.id.btnSearch, R.id.ivReset, R.id.tvRight, R.id.flSearch, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No action is bound to this button here.
            case R.id.btnSearch://搜索
                break;
            case R.id.ivReset:
                // Does nothing until the first fix has arrived.
                if (mLocation != null)
                    moveCenter(mLocation);
                break;
            case R.id.flSearch:
                /*高德地图*/
                try {
                    // Turns tip queries back on for the next edit, in case a suggestion pick left
                    // them off.
                    isAddFinLoc = true;
                    // The progress dialog is dismissed by onPoiSearched or onPoiItemSearched when
                    // the search returns.
                    Mydialog.Show(this);
                    String searchText = mEtContent.getText().toString().trim();
                    // Empty category and city leave the keyword search unrestricted, and up to 100
                    // results come back in page 1.
                    PoiSearch.Query query = new PoiSearch.Query(searchText, "", "");
                    query.setPageSize(100);
                    query.setPageNum(1);
                    if (poiSearch == null) {
                        poiSearch = new PoiSearch(this, query);
                        poiSearch.setOnPoiSearchListener(BaiduMapActivity.this);
                    } else {
                        poiSearch.setQuery(query);
                    }
                    // An AMapException from building the search is only printed, and the dialog
                    // shown above stays open.
                    poiSearch.searchPOIAsyn();
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                Intent intent = new Intent();
                // If no reverse geocode has succeeded yet, an empty bean is returned that holds
                // only the coordinates below.
                if (centerBean == null) {
                    centerBean = new MapLoctionBean();
                }
                // A center for which isEnableCountry returns true blocks the confirmation with a
                // toast, and the screen stays open.
                if (CountryUtils.isEnableCountry(centerBean.getCountry(), centerBean.getCountryCode())) {
                    toast(R.string.country_not_enable);
                    return;
                }
                // The coordinates always come from the last recorded center, not from the geocoded
                // address.
                if (mCenterLatlng != null) {
                    centerBean.setLatitude(mCenterLatlng.latitude);
                    centerBean.setLongitude(mCenterLatlng.longitude);
                }
                intent.putExtra(MAP_LOCATION, centerBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 11004 starts location setup, and only if the location permission is
        // actually held.
        if (requestCode == 11004 && EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_LOCATION)) {
            try {
                initNewLocation();
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    private void getMyLocation() {
        // A false result leaves the map without location setup, so reset does nothing and no
        // reverse geocoding happens.
        RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), result -> {
            if (result) {
                try {
                    initNewLocation();
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each activity lifecycle callback is forwarded to the MapView, as the map library requires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Dismissed even when no dialog was shown, since camera moves do not open one.
        Mydialog.Dismiss();
        // Only result code 1000 is handled; with any other code, centerBean and the marker keep
        // their previous values.
        if (rCode == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (regeocodeAddress != null) {
                String formatAddress = regeocodeAddress.getFormatAddress();
                cityCenter = regeocodeAddress.getCity();
                if (centerBean == null) {
                    centerBean = new MapLoctionBean();
                }
                String countryCode = regeocodeAddress.getCountryCode();
                String country = regeocodeAddress.getCountry();
                centerBean.setCountryCode(countryCode);
                centerBean.setCity(cityCenter);
                centerBean.setCountry(country);
                centerBean.setDetail(formatAddress);
                // centerBean is updated before this check, so a blocked country is also stored and
                // later makes the confirm button refuse.
                if (CountryUtils.isEnableCountry(country, countryCode)) {
                    mTvMarker.setText(R.string.country_not_enable);
                } else {
                    // Coordinates come from mCenterLatlng, the camera center recorded when the
                    // move finished, not from the geocoded address.
                    String text2 = String.format("%s\n\n%s%s%s | %s:%f %s:%f"
                            , formatAddress
                            , regeocodeAddress.getProvince()
                            , regeocodeAddress.getCity()
                            , regeocodeAddress.getDistrict()
                            , getString(R.string.geographydata_longitude)
                            , mCenterLatlng.longitude
                            , getString(R.string.geographydata_latitude)
                            , mCenterLatlng.latitude
                    );
                    mTvMarker.setText(text2);

                }
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        Mydialog.Dismiss();
        if (rCode == 1000) {
            List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
            // An empty or missing result keeps the current suggestions instead of clearing them.
            if (geocodeAddressList != null && geocodeAddressList.size() > 0) {
                List<MapSearchBean> list = new ArrayList<>();
                for (GeocodeAddress address : geocodeAddressList) {
                    boolean enableCountry = CountryUtils.isEnableCountry(address.getCountry(), "");
                    MapSearchBean bean = new MapSearchBean();
                    if (enableCountry) {
                        bean.setAddress("NANA");
                        bean.setCity("NANA");
                        bean.setDistrict("NANA");
                        LatLonPoint latLonPoint = address.getLatLonPoint();
                        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                        bean.setPt(latLng);
                    } else {
                        bean.setAddress(address.getFormatAddress());
                        bean.setCity(address.getCity());
                        bean.setDistrict(address.getDistrict());
                        LatLonPoint latLonPoint = address.getLatLonPoint();
                        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                        bean.setPt(latLng);
                    }
                    list.add(bean);
                }
                mAdapter.replaceData(list);
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        Mydialog.Dismiss();
        if (rCode == 1000) {
            ArrayList<PoiItem> pois = poiResult.getPois();
            if (pois != null && pois.size() > 0) {
                List<MapSearchBean> list = new ArrayList<>();
                for (PoiItem item : pois) {
                    MapSearchBean bean = new MapSearchBean();
                    bean.setAddress(item.getTitle());
                    bean.setProvince(item.getProvinceName());
                    bean.setCity(item.getCityName());
                    bean.setDistrict(item.getBusinessArea());
                    bean.setUid(item.getPoiId());
                    LatLonPoint latLonPoint = item.getLatLonPoint();
                    LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    bean.setPt(latLng);
                    list.add(bean);
                }
                mAdapter.replaceData(list);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        Mydialog.Dismiss();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            if (list != null && list.size() > 0) {
                List<MapSearchBean> list1 = new ArrayList<>();
                for (Tip item : list) {
                    // Tips without a POI id, and tips without a point, are skipped because a
                    // selection needs coordinates to move the map.
                    if (TextUtils.isEmpty(item.getPoiID()))
                        continue;

                    if (item.getPoint() != null) {
                        MapSearchBean bean = new MapSearchBean();
                        String address = item.getAddress();
                        // Falls back to the tip's name when it has no address text.
                        if (TextUtils.isEmpty(address)) {
                            address = item.getName();
                        }
                        bean.setAddress(address);
                        bean.setProvince("");
                        bean.setCity("");
                        bean.setDistrict(item.getDistrict());
                        bean.setUid(item.getPoiID());
                        LatLonPoint point = item.getPoint();
                        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                        bean.setPt(latLng);
                        list1.add(bean);
                    }
                }
                // If every tip was skipped, this replaces the list with an empty one, which clears
                // the previous suggestions.
                mAdapter.replaceData(list1);
            }
        }
    }
}
