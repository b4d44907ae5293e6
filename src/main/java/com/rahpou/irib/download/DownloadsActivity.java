/*
 * Empty activity; everything it does comes from BetterActivity.
 */
package com.rahpou.irib.download;

import ir.yrajabi.BetterActivity;

public class DownloadsActivity extends BetterActivity {
}
