/*
 * Full-screen wallpaper viewer. It opens at the "Position" extra and pages through
 * WallpaperImages' id list in a ViewPager. Four floating buttons share onClick. Open-with and
 * share both write the drawable to a file in app storage, then launch a chooser through a
 * FileProvider URI. Set-as-wallpaper shows a WallpaperDialog wired to three listeners. Download
 * saves the image to MediaStore once storage permission is granted, or requests the permission,
 * and onRequestPermissionsResult saves on a grant. Back returns to MainActivity with a fade.
 */
package com.AlraDex.OnePlus10PunchHole;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.safedk.android.utils.Logger;

import app.wallpaper.ui.ActivityTransition;
import app.wallpaper.ui.PageChangeListener;
import app.wallpaper.ui.WallpaperBothListener;
import app.wallpaper.ui.WallpaperHomeListener;
import app.wallpaper.ui.WallpaperImages;
import app.wallpaper.ui.WallpaperLockListener;
import app.wallpaper.ui.WallpaperPagerAdapter;
import app.dialog.options.view.WallpaperDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Objects;

public class FullScreenView extends AppCompatActivity implements View.OnClickListener{
	/**
	 * Read from the launching intent in onCreate; the share, open-with and download actions all
	 * use it to pick the image id.
	 */
	public int position;
	/**
	 * Suffix for saved image titles, so successive downloads in this activity get distinct names;
	 * it restarts at 0 with each new activity instance.
	 */
	public int imageCount = 0;
	public final String tag = FullScreenView.class.getSimpleName();
	/**
	 * Downloads since the last interstitial was shown; it resets only when an ad is actually
	 * shown.
	 */
	public int clickCount = 0;
	/**
	 * Decodes the drawable resId and writes it at quality 100 into a new file in the files
	 * directory. Builds an intent on that file's content URI and starts a chooser from the
	 * application context, which requires AppController to be created. actionType is matched
	 * case-insensitively. Any value other than the two handled ones leaves the intent with no
	 * action, type or data, and the chooser title empty.
	 */
	public static void shareImage(String actionType, String fileProvider, int resId)
	{
		// Share image
		Context context = AppController.getInstance().getApplicationContext();
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), resId);
		File dir = context.getFilesDir();
		String chooserHeader = "";
		// The current time in milliseconds becomes the file name, so each call writes a new file
		// instead of overwriting.
		String timeInMillis = "" + Calendar.getInstance().getTimeInMillis();
		System.out.println("CurrentTimeInMills: " + timeInMillis);
		File file = new File(dir, timeInMillis + ".png");
		try(OutputStream stream = new FileOutputStream(file)){
			icon.compress(Bitmap.CompressFormat.JPEG , 100, stream);
			stream.flush();
		}
		catch (Exception e){
			// On a write failure the error is logged and nothing is launched.
			Log.e(context.getClass().getSimpleName(), "Error writing bitmap", e);
			return;
		}

		// getUriForFile throws IllegalArgumentException unless fileProvider matches a declared
		// provider authority whose paths cover the files directory.
		Uri imageUri = FileProvider.getUriForFile(context, fileProvider, file);
		Intent shareIntent = new Intent();
		if(actionType.equalsIgnoreCase("ACTION_ATTACH_DATA"))
		{
			shareIntent.setAction(Intent.ACTION_ATTACH_DATA);
			shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
			shareIntent.setDataAndType(imageUri, "image/*");
			shareIntent.putExtra("mimeType", "image/*");
			chooserHeader = "Use picture as...";
		}
		else if(actionType.equalsIgnoreCase("ACTION_SEND"))
		{
			shareIntent.setType("image/*");
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			chooserHeader = "Share via...";
		}
		// Provide read access
		shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// The chooser is wrapped in a new intent and given FLAG_ACTIVITY_NEW_TASK, because it is
		// started from a non-activity context.
		Intent chooser = Intent.createChooser(shareIntent, chooserHeader);
		Intent activityIntent = new Intent(chooser);
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivityViaContext(context, activityIntent);
	}


	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id; onCreate registers this activity as the listener
		// for all four buttons.
		switch (view.getId()){

			case android.R.id.home:
				onBackPressed();
				break;

			// ** Image Options
			// Open the image with another app
			case R.id.fbSetImaageOption:
			{
				int imageId = WallpaperImages.getImageIds().get(position);
				// The package name string doubles as the FileProvider authority passed to
				// shareImage.
				shareImage("ACTION_ATTACH_DATA", "com.AlraDex.OnePlus10PunchHole", imageId);
			}

			break;

			// Share Image
			case R.id.fbShareImage:
			{
				int imageId = WallpaperImages.getImageIds().get(position);
				shareImage("ACTION_SEND", "com.AlraDex.OnePlus10PunchHole", imageId);
			}
			break;

			// Set as Wallpaper
			case R.id.fbSetAsWallpaper:
			{
				// Each dialog row is made visible and labelled before its listener is attached, so
				// all three choices appear.
				WallpaperDialog setWallpaperDialog = new WallpaperDialog(this);
				setWallpaperDialog.title.setVisibility(View.VISIBLE);
				setWallpaperDialog.title.setText("Set Wallpaper As");
				setWallpaperDialog.both.setVisibility(View.VISIBLE);
				setWallpaperDialog.both.setText("Both Home and Lock Screen");
				setWallpaperDialog.home.setVisibility(View.VISIBLE);
				setWallpaperDialog.home.setText("Home Screen Only");
				setWallpaperDialog.lock.setVisibility(View.VISIBLE);
				setWallpaperDialog.lock.setText("Lock Screen Only");

				setWallpaperDialog.setCancelable(true);

				// Each listener receives this activity, the dialog and the authority string.
				WallpaperBothListener bothListener = new WallpaperBothListener(FullScreenView.this, setWallpaperDialog,"com.AlraDex.OnePlus10PunchHole");
				setWallpaperDialog.both.setVisibility(View.VISIBLE);
				setWallpaperDialog.both.setOnClickListener(bothListener);

				WallpaperHomeListener homeListener = new WallpaperHomeListener(FullScreenView.this, setWallpaperDialog,"com.AlraDex.OnePlus10PunchHole");
				setWallpaperDialog.home.setVisibility(View.VISIBLE);
				setWallpaperDialog.home.setOnClickListener(homeListener);

				WallpaperLockListener lockListener = new WallpaperLockListener(FullScreenView.this, setWallpaperDialog,"com.AlraDex.OnePlus10PunchHole");
				setWallpaperDialog.lock.setVisibility(View.VISIBLE);
				setWallpaperDialog.lock.setOnClickListener(lockListener);

				setWallpaperDialog.show();
			}
			break;

			// Download Image
			case R.id.fbdownloadwallpaper:
			{
				// Checking runtime permission before downloading the image

				if (ContextCompat.checkSelfPermission(FullScreenView.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					// Decodes the current image and inserts it into MediaStore titled with
					// imageCount, e.g. "OnePlus10PunchHole0" on the first download and
					// "OnePlus10PunchHole1" on the next.
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), WallpaperImages.getImageIds().get(position));
					MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "OnePlus10PunchHole" + imageCount, "ExampleStudio");
					imageCount++;
					clickCount++;
					// Downloads 1 and 2 show a toast; from the third on, no toast appears. Instead
					// the interstitial is tried, and clickCount resets to 0 only if the ad exists
					// and is ready, so each later download retries until one shows.
					if(clickCount >= 3){
						if (MainScreen.interstitialAd3 != null) {
							if(MainScreen.interstitialAd3.isReady()){
								MainScreen.interstitialAd3.showAd();
								clickCount = 0;
							}
						}
					}
					else
					{
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.toast4,
								findViewById(R.id.custom_toast_container4));

						TextView text = layout.findViewById(R.id.text);
						text.setText(R.string.download);

						Toast toast = new Toast(getApplicationContext());
						toast.setGravity(Gravity.CENTER_VERTICAL,
								0 ,0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.setView(layout);
						toast.show();
					}
				}
				else {
					// Permission not granted: on API 23 and later the activity re-checks and
					// requests it with request code 1, and onRequestPermissionsResult does the
					// save. Below API 23 permissions are granted at install, so the code only
					// logs.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
								== PackageManager.PERMISSION_GRANTED) {
							Log.v(tag,"Permission is granted");
						} else {

							Log.v(tag,"Permission is revoked");
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
						}
					} else {
						Log.v(tag,"Permission is granted");
					}
				}
			}

			default:
				break;
		}

	}

	@SuppressLint("SetTextI18n")
	public final void showAppliedToast(){
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast,
				findViewById(R.id.custom_toast_container));

		TextView text = layout.findViewById(R.id.text);
		text.setText("Wallpaper is Applied Successfully");

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_view);
		// FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the image
		// can draw under the system bars.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		Intent intent = getIntent();
		// requireNonNull throws if the activity was started with no extras at all; a missing
		// "Position" key falls back to 0, the first image.
		position = Objects.requireNonNull(intent.getExtras()).getInt("Position",0);

		// used for image options
		FloatingActionButton imageOption = findViewById(R.id.fbSetImaageOption);
		FloatingActionButton shareImage = findViewById(R.id.fbShareImage);
		FloatingActionButton setWallpaper = findViewById(R.id.fbSetAsWallpaper);
		FloatingActionButton downloadWallpaper = findViewById(R.id.fbdownloadwallpaper);

		imageOption.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		setWallpaper.setOnClickListener(this);
		downloadWallpaper.setOnClickListener(this);

		ViewPager viewPager = findViewById(R.id.view_pager);
		WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(FullScreenView.this, WallpaperImages.getImageIds());
		viewPager.setAdapter(adapter);
		// Set after the adapter so the requested page exists when the pager jumps to it.
		viewPager.setCurrentItem(position);
		viewPager.addOnPageChangeListener(new PageChangeListener(FullScreenView.this));

	}



	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// requestCode is not checked. An empty grantResults, as when the request is cancelled,
		// takes the denied branch. On a grant, the current image is saved titled with the app name
		// rather than imageCount, and clickCount is not changed.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Log.v(tag, "Permission: " + permissions[0] + "was " + grantResults[0]);
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), WallpaperImages.getImageIds().get(position));
			MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getString(R.string.app_name), "ExampleStudio");

			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toast2,
					findViewById(R.id.custom_toast_container2));
			TextView text = layout.findViewById(R.id.text);
			text.setText(R.string.PermissionGranted);
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL,
					0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();

		} else {
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toast3,
					findViewById(R.id.custom_toast_container3));

			TextView text = layout.findViewById(R.id.text);
			text.setText(R.string.PermissionNotGranted);

			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL,
					0 ,0 );
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		}
	}

	/**
	 * Logs and then starts the intent from the given activity; a null intent is ignored.
	 */
	public static void startActivityViaActivity(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

	/**
	 * Same as startActivityViaActivity but starts from a Context, so callers using the application
	 * context must add FLAG_ACTIVITY_NEW_TASK themselves.
	 */
	public static void startActivityViaContext(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {

		// Go back to the gallery with a fade transition
		ActivityTransition transition = ActivityTransition.getInstance();
		// Fills the shared ActivityTransition singleton's fields, then reads them back to launch
		// MainActivity.
		transition.activity = FullScreenView.this;
		transition.intent = new Intent(transition.activity, MainActivity.class);
		transition.enterAnim = R.anim.fade_in;
		transition.exitAnim = R.anim.stay;
		startActivityViaActivity(transition.activity, transition.intent);
		// overridePendingTransition must follow startActivity directly to apply fade_in and stay
		// to this launch.
		transition.activity.overridePendingTransition(transition.enterAnim, transition.exitAnim);

		// Finishing keeps the viewer off the back stack, so back from MainActivity does not return
		// here.
		finish();
	}
}
