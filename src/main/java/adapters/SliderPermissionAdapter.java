package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import offscreen.video.background.camera.R;

/**
 * The permission screen's four pages, in the order the screen checks them: camera, microphone,
 * storage and overlay.
 */
public final class SliderPermissionAdapter extends PagerAdapter {
    public final Context context;
    public final int[] images = {R.drawable.permission_camera, R.drawable.permission_microphone,
            R.drawable.permission_storage, R.drawable.permission_overlay};
    public final int[] titles = {R.string.camera_permission_title, R.string.microphone_permission_title,
            R.string.storage_permission_title, R.string.overlay_permission_title};
    public final int[] texts = {R.string.camera_permission_text, R.string.microphone_permission_text,
            R.string.storage_permission_text, R.string.overlay_permission_text};

    public SliderPermissionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.slide_permission_off_screen, container, false);
        ((ImageView) page.findViewById(R.id.slideImage)).setImageResource(images[position]);
        ((TextView) page.findViewById(R.id.slideTitle)).setText(titles[position]);
        ((TextView) page.findViewById(R.id.slideText)).setText(texts[position]);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
