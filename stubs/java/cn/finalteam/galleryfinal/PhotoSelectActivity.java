// Stand-in for GalleryFinal's picture selection screen (cn.finalteam.galleryfinal), which is not
// served: asks the system picker for images and reports them to the pending d_2 callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.b.b_2;

/**
 * Unlike GalleryFinal's own screen, which shows the device's photos in its own grid, this one
 * hands off to the system picker at once and finishes after reporting to d_2's pending callback.
 */
public class PhotoSelectActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, d_2.pendingConfig == null || d_2.pendingConfig.maxSize > 1);
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        d_2.a_2 callback = d_2.pendingCallback;
        d_2.pendingCallback = null;
        if (callback != null) {
            if (resultCode != RESULT_OK || data == null) {
                callback.a(d_2.pendingRequestCode, "未选择图片");
            } else {
                List<b_2> photos = new ArrayList<>();
                int max = d_2.pendingConfig == null ? 9 : d_2.pendingConfig.maxSize;
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount() && photos.size() < max; i++)
                        photos.add(new b_2(data.getClipData().getItemAt(i).getUri().toString()));
                } else if (data.getData() != null) {
                    Uri uri = data.getData();
                    photos.add(new b_2(uri.toString()));
                }
                callback.a(d_2.pendingRequestCode, photos);
            }
        }
        finish();
    }
}
