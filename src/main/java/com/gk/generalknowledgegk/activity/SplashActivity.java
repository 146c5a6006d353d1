/*
 * Shows the splash layout, then opens HomeActivity after a pause of 1500 ms on a background thread
 * and closes itself.
 */
package com.gk.generalknowledgegk.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gk.generalknowledgegk.R;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        showSplash();
    }

    private void showSplash() {
        Thread timer = new Thread() {
            public void run() {
                try {
                    sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // This sits in finally, so home opens even if the sleep is interrupted.
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                }

            }
        };
        timer.start();
    }
}
