/*
 * Supplies grid cells for a list of image resource ids. Each id is loaded through Glide into a
 * freshly inflated cell, and the cell is faded in.
 */
package app.wallpaper.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.AlraDex.OnePlus10PunchHole.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class GalleryAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list as is, so the count and each cell follow whatever
     * that list holds.
     */
    public final ArrayList<Integer> imageIds;
    public final Context context;

    public GalleryAdapter(final Context context, final ArrayList<Integer> list) {
        this.imageIds = list;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.imageIds.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.imageIds.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new cell is inflated on every call. Each time a cell
        // scrolls back into view, its image reloads and its fade plays again.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_gallery_adapter, parent, false);
        ImageView image = convertView.findViewById(R.id.img);
        Glide.with(this.context).load(this.imageIds.get(position)).into(image);
        Animation fadeIn = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
        convertView.startAnimation(fadeIn);
        return convertView;
    }
}
