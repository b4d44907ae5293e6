/*
 * Empty subclass of BetterActivity, started from the drawer.
 */
package com.rahpou.service.pull.ui;

import ir.yrajabi.BetterActivity;

public class MessagesDbActivity extends BetterActivity {
}
