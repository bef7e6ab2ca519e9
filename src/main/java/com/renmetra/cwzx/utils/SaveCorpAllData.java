/*
 * Replaces everything in the shared "config" preferences with the fields of one JSON object. The
 * store is wiped and committed first. Then twenty string fields are read with optString and
 * written back in one chained edit and commit, so a key absent from the JSON is stored as an empty
 * string rather than kept from before.
 */
package com.renmetra.cwzx.utils;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class SaveCorpAllData {
	public static void saveData(JSONObject jsonObj) {
		SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
		// Clearing removes every key in this store, including ones written elsewhere through
		// SharedPreferencesUitl, and it is committed on its own before any new value is written.
		sharedPreferences.edit().clear().commit();
		// Any exception inside the try is swallowed, so a failure there leaves the store already
		// cleared.
		try {
			String account_id = jsonObj.optString("account_id");
			String account = jsonObj.optString("account");
			String baccount = jsonObj.optString("baccount");
			String bdata = jsonObj.optString("bdata");
			String caddr = jsonObj.optString("caddr");

			String corplongitude = jsonObj.optString("corplongitude");
			String cname = jsonObj.optString("cname");
			String corp = jsonObj.optString("corp");
			String corplatitude = jsonObj.optString("corplatitude");
			String pk_svorg = jsonObj.optString("pk_svorg");
			String isaccorp = jsonObj.optString("isaccorp");
			String tcorp = jsonObj.optString("tcorp");
			String token = jsonObj.optString("token");
			String user_name = jsonObj.optString("user_name");
			String isdemo = jsonObj.optString("isdemo");
			String isys = jsonObj.optString("isys");
			String logopath = jsonObj.optString("logopath");
			String permitpath = jsonObj.optString("permitpath");
			String usergrade = jsonObj.optString("usergrade");
			// The JSON field "photopath" is stored under the key "photourl".
			String photourl = jsonObj.optString("photopath");

			sharedPreferences.edit().putString("account_id", account_id).putString("account", account).putString("baccount", baccount).putString("bdata", bdata).putString("caddr", caddr).putString("isaccorp", isaccorp).putString("cname", cname).putString("corp", corp).putString("corplatitude", corplatitude)
					.putString("tcorp", tcorp).putString("token", token).putString("user_name", user_name).putString("isdemo", isdemo).putString("corplongitude", corplongitude).putString("usergrade", usergrade).putString("pk_svorg", pk_svorg).putString("isys", isys).putString("logopath", logopath)
					.putString("permitpath", permitpath).putString("photourl", photourl).commit();
		} catch (Exception e) {

		}
	}
}
