/*
 * Hosts the search fragment as the activity's whole content.
 */
package com.valviren.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 搜索页：承载 DtkSearchFragment。
 */
public class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, because the fragment manager restores the existing fragment;
        // commitNow adds it synchronously.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, DtkSearchFragment.newInstance("search"))
                    .commitNow();
        }
    }
}
