/*
 * Holds a user's profile and credit read from a JSON object; parse turns missing text keys into
 * empty strings and missing numbers into zero.
 */
package account;

import org.json.JSONObject;

public class UserInfo {

    public String name = "", email = "", phone = "";
    public int birthYear;
    int credit;

    public int getCredit() {
        return credit;
    }

    public void parse(JSONObject o) {
        name = o.optString("name");
        email = o.optString("email");
        phone = o.optString("phone");
        birthYear = o.optInt("birthYear");
        credit = o.optInt("credit");
    }
}
