/*
 * Shows the splash layout and schedules the hand-off to MainScreen on the main looper.
 */
package com.AlraDex.OnePlus10PunchHole;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.ui.OpenMainScreenTask;

/**
 * Launcher splash; after a short delay OpenMainScreenTask opens MainScreen and finishes this one.
 */
public class WelcomeScreen extends AppCompatActivity {
	/**
	 * LaunchApp advances the looper by exactly this long, so the test follows any change to it.
	 */
	public static final long SPLASH_DELAY_MILLIS = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_screen);
		new Handler(Looper.getMainLooper()).postDelayed(new OpenMainScreenTask(this), SPLASH_DELAY_MILLIS);
	}
}
