// Stand-in for the Baidu Map SDK, search module (com.baidu.mapapi.search).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Geocoding is a lookup on the map server, which isn't reachable here. Each query is answered
 * on the main thread from the app's area data (the asset ci_zone_address.sql, with coordinates):
 * an address lands on the place with the longest name that it holds (else on one fixed point,
 * Beijing, Tian'anmen), and a point is named by the nearest place with its parents.
 */
public class GeoCoder {
    private static final LatLng FIXED_POINT = new LatLng(39.915119, 116.403963);

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (mDestroyed || option == null || option.mAddress == null) {
            return false;
        }
        String[] found = null;
        // The option's city plays no part in this match, whereas the SDK's geocoder takes it into
        // account.
        for (String[] row : areas()) {
            if (option.mAddress.contains(row[1]) && (found == null || row[1].length() >= found[1].length())) {
                found = row;
            }
        }
        // An address that matches no place still comes back with NO_ERROR at the fixed point. The
        // SDK reports an error code such as RESULT_NOT_FOUND for an address it cannot place.
        final GeoCodeResult result = new GeoCodeResult(found == null ? FIXED_POINT
                : new LatLng(Double.parseDouble(found[3]), Double.parseDouble(found[4])), option.mAddress);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed || option == null || option.mLocation == null) {
            return false;
        }
        LatLng point = option.mLocation;
        List<String[]> areas = areas();
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] row : areas) {
            double dLat = Double.parseDouble(row[3]) - point.latitude;
            double dLng = Double.parseDouble(row[4]) - point.longitude;
            if (dLat * dLat + dLng * dLng <= best) {
                best = dLat * dLat + dLng * dLng;
                nearest = row;
            }
        }
        String address = "";
        for (String[] row = nearest; row != null; ) {
            address = address.startsWith(row[1]) ? address : row[1] + address;
            String father = row[2];
            row = null;
            for (String[] up : areas) {
                if (up[0].equals(father)) {
                    row = up;
                }
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, address);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Not of the SDK: the rows {id, name, father_id, lat, lng} of the app's area data, for the stand-ins. */
    public static List<String[]> areas() {
        List<String[]> rows = new ArrayList<>();
        Pattern values = Pattern.compile("VALUES \\('(\\d+)', '([^']*)', '(\\d+)', ([\\d.]+), ([\\d.]+)\\)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                android.app.ActivityThread.currentApplication().getAssets().open("ci_zone_address.sql"), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                Matcher m = values.matcher(line);
                if (m.find()) {
                    rows.add(new String[]{m.group(1), m.group(2), m.group(3), m.group(4), m.group(5)});
                }
            }
        } catch (Exception e) {
            // no area data: no places
        }
        return rows;
    }
}
