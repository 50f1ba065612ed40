/*
 * Inflates the wallpaper dialog layout in its constructor and keeps the title and three row views
 * as public final fields; nothing is shown or wired here.
 */
package app.dialog.options.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.AlraDex.OnePlus10PunchHole.R;

/**
 * Dialog with a title and three rows; the caller sets their texts and click listeners.
 */
public class WallpaperDialog extends Dialog {
    public final TextView title, both, home, lock;

    public WallpaperDialog(Activity activity) {
        super(activity);
        // Must come before the lookups below, which find nothing until a layout is set.
        setContentView(R.layout.dialog_wallpaper);
        title = findViewById(R.id.title);
        both = findViewById(R.id.both);
        home = findViewById(R.id.home);
        lock = findViewById(R.id.lock);
    }
}
