/*
 * Inflates the splash layout after BaseActivity's creation steps; it keeps no state and has no
 * logic of its own.
 */
package com.example.exchangeapk;

import android.os.Bundle;

import base.BaseActivity;

public final class SplashActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
