/*
 * String resource ids of five tab titles: info, purchased, reviews, bookmarks and more.
 */
package app;

import com.rahpou.taziehtv.R;

public class TabTitles {

    public static final int[] titles = {R.string.tab_info, R.string.tab_purchased, R.string.tab_reviews,
            R.string.tab_bookmarks, R.string.tab_more};
}
