/*
 * Checks the home feed card. A subject row is inserted that reuses seed subject 1's picture URL
 * and a creation time of now, which makes it the newest. The app is then started from
 * SplashActivity into MainActivity, and the test waits until the card's title shows the inserted
 * name. The picture view is then rendered into a bitmap, and its centre pixel is compared with a
 * pixel of the seed picture file. NATIVE graphics mode is what makes both the decoding and the
 * drawing produce real pixels.
 */
package com.drarelor.android.part.pagelevle1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.SplashActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.Store;
import com.drarelor.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The home feed: its card shows the newest tucao, its title over its picture. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewHomePageTucaoTest {

    @Test
    public void theCardShowsTheNewestTucaoWithItsPicture() throws Exception {
        // The row goes in before the splash screen is built, so the first feed request already
        // returns it.
        Store db = StubServer.get().store;
        // the newest tucao, with the first seed tucao's picture where the server says it is
        db.insert("subjects", StubServer.obj("name", "今天也想早点下班", "content", "",
                "imgUrl", db.find("subjects", "id", "1").get("imgUrl").getAsString(), "mediaUrl", "", "type", 1,
                "status", 1, "commentCount", 0, "userId", 1002, "userName", "王老师", "createTime", System.currentTimeMillis()));
        Wait.forStartUp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Wait.until(() -> main.findViewById(R.id.tv_tucao_title) != null
                && "今天也想早点下班".equals(((TextView) main.findViewById(R.id.tv_tucao_title)).getText().toString()));

        View picture = main.findViewById(R.id.iv_bg);
        // One sample of the source image is the reference colour the drawn card is matched
        // against.
        int seed = BitmapFactory.decodeFile("stubs/server/files/subject1.jpg").getPixel(160, 90);
        // The bitmap is sized to the picture view's laid-out width and height so the view draws at
        // its real scale.
        Bitmap shown = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Wait.until(() -> { // drawn again as its fade-in runs, until the picture's colour shows (as decoded and scaled)
            // Erasing to fully transparent drops the previous attempt, so only this pass's pixels
            // are judged.
            shown.eraseColor(0);
            picture.draw(new Canvas(shown));
            int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            // Full opacity rules out a frame still fading in; the channel differences must sum
            // below 12, so (200,100,50) against (205,98,52) gives 5+2+2=9 and passes, allowing for
            // scaling.
            return Color.alpha(c) == 255 && Math.abs(Color.red(c) - Color.red(seed)) + Math.abs(Color.green(c) - Color.green(seed))
                    + Math.abs(Color.blue(c) - Color.blue(seed)) < 12;
        });
    }
}
