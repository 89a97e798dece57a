/*
 * Draws the host restaurant's branches as map markers and keeps the camera on the device's
 * location. The map arrives asynchronously in onMapReady, which adds one marker per branch and
 * places the camera once. While the fragment is started, connection keeps it registered with
 * LocationClientService, whose locations reach onLocationChanged.
 */
package za.co.bravavik.mydining;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import za.co.bravavik.mydining.db.Branch;
import za.co.bravavik.mydining.location.LocationClientService;
import za.co.bravavik.mydining.location.LocationUtils;

/**
 * The map tab: a marker for each branch, and the camera on the device's location, or on the
 * default point while there is none.
 */
public class BranchMapFragment extends SupportMapFragment implements OnMapReadyCallback,
        LocationSource.OnLocationChangedListener {

    LocationClientService.Connection connection = new LocationClientService.Connection(this);
    GoogleMap map;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Branches come from the host activity, which must implement RestaurantDataSupplier. Each
        // marker's title is the branch name.
        for (Branch branch : ((RestaurantDataSupplier) getActivity()).requestRestaurantBranches()) {
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(branch.getLatitude(), branch.getLongitude()))
                    .title(branch.getName()));
        }
        // Places the camera once without waiting for a fix, passing null to
        // LocationUtils.getLatLng as "no location yet".
        onLocationChanged(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding in onStart and unbinding in onStop pair up, so locations are received only while
        // the fragment is started.
        connection.bind(getActivity());
    }

    @Override
    public void onStop() {
        connection.unbind(getActivity());
        super.onStop();
    }

    @Override
    public void onLocationChanged(Location location) {
        map.moveCamera(CameraUpdateFactory.newLatLng(LocationUtils.getLatLng(getActivity(), location)));
    }
}
