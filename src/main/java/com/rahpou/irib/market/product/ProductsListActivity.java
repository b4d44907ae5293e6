/*
 * Hosts a ProductListFragment in the content view, built from the intent's productsParams,
 * productsSortable and productsUseCache extras, with both flags false when absent.
 */
package com.rahpou.irib.market.product;

import android.content.Intent;
import android.os.Bundle;

import com.rahpou.irib.market.models.ListParams;

import app.market.lists.ProductListFragment;

import ir.yrajabi.BetterActivity;

public class ProductsListActivity extends BetterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // Skipped when state is restored, when the fragment manager brings back its own fragments,
        // so a second list is not added.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProductListFragment(
                    (ListParams) i.getSerializableExtra("productsParams"), i.getBooleanExtra("productsSortable", false),
                    i.getBooleanExtra("productsUseCache", false))).commit();
    }
}
