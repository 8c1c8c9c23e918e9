/*
 * Opens the map screen from an evaluation form with saved points and checks what is drawn on the
 * GoogleMap: lot polygons from the stored GeoJSON cartography, label markers at polygon centres,
 * one titled marker per evaluated point and a polyline per lot through its points. The map is
 * taken by registering a getMapAsync callback on the activity's SupportMapFragment and idling the
 * main looper until it runs. The second test denies location first, shows that nothing is drawn
 * until the permission result grants it, then checks where the camera centres on a multipolygon
 * lot.
 */
package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Maps;
import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MapsActivityTest extends FenUvaTestCase {

    @Test
    public void mapFromTheFormShowsLotsAndEvaluatedPoints() {
        FormEvaluation form = formWithSavedPoints();

        shadowOf(form).clickMenuItem(R.id.opt_map);
        MapsActivity maps = (MapsActivity) nextScreen(form);
        // A one-element array lets the lambda, which may capture only effectively final locals,
        // hand back the map.
        GoogleMap[] ready = new GoogleMap[1];
        SupportMapFragment fragment = (SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(m -> ready[0] = m);
        // Idling runs the posted callback; without it ready[0] stays null.
        idle();
        GoogleMap map = ready[0];

        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        // GeoJsonLayer hands over the features in no set order
        List<String> lots = new ArrayList<>();
        // Polygon tags hold the lot codes; sorting makes the comparison independent of the feature
        // order.
        for (Polygon polygon : map.getPolygons()) lots.add((String) polygon.getTag());
        Collections.sort(lots);
        // Lot 0201 appears twice because each part of its multipolygon becomes its own polygon.
        assertEquals(List.of("0101", "0102", "0201", "0201", "0202"), lots);
        Set<LatLng> labels = new HashSet<>();
        List<String> points = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            assertNotNull(marker.getIcon());
            // Untitled markers are the lot labels, kept by position; titled ones are evaluated
            // points, described as title, snippet and position.
            if (marker.getTitle() == null) labels.add(marker.getPosition());
            else points.add(marker.getTitle() + " " + marker.getSnippet() + " " + marker.getPosition());
        }
        // a label at the centre of each single polygon (lot 0201 is a multipolygon)
        assertEquals(Set.of(new LatLng(-14.071, -75.729), new LatLng(-14.071, -75.727), new LatLng(-14.073, -75.726)),
                labels);
        // The expected order runs from the latest evaluation time to the earliest.
        assertEquals(List.of(
                "Ana Quispe 2024-05-10 09:13:00 " + new LatLng(-14.0705, -75.7275),
                "Ana Quispe 2024-05-10 09:12:00 " + new LatLng(-14.0715, -75.7285),
                "Ana Quispe 2024-05-10 09:11:00 " + new LatLng(-14.0710, -75.7290),
                "Ana Quispe 2024-05-10 09:10:00 " + new LatLng(-14.0705, -75.7295)), points);
        // one line per lot, of its own points only
        assertEquals(2, map.getPolylines().size());
        // The first line holds the single point of one lot, the second the three points of the
        // other, so no line joins points of different lots.
        assertEquals(List.of(new LatLng(-14.0705, -75.7275)), map.getPolylines().get(0).getPoints());
        assertEquals(List.of(new LatLng(-14.0715, -75.7285), new LatLng(-14.0710, -75.7290), new LatLng(-14.0705, -75.7295)),
                map.getPolylines().get(1).getPoints());
    }

    @Test
    public void mapDrawsOnceLocationIsGrantedAndCentresOnMultipolygonLots() {
        FormEvaluation form = formWithSavedPoints();
        // a farm whose only lot is a multipolygon; the user has not yet answered the location request
        new Database_Maps(form).addMapCartography("{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\","
                + "\"properties\":{\"NIVEL1\":\"0201\"},\"geometry\":{\"type\":\"MultiPolygon\",\"coordinates\":["
                + "[[[-75.73,-14.072],[-75.728,-14.072],[-75.728,-14.074],[-75.73,-14.074],[-75.73,-14.072]]],"
                + "[[[-75.728,-14.072],[-75.727,-14.072],[-75.727,-14.074],[-75.728,-14.074],[-75.728,-14.072]]]]}}]}");
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);

        shadowOf(form).clickMenuItem(R.id.opt_map);
        MapsActivity maps = (MapsActivity) nextScreen(form);
        GoogleMap map = map(maps);
        // While location is denied nothing is drawn and the permission request is made with code
        // 100.
        assertEquals(0, map.getPolygons().size());
        assertEquals(100, shadowOf(maps).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        maps.onRequestPermissionsResult(100, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once granted, both parts of the multipolygon are drawn; the four markers are the
        // evaluated points, as a multipolygon gets no centre label.
        assertEquals(2, map.getPolygons().size());
        assertEquals(4, map.getMarkers().size());
        // The camera targets the centre of the first part: longitudes -75.73 to -75.728 and
        // latitudes -14.072 to -14.074 give (-14.073, -75.729).
        assertEquals(new LatLng(-14.073, -75.729), map.getCameraPosition().target);
    }

    /**
     * Same callback-and-idle steps as in the first test, returning the map once the fragment
     * delivers it.
     */
    private static GoogleMap map(MapsActivity maps) {
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> ready[0] = m);
        idle();
        return ready[0];
    }
}
