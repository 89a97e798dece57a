// Stand-in for the Google Maps API's SupportMapFragment: its view is a GoogleMap stand-in's text,
// and getMapAsync, called once that view exists, hands the map over at once.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

    GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        map = new GoogleMap(view);
        return (view);
    }

    /**
     * Before onCreateView this passes null, where the Maps API waits until the map is ready.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
