/*
 * Exposes one string resource ID as a constant; the private constructor blocks instantiation.
 */
package androidx.fragment;

public final class R$string {
    private R$string() {}
    public static final int status_bar_notification_info_overflow = 2131755574;
}
