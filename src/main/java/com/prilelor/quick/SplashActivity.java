/*
 * Shows the QuickSDK splash screen on a white background, then starts this app's QuickSDK.MAIN
 * activity and finishes itself.
 */
package com.prilelor.quick;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent("QuickSDK.MAIN");
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
    }

}
