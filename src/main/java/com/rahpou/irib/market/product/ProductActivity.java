/*
 * Declares no members; any behavior comes from BetterActivity.
 */
package com.rahpou.irib.market.product;

import ir.yrajabi.BetterActivity;

public class ProductActivity extends BetterActivity {
}
