/*
 * Shows a satellite map with field polygons stored in the database as GeoJSON, plus the points of
 * one evaluation (chosen by the "id" extra) drawn as one line per lote. All drawing happens in
 * onMapReady, and only once fine or coarse location is granted. If neither is granted,
 * mWaitingForPermission is set and onRequestPermissionsResult calls onMapReady again after a
 * grant. Single-polygon features get a label marker kept in mMarkers, which onCameraMove hides
 * below zoom 15.5 and shows at or above it. Tapping any polygon zooms to its bounding-box centre.
 */
package com.drabeto.fenuvaing.App.Activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Maps;
import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationPointInfo;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon;
import com.google.maps.android.data.geojson.GeoJsonPolygon;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback,
        GoogleMap.OnMyLocationClickListener, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnCameraMoveListener, GoogleMap.OnPolygonClickListener {

    private Context mContext;
    private final String TAG = getClass().getSimpleName();
    private GoogleMap mMap;
    private Database_Maps MDB;
    /**
     * Holds only the label markers of single-polygon features. Evaluation point markers are never
     * added, so zoom changes never hide them.
     */
    private final ArrayList<Marker> mMarkers = new ArrayList<>();
    /**
     * Set when drawing was skipped for lack of location permission, and cleared before drawing is
     * retried.
     */
    private boolean mWaitingForPermission;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        mContext = this;
        MDB = new Database_Maps(mContext);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        Objects.requireNonNull(mapFragment).getMapAsync(this);
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to
     * install it inside the SupportMapFragment.
     * This method will only be triggered once the user has installed
     * Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before the permission check so onRequestPermissionsResult can pass the same map
        // back into this method.
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        AppUtils.CHECKPERMISSIONS(mContext);

        // Drawing stops only when both permissions are missing; either one being granted lets it
        // proceed.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // drawn in onRequestPermissionsResult once the user grants it
            mWaitingForPermission = true;
            return;
        }
        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.setOnPolygonClickListener(this);
        mMap.setOnCameraMoveListener(this);
        mMap.setOnMyLocationClickListener(this);
        mMap.setOnMyLocationButtonClickListener(this);
        // Stays at (0,0) when no feature is a Polygon or MultiPolygon, and the camera is then
        // moved there at zoom 13.5.
        LatLng mCenterPolygonPointLatLng = new LatLng(0.0,0.0);

        // A missing extra gives 0, which is passed unchanged to getEvaluatedPoints.
        final long evaluationId = getIntent().getLongExtra("id", 0);
        final String strJSONMapToRenderInfo = MDB.getMap();
        try {
            // A null map skips the polygons and the camera move. A JSON error lands in the catch
            // below. Evaluation points are drawn after this block in both cases.
            if(strJSONMapToRenderInfo != null){
                JSONObject obj = new JSONObject(strJSONMapToRenderInfo);
               int mStartColor =  mContext.getColor(R.color.selected_background_color_alpha);
                GeoJsonLayer layer = new GeoJsonLayer(mMap, obj);
                // Each drawable feature overwrites the centre, so the camera ends on the last one.
                for (GeoJsonFeature feature : layer.getFeatures()) {
                    String strType = feature.getGeometry().getGeometryType();
                    // The NIVEL1 property becomes both the polygon's tag and its label text.
                    // Feature types other than the two cases below are skipped.
                    final String strNivelValueText = feature.getProperty("NIVEL1");
                    switch (strType) {
                        case "Polygon":
                            GeoJsonPolygon mPolygon = (GeoJsonPolygon) feature.getGeometry();
                            PolygonOptions polygonOptions = new PolygonOptions();
                            polygonOptions.addAll(mPolygon.getOuterBoundaryCoordinates());
                            polygonOptions.fillColor(mStartColor);
                            polygonOptions.clickable(true);
                            polygonOptions.strokeWidth(3.5f);
                            Polygon polygon = mMap.addPolygon(polygonOptions);
                            mCenterPolygonPointLatLng = getPolygonCenterPoint(polygon.getPoints());
                            polygon.setTag(strNivelValueText);
                            // Add a marker to the center-point
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(mCenterPolygonPointLatLng);
                            markerOptions.icon(generateIconForMarkers(strNivelValueText));
                            Marker marker =  mMap.addMarker(markerOptions);
                            // Only these label markers are tracked for zoom-based visibility.
                            mMarkers.add(marker);
                        break;
                        case "MultiPolygon":
                            GeoJsonMultiPolygon mMultiPolygon = (GeoJsonMultiPolygon) feature.getGeometry();
                            drawMultiPolys(mMultiPolygon, mStartColor,strNivelValueText);
                            // The centre uses only the first part's outer ring, and multipolygons
                            // get no label marker.
                            mCenterPolygonPointLatLng = getPolygonCenterPoint(mMultiPolygon.getPolygons().get(0).getOuterBoundaryCoordinates());
                            break;
                    }
                }

                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenterPolygonPointLatLng,13.5f));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Draw Evaluation Points
        drawEvaluationPoints(evaluationId);
    }

    /**
     * Walks the points in list order and starts a new line whenever the lote differs from the
     * previous point's. Example with lotes A, A, A, B: the first A starts a line with a start
     * icon, the second A gets a middle icon, and the third A (next is B) closes and adds A's line
     * with an end icon. B then starts a new line and, being last, adds it at once with only a
     * start icon. A null list draws nothing.
     */
    private void drawEvaluationPoints(final long evaluationId) {
       final ArrayList<EvaluationPointInfo> evaluatedPointsInfoArrayList = MDB.getEvaluatedPoints(evaluationId);
        if(evaluatedPointsInfoArrayList != null){
            String currentLote = null;
            PolylineOptions polylineOptions = null;
            int index = 0;
            for(final EvaluationPointInfo evaluationPointInfo : evaluatedPointsInfoArrayList){
                MarkerOptions mo = new MarkerOptions();
                mo.title(evaluationPointInfo.getName());
                mo.position(evaluationPointInfo.getPosition());
                mo.snippet(evaluationPointInfo.getTime());
                // the lote's line ends at its last point: the last of all or the one before another lote's
                boolean lastOfLote = index == evaluatedPointsInfoArrayList.size()-1
                        || !evaluationPointInfo.getLote().equals(evaluatedPointsInfoArrayList.get(index + 1).getLote());
                // A null currentLote means this point opens a new line. A one-point lote adds its
                // line right away and resets currentLote.
                if(currentLote == null){
                    currentLote = evaluationPointInfo.getLote();
                    polylineOptions = new PolylineOptions();
                    polylineOptions.jointType(JointType.ROUND);
                    polylineOptions.width(6.5f);
                    polylineOptions.add(evaluationPointInfo.getPosition());
                    // 0: start point icon
                    mo.icon(generateIconForLines(0));
                    mMap.addMarker(mo);
                    if (lastOfLote) {
                        mMap.addPolyline(polylineOptions);
                        currentLote = null;
                    }
                }
                else if (!lastOfLote){
                    polylineOptions.add(evaluationPointInfo.getPosition());
                    // 2: middle point icon
                    mo.icon(generateIconForLines(2));
                    mMap.addMarker(mo);
                }
                else {
                    polylineOptions.add(evaluationPointInfo.getPosition());
                    mMap.addPolyline(polylineOptions);
                    // The final point of the whole list draws its end marker and returns here, so
                    // index is not incremented again.
                    if(index == evaluatedPointsInfoArrayList.size()-1){
                        // 1: end point icon
                        mo.icon(generateIconForLines(1));
                        mMap.addMarker(mo);
                        return;
                    }
                    mo.icon(generateIconForLines(1));
                    mMap.addMarker(mo);
                    // the next point starts the next lote's line
                    currentLote = null;
                }
                index++;
            }
        }
    }

    private BitmapDescriptor generateIconForMarkers(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextColor(mContext.getColor(R.color.black));
        textView.setBackgroundColor(mContext.getColor(R.color.white));
        IconGenerator iconGenerator = new IconGenerator(mContext);
        iconGenerator.setContentView(textView);
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon());
    }

    /**
     * Type 0 gives a green-dark start icon, 1 a red end icon, and any other value the
     * background_eval colour used for middle points. All three tint the same drawable.
     */
    private BitmapDescriptor generateIconForLines(final int type) {
        IconGenerator iconGenerator = new IconGenerator(mContext);
        final Drawable background;
             if(type == 0) {
                background = ContextCompat.getDrawable(mContext, R.drawable.ic_started);
                Objects.requireNonNull(background).setTint(mContext.getColor(R.color.green_dark));
        } else if (type == 1) {
            background = ContextCompat.getDrawable(mContext, R.drawable.ic_started);
            Objects.requireNonNull(background).setTint(mContext.getColor(R.color.red_all_pending));
        }
             else {
                 background = ContextCompat.getDrawable(mContext, R.drawable.ic_started);
                 Objects.requireNonNull(background).setTint(mContext.getColor(R.color.background_eval));
             }

        iconGenerator.setBackground(background);
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon());
    }

    /**
     * Every part gets the same tag, and a click on any part zooms to that part's own centre.
     */
    private void drawMultiPolys(GeoJsonMultiPolygon mMultiPoly, int mStartColor,final String info) {
                for (GeoJsonPolygon poly : mMultiPoly.getPolygons()) {
                    PolygonOptions polygonOptions = new PolygonOptions();
                    polygonOptions.addAll(poly.getOuterBoundaryCoordinates());
                    polygonOptions.clickable(true);
                    polygonOptions.fillColor(mStartColor);
                    polygonOptions.strokeWidth(3.5f);
                    Polygon polygon = mMap.addPolygon(polygonOptions);
                    polygon.setTag(info);
                }
    }

    /**
     * Returns the centre of the points' bounding box, not their centroid: for (0,0) and (2,4) it
     * gives (1,2). An empty list makes build throw IllegalStateException.
     */
    private LatLng getPolygonCenterPoint(List<LatLng> polygonPointsList) {
        LatLngBounds.Builder center = new LatLngBounds.Builder();
        for (int i = 0; i < polygonPointsList.size(); i++) {
            center.include(polygonPointsList.get(i));
        }
        LatLngBounds bounds = center.build();
        return bounds.getCenter();
    }


    @Override
    public void onMyLocationClick(@NonNull Location location) {
        Log.d(TAG, "onMyLocationClick: I clicked");
    }

    @Override
    public boolean onMyLocationButtonClick() {
        Log.d(TAG, "onMyLocationClick: Other clicked");
        mMap.animateCamera(CameraUpdateFactory.zoomTo(16.0f));
        // Returning false keeps the map's default behaviour of centring on the user, so the camera
        // both centres and zooms to 16.
        return false;
    }

    @Override
    public void onCameraMove() {
        float zoom = mMap.getCameraPosition().zoom;
        // At zoom 15.0 every label marker is hidden; at 15.5 or above all of them are shown again.
        if(zoom < 15.5f){
            if(mMarkers != null && mMarkers.size() > 0){
                for(final Marker marker : mMarkers){
                    marker.setVisible(false);
                }
            }
        }
        else if (zoom >= 15.5f){
            if(mMarkers != null && mMarkers.size() > 0){
                for(final Marker marker : mMarkers){
                    marker.setVisible(true);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is cleared before onMapReady runs again, so a later permission result cannot
        // add the polygons a second time.
        if (mWaitingForPermission && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            mWaitingForPermission = false;
            onMapReady(mMap);
        }
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        // Zooms to 17 on the clicked polygon's bounding-box centre.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(getPolygonCenterPoint(polygon.getPoints()), 17.0f));
    }
}
