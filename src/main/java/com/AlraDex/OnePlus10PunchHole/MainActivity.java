/*
 * Gallery home screen. A GridView over WallpaperImages' ids hands item clicks to
 * GalleryItemClickListener. Four floating buttons go through onClick to share the store link, rate
 * the app, or open two web pages. A MAX native ad is loaded into a view built from a layout
 * binder. Every launch in onClick uses startActivityViaContext with the application context, which
 * is why each intent carries FLAG_ACTIVITY_NEW_TASK. onDestroy releases the held ad and the
 * loader.
 */
package com.AlraDex.OnePlus10PunchHole;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.github.clans.fab.FloatingActionButton;
import com.safedk.android.utils.Logger;

import app.wallpaper.ui.ActivityTransition;
import app.wallpaper.ui.GalleryAdapter;
import app.wallpaper.ui.GalleryItemClickListener;
import app.wallpaper.ui.MainNativeAdListener;
import app.wallpaper.ui.WallpaperImages;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{


    public static int selectedPosition;
    public FrameLayout adContainer;
    /**
     * Taken from AppController at construction, which relies on AppController.onCreate having
     * already set its instance.
     */
    public final Context appContext = AppController.getInstance().getApplicationContext();
    /**
     * If set, it is destroyed through the loader in onDestroy.
     */
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeAdLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GridView gallery = findViewById(R.id.gvMain);
        gallery.setAdapter(new GalleryAdapter(MainActivity.this, WallpaperImages.getImageIds()));
        gallery.setOnItemClickListener(new GalleryItemClickListener(MainActivity.this));

        FloatingActionButton shareApp = findViewById(R.id.fbShareApp);
        FloatingActionButton rateus = findViewById(R.id.fbrateus);
        FloatingActionButton moreapps = findViewById(R.id.fbmoreapps);
        FloatingActionButton Note10 = findViewById(R.id.fbNote10);

        shareApp.setOnClickListener(MainActivity.this);
        rateus.setOnClickListener(MainActivity.this);
        moreapps.setOnClickListener(MainActivity.this);
        Note10.setOnClickListener(MainActivity.this);


        adContainer = findViewById(R.id.native_banner_ad_container);



        // Maps the ids in native_ad_layout_1 to the ad's title, body, advertiser, icon, options
        // and call-to-action slots.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_ad_layout_1)
                .setTitleTextViewId( R.id.title )
                .setBodyTextViewId( R.id.body )
                .setAdvertiserTextViewId( R.id.advertiser )
                .setIconImageViewId( R.id.icon_image_view )
                .setOptionsContentViewGroupId( R.id.ad_choices_container )
                .setCallToActionButtonId( R.id.native_ad_call_to_action )
                .build();
        MaxNativeAdView  nativeAdView = new MaxNativeAdView( binder, this );
        // The ad unit id comes from the NativeBanner string resource.
        nativeAdLoader = new MaxNativeAdLoader( getString(R.string.NativeBanner), this );
        // The listener is set before loadAd so no load callback is missed.
        nativeAdLoader.setNativeAdListener( new MainNativeAdListener(this) );
        nativeAdLoader.loadAd(nativeAdView);


    }

    public static void startActivityViaContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // ActivityTransition plays the back transition for this activity before finish closes it.
        ActivityTransition.getInstance().finishWithBackTransition(MainActivity.this);
        finish();
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.fbShareApp:
            {   // Share this application with others
                String appPackageName = appContext.getPackageName();

                // Creating new Intent
                Intent share = new Intent(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Required when starting from the application context
                share.setType("text/plain");
                // Subject and text both carry the same store link built from the package name.
                share.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);

                // Providing window for the user to choose what to use to share
                Intent activityIntent = new Intent(Intent.createChooser(share, "Share via..."));
                // Needed when starting from the application context rather than an activity
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityViaContext(appContext, activityIntent);
                break;
            }

            case R.id.fbrateus:
            {   // Rate this application
                // The market scheme needs a store app; when no app handles it, startActivity
                // throws ActivityNotFoundException and the catch opens the web page instead.
                try {
                    Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appContext.getPackageName()));
                    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityViaContext(appContext, market);
                }
                catch(ActivityNotFoundException exception) {
                    // Fall back to the store's web page
                    Intent appStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName()));
                    appStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityViaContext(appContext, appStore);
                }
                break;
            }

            case R.id.fbNote10:
            {   // Open the developer site
                Uri uri = Uri.parse("https://developer.example/home");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityViaContext(appContext, intent);

                } catch (ActivityNotFoundException e) {
                    // A toast reports the failure when no app can open the link.
                    Toast.makeText(appContext, "Couldn't launch the market", Toast.LENGTH_LONG).show();
                }
                break;
            }

            case R.id.fbmoreapps:
            {   // Open the developer's other apps
                Uri uri = Uri.parse("https://developer.example/more-apps");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityViaContext(appContext, intent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(appContext, "Couldn't launch the market", Toast.LENGTH_LONG).show();
                }
                break;
            }

            default:

                break;
        }


    }

    @Override
    public void onDestroy()
    {
        // A held ad is destroyed first; the loader itself, created in onCreate, is destroyed
        // unconditionally before super.onDestroy.
        if ( nativeAd != null )
        {
            nativeAdLoader.destroy( nativeAd );
        }
        nativeAdLoader.destroy();
        super.onDestroy();
    }


}
