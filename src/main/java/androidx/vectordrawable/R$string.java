/*
 * Exposes one string resource ID as a constant; the class cannot be instantiated.
 */
package androidx.vectordrawable;

public final class R$string {
    private R$string() {
    }

    public static final int status_bar_notification_info_overflow = 2131755574;
}
