package app.wallpaper.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.AlraDex.OnePlus10PunchHole.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pager adapter showing one full-screen image per drawable resource id in imageIds.
 */
public class WallpaperPagerAdapter extends PagerAdapter {

    // Declare Variables
    public final Context context;
    public final ArrayList<Integer> imageIds;

    public WallpaperPagerAdapter(Context context, final ArrayList<Integer> list) {
        this.imageIds = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its own root view, as returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Declare Variables
        View itemView;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.activity_full_screen_adapter, container, false);

        // Locate the ImageView in the item layout
        ImageView imageView = itemView.findViewById(R.id.ivPhotoGallery);
        // Capture position and set to the ImageView
        Glide.with(context).load(imageIds.get(position)).into(imageView);
        // Calculate InSampleSize
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no bitmap.
        options.inJustDecodeBounds = true;
        Resources r = context.getResources();
        BitmapFactory.decodeResource(r, imageIds.get(position), options);
        int h = options.outHeight, w = options.outWidth;
        // Example: a 3000x2000 source gives halves 1500x1000. Step 1 passes, so the size doubles
        // to 2, then 500 > 500 fails, so it decodes at 1500x1000.
        int reqHeight = 500, reqWidth = 500;
        int inSampleSize = 1;
        // Images within 500 px in both dimensions keep inSampleSize 1.
        if (h > reqHeight || w > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = h / 2;
            final int halfWidth = w / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        // The second decode uses the power-of-two sample size and returns a real bitmap.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(
                BitmapFactory.decodeResource(r, imageIds.get(position), options));
        // Add the item view to the ViewPager
        container.addView(itemView);
        // The returned view is the key that isViewFromObject compares against.
        return itemView;
    }

    /**
     * The cast requires the item layout's root to be a LinearLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Remove the item view from the ViewPager
        container.removeView((LinearLayout) object);
    }
}
