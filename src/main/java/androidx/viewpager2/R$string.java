/*
 * Static-only holder of one string resource ID, matching the value used elsewhere.
 */
package androidx.viewpager2;

public final class R$string {
    private R$string() {
    }

    public static final int status_bar_notification_info_overflow = 2131755574;
}
