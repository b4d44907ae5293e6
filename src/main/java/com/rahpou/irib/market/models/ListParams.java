/*
 * Serializable so it can travel as an intent extra; both values are sent as request fields.
 */
package com.rahpou.irib.market.models;

import java.io.Serializable;

public class ListParams implements Serializable {

    public String purchased;
    public String bookmarked;
}
