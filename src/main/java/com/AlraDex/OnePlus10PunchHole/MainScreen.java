/*
 * Shows the home layout, starts ad SDK initialisation with AdsInitListener, and opens the gallery
 * from its button through the shared ActivityTransition.
 */
package com.AlraDex.OnePlus10PunchHole;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdk;

import app.wallpaper.ui.ActivityTransition;
import app.wallpaper.ui.AdsInitListener;

/**
 * Home screen: initialises the ads, which AdsInitListener loads, and opens the gallery. It stays
 * open under the gallery, and the first interstitial's listener starts the viewer from it.
 */
public class MainScreen extends AppCompatActivity {
	/**
	 * Static so the viewer's click handlers can reach them; each stays null until it is loaded,
	 * which is why WallpaperLockListener checks for null.
	 */
	public static MaxInterstitialAd interstitialAd1, interstitialAd2, interstitialAd3;
	public MaxNativeAdLoader nativeAdLoader;
	public MaxAd nativeAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_screen);
		AppLovinSdk.initializeSdk(this, new AdsInitListener(this));

		findViewById(R.id.btnWallpapers).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Every field of the singleton must be set before StartActivityTask runs, because
				// the task reads them; the stay exit animation fits MainScreen staying open
				// underneath.
				ActivityTransition transition = ActivityTransition.getInstance();
				transition.activity = MainScreen.this;
				transition.intent = new Intent(MainScreen.this, MainActivity.class);
				transition.enterAnim = R.anim.slide_in_right;
				transition.exitAnim = R.anim.stay;
				transition.new StartActivityTask().start();
			}
		});
	}
}
