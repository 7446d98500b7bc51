/*
 * Holds one shop entry as plain strings plus a GeoPoint, filled from a JSON object and written
 * back to one with the same keys. fromJson replaces every field and parses "location" into two
 * numbers, and toJson writes them back as "lon,lat"; toString returns that JSON text.
 */
package app.shop;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Shop {

    public String name = "";
    public String picture = "";
    public String phones = "";
    public String category = "";
    public String price = "";
    public String city = "";
    public String address = "";
    /**
     * Final and shared with this Shop: fromJson overwrites lon and lat in place, and the initial
     * coordinates stay only until it runs.
     */
    public final GeoPoint location = new GeoPoint(116.407394, 39.904211);
    public String show = "";
    public String episode = "";
    public String link = "";
    public String cover = "";

    /**
     * Missing keys leave each string field "" instead of null, so callers can test with isEmpty.
     */
    public final void fromJson(JSONObject jsonObject) {
        this.name = jsonObject.optString("name", "");
        this.picture = jsonObject.optString("picture", "");
        this.phones = jsonObject.optString("phones", "");
        this.category = jsonObject.optString("category", "");
        this.price = jsonObject.optString("price", "");
        this.city = jsonObject.optString("city", "");
        this.address = jsonObject.optString("address", "");

        // "lon,lat"; a part that is not a number becomes 0
        List<String> list = StringsKt.split(jsonObject.optString("location", ""), new String[]{","}, false, 0);

        // split returns at least one element even for "", so get(0) is safe; "120.5,30.25" gives
        // lon 120.5 and lat 30.25, and parts after the second are ignored.
        String lonString = list.get(0);
        Intrinsics.checkNotNullParameter(lonString, "<this>");

        Double lonDoubleOrNull;
        try {
            lonDoubleOrNull = StringsKt.toDoubleOrNull(lonString);
        } catch (NumberFormatException ignored) {
            lonDoubleOrNull = null;
        }
        this.location.lon = lonDoubleOrNull == null ? 0 : lonDoubleOrNull;

        // A location without a comma, such as "120.5", has one part, so lat is parsed from "" and
        // becomes 0.
        String latString = list.size() > 1 ? list.get(1) : "";
        Intrinsics.checkNotNullParameter(latString, "<this>");

        Double latDoubleOrNull;
        try {
            latDoubleOrNull = StringsKt.toDoubleOrNull(latString);
        } catch (NumberFormatException ignored) {
            latDoubleOrNull = null;
        }
        this.location.lat = latDoubleOrNull == null ? 0 : latDoubleOrNull;

        this.show = jsonObject.optString("show", "");
        this.episode = jsonObject.optString("episode", "");
        this.link = jsonObject.optString("link", "");
        this.cover = jsonObject.optString("cover", "");
    }

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", this.name);
            jsonObject.put("picture", this.picture);
            jsonObject.put("phones", this.phones);
            jsonObject.put("category", this.category);
            jsonObject.put("price", this.price);
            jsonObject.put("city", this.city);
            jsonObject.put("address", this.address);
            // Doubles are joined with a comma in the same order fromJson reads, so 120.5 and 30.25
            // round-trip as "120.5,30.25".
            jsonObject.put("location", this.location.lon + "," + this.location.lat);
            jsonObject.put("show", this.show);
            jsonObject.put("episode", this.episode);
            jsonObject.put("link", this.link);
            jsonObject.put("cover", this.cover);
        } catch (JSONException e) {
            // put fails only for a null key or a number that is not finite
            throw new IllegalStateException(e);
        }
        return jsonObject;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

}
