// Stand-in for the Baidu Map SDK, search module (com.baidu.mapapi.search).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions come from the map server, which isn't reachable here: each request is answered on
 * the main thread from the app's area data (the asset ci_zone_address.sql, with coordinates):
 * the places whose name holds the keyword, each in its parent place.
 */
public class SuggestionSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;
    private boolean mDestroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (mDestroyed || option == null || option.mKeyword == null) {
            return false;
        }
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        List<String[]> areas = GeoCoder.areas();
        // The option's city is ignored here, though the SDK uses it to steer suggestions. District
        // is always left empty.
        for (String[] row : areas) {
            if (!option.mKeyword.isEmpty() && row[1].contains(option.mKeyword)) {
                String parent = "";
                for (String[] up : areas) {
                    if (up[0].equals(row[2])) {
                        parent = up[1];
                    }
                }
                list.add(new SuggestionResult.SuggestionInfo(row[1], parent, "",
                        new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]))));
            }
        }
        final SuggestionResult result = new SuggestionResult(list);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
