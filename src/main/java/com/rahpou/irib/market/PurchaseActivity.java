// Stand-in for the credit purchase: billing is not rebuilt, so it answers unpaid (result canceled,
// nothing bought).
package com.rahpou.irib.market;

import android.os.Bundle;

import ir.yrajabi.BetterActivity;

public class PurchaseActivity extends BetterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
