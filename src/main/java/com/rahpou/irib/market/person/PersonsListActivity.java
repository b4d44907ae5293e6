/*
 * Adds nothing to BetterActivity; a drawer item starts it.
 */
package com.rahpou.irib.market.person;

import ir.yrajabi.BetterActivity;

public class PersonsListActivity extends BetterActivity {
}
