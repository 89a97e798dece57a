// Stand-in for the Google Maps API's GoogleMap: no tiles and no drawing; its view shows, as plain
// text, each marker's title and position and the camera's target.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    final TextView view;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    CameraUpdate camera;

    GoogleMap(TextView view) {
        this.view = view;
    }

    /**
     * Returns nothing in this stub, unlike the Maps API, whose addMarker returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        show();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        show();
    }

    void show() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append(marker.getTitle()).append(' ').append(marker.getPosition()).append('\n');
        }
        if (camera != null) {
            text.append("camera ").append(camera.target);
        }
        view.setText(text);
    }
}
