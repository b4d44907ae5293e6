/*
 * Holds the same string resource ID as the other packages' classes, as a constant.
 */
package androidx.vectordrawable.animated;

public final class R$string {
    private R$string() {
    }

    public static final int status_bar_notification_info_overflow = 2131755574;
}
