// Stand-in for PhotoPicker's MultiPickResultView (me.iwf.photopicker.widget), which is not served:
// the chosen pictures as thumbnails with an "add" cell. a(activity, action, photos) sets it up
// (action 1: pictures may be added and removed, else shown only); the add cell asks the system
// picker for images, and the activity hands the result back through a(requestCode, resultCode, data).
package me.iwf.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MultiPickResultView extends LinearLayout {
    public static final int ACTION_SELECT = 1;
    public static final int ACTION_ONLY_SHOW = 2;
    public static final int REQUEST_CODE = 233;
    public static final int MAX_COUNT = 9;

    private Activity activity;
    private int action;
    private ArrayList<String> photos = new ArrayList<>();

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void a(Activity activity, int action, ArrayList<String> photos) {
        this.activity = activity;
        this.action = action;
        this.photos = photos == null ? new ArrayList<String>() : photos;
        show();
    }

    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return;
        // This reads the system picker's answer, content Uris as strings, up to MAX_COUNT; the
        // library reads file paths from its own picker's extra.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount() && photos.size() < MAX_COUNT; i++)
                photos.add(data.getClipData().getItemAt(i).getUri().toString());
        } else if (data.getData() != null && photos.size() < MAX_COUNT) {
            photos.add(data.getData().toString());
        }
        show();
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    private void show() {
        removeAllViews();
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < photos.size(); i++) {
            final String photo = photos.get(i);
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageURI(Uri.parse(photo.startsWith("/") ? "file://" + photo : photo));
            if (action == ACTION_SELECT) {
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photos.remove(photo);
                        show();
                    }
                });
            }
            addView(iv, new LayoutParams(size, size));
        }
        if (action == ACTION_SELECT && photos.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This opens the system content picker for images; the library opens its own
                    // photo grid activity instead.
                    Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                    pick.setType("image/*");
                    pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    activity.startActivityForResult(pick, REQUEST_CODE);
                }
            });
            addView(add, new LayoutParams(size, size));
        }
    }
}
