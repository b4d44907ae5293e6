/*
 * Small text and view helpers: formatNumber rewrites digits into the digit set of the current
 * configuration's locale, getCurrency reads the currency resource, and setChildText finds a child
 * by id and sets its text.
 */
package app;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rahpou.taziehtv.R;

import java.text.DecimalFormatSymbols;

public class IntentHelper {

    // Digits in the locale's digits.
    public static String formatNumber(Context context, String text) {
        char zero = DecimalFormatSymbols.getInstance(context.getResources().getConfiguration().locale).getZeroDigit();
        StringBuilder b = new StringBuilder(text);
        // Character.digit takes the digit's value, so any Unicode decimal digit, not only ASCII,
        // maps to zero plus that value; 7 becomes the seventh character after the locale's zero.
        for (int i = 0; i < b.length(); i++)
            if (Character.isDigit(b.charAt(i))) b.setCharAt(i, (char) (zero + Character.digit(b.charAt(i), 10)));
        return b.toString();
    }

    public static String getCurrency(Context context) {
        return context.getString(R.string.currency);
    }

    public static void setChildText(View parent, int id, String text) {
        setText(parent.findViewById(id), text);
    }

    public static void setText(TextView view, String text) {
        view.setText(text);
    }
}
