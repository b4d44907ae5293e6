/*
 * Provides one int resource ID constant; the private constructor blocks instantiation.
 */
package androidx.viewpager;

public final class R$string {
    private R$string() {
    }

    public static final int status_bar_notification_info_overflow = 2131755574;
}
