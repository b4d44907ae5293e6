/*
 * One review read from JSON; missing text keys become empty strings, missing ints zero, and a
 * missing rating NaN, since optDouble defaults to NaN.
 */
package app.market.models;

import org.json.JSONObject;

public class ReviewItem {

    public int productId, points;
    public String productName, pointsText, time, text;
    public float rating;

    public ReviewItem(JSONObject o) {
        productId = o.optInt("productId");
        productName = o.optString("productName");
        rating = (float) o.optDouble("rating");
        points = o.optInt("points");
        pointsText = o.optString("pointsText");
        time = o.optString("time");
        text = o.optString("text");
    }
}
