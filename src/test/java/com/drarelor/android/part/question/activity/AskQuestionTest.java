/*
 * Drives the ask-question screen under Robolectric through the app's test runner, plus one
 * adapter-level check of how many category rows may be checked. The screen tests log in, open
 * AskQuestionActivity and tap the title-bar send view, then wait on a toast or on the next started
 * activity. The chooseFirstCategory helper opens the chooser activity from the request the
 * category row started, clicks the first grid cell and hands the chooser's result back to the
 * asking screen. The picture test fakes the gallery by delivering a result whose clip data names
 * two cached files, one of which is deleted before sending.
 */
package com.drarelor.android.part.question.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.ProposerSpecialtInfo;
import com.drarelor.android.kit.holder.ProposerViewHolder;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MyExpandableListview;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asking a question: the code's own messages for a missing category and title; a full one is posted. */
@RunWith(AppTestRunner.class)
public class AskQuestionTest {

    @Test
    public void theCategoryLimitCountsTheCheckedRowsOfTheWholeList() {
        // With multiple choice and a cap of two, the first two taps check their rows and the third
        // is refused, which gives true, true, false.
        assertEquals(Arrays.asList(true, true, false), tapEachOfThreeRows(false));
        // The second and third taps end unchecked, so only the row tapped first is reported as
        // checked.
        assertEquals(Arrays.asList(true, false, false), tapEachOfThreeRows(true)); // single choice keeps one
    }

    /** Taps each row of a three-row list whose rows allow two checked, once; tells which rows are then checked. */
    private static List<Boolean> tapEachOfThreeRows(final boolean singleChoice) {
        // A bare Activity is used only as the context the adapter inflates rows with; no app
        // screen is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ProposerSpecialtInfo> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The items are default-constructed, so only the holder's cap and mode decide which
            // taps check a row.
            items.add(new ProposerSpecialtInfo());
        }
        // The anonymous subclass makes every row use a ProposerViewHolder built with a cap of 2
        // and the chosen mode.
        ItemListAdapter adapter = new ItemListAdapter(items, activity) {
            @Override
            protected ItemBinder createHolder() {
                return new ProposerViewHolder(2, singleChoice);
            }
        };
        List<Boolean> checked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each row is inflated fresh with no convertView and no parent, so the third tap can
            // only be refused if the checked count is kept beyond this one row view.
            View row = adapter.getView(i, null, null);
            row.performClick();
            // The checkbox is read right after the click, so each entry records that row's state
            // just after its own tap.
            checked.add(((CheckBox) row.findViewById(R.id.item_consultant_cb)).isChecked());
        }
        return checked;
    }

    @Test
    public void emptyTitleIsRefusedAndAFullQuestionIsPosted() throws Exception {
        // Logs in before the screen is built, so the screen starts with a session.
        ArticlesUi.login();
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        // The right-hand title-bar view acts as the send control and is reused for all three
        // sends.
        View send = ask.findViewById(R.id.tv_view_titlebar_right);
        Tap.on(send);
        // With nothing filled in, the category toast appears first, so the category is checked
        // before the title.
        Wait.forToast("请选择分类");

        chooseFirstCategory(ask);
        // After choosing, the category row shows the name of the first category.
        assertEquals("情绪", ((TextView) ask.findViewById(R.id.tv_choseCategory)).getText().toString());

        Tap.on(send);
        Wait.forToast("标题不能为空");
        // The title refusal must start no activity, so no detail screen opens.
        assertEquals(null, shadowOf(ask).getNextStartedActivity());

        ((EditText) ask.findViewById(R.id.et_title)).setText("孩子不爱说话怎么办");
        ((EditText) ask.findViewById(R.id.et_content)).setText("三岁了，在幼儿园不说话");
        Tap.on(send);
        final Intent[] opened = new Intent[1];
        // The one-slot array lets the lambda store the intent it polls for, because a lambda can
        // only capture effectively final locals.
        Wait.until(() -> (opened[0] = shadowOf(ask).getNextStartedActivity()) != null);
        // The detail screen is built from the very intent the ask screen started, so it shows the
        // question that was just posted.
        final NewQuestionDetailActivity detail = Robolectric.buildActivity(NewQuestionDetailActivity.class, opened[0]).setup().get();
        // Waits until the title row in the detail list shows the posted title.
        Wait.until(() -> "孩子不爱说话怎么办".equals(ArticlesUi.text(((MyExpandableListview) detail.findViewById(R.id.lv_content)).listView, R.id.tv_questiondetail_title)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked pictures are drawn as thumbnails
    public void aPictureThatFailsToUploadBesideOneThatUploadsIsReported() throws Exception {
        ArticlesUi.login();
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        chooseFirstCategory(ask);
        ((EditText) ask.findViewById(R.id.et_title)).setText("孩子不爱说话怎么办");

        // two pictures are picked; the second is deleted before sending, so only the first uploads
        File kept = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ask-kept.jpg");
        // Both files are placed in the app's cache dir, so the picker result can point at them
        // with file URIs.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ask-gone.jpg");
        // Files.copy with no options throws if the target file already exists.
        Files.copy(new File("stubs/server/files/subject1.jpg").toPath(), kept.toPath());
        Files.copy(new File("stubs/server/files/subject2.jpg").toPath(), gone.toPath());
        ViewGroup pictures = (ViewGroup) ask.findViewById(R.id.choosepick);
        // The last child of the picture strip is tapped, which starts the gallery request for
        // result.
        Tap.on(pictures.getChildAt(pictures.getChildCount() - 1));
        // Takes the gallery request so its intent can be matched when the result is delivered.
        ShadowActivity.IntentForResult gallery = shadowOf(ask).getNextStartedActivityForResult();
        // The same start is also queued as a plain started activity; draining it keeps the final
        // null check from seeing the gallery intent.
        shadowOf(ask).getNextStartedActivity();
        Intent chosen = new Intent();
        // A raw-URI ClipData with an empty label holds the kept file, and the deleted file is
        // added as a second item, so the result carries two pictures.
        chosen.setClipData(ClipData.newRawUri("", Uri.fromFile(kept)));
        chosen.getClipData().addItem(new ClipData.Item(Uri.fromFile(gone)));
        // The result is delivered as RESULT_OK against the gallery request's intent.
        shadowOf(ask).receiveResult(gallery.intent, Activity.RESULT_OK, chosen);
        // The file is deleted only after the screen has taken both pictures, so the second one no
        // longer exists when the question is sent.
        gone.delete();

        Tap.on(ask.findViewById(R.id.tv_view_titlebar_right));
        // One failed upload beside a successful one still gives the failure toast.
        Wait.forToast("提交失败,请重试");
        // After the failure no detail screen is opened.
        assertEquals(null, shadowOf(ask).getNextStartedActivity());
    }

    /** Picks the first of the three categories in the chooser that the category row opens. */
    private static void chooseFirstCategory(AskQuestionActivity ask) throws Exception {
        Tap.on(ask.findViewById(R.id.tv_choseCategory));
        // Takes the chooser request the category row started; its intent is used both to build the
        // chooser and to route the result back.
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        // Drains the plain-start copy of the same request, for the same reason as in the picture
        // test.
        shadowOf(ask).getNextStartedActivity();
        QuestionCategoryChoseActivity chooser = Robolectric.buildActivity(QuestionCategoryChoseActivity.class, pick.intent).setup().get();
        final GridView grid = (GridView) chooser.findViewById(R.id.gv_categories);
        // Waits until the chooser's grid has loaded its three categories.
        Wait.until(() -> grid.getAdapter().getCount() == 3);
        // Builds the first cell's view with the grid as parent and clicks it, which sets the
        // chooser's result.
        grid.getAdapter().getView(0, null, grid).performClick();
        // Passes the chooser's result code and intent back to the ask screen as the answer to the
        // pick request, which is how the chosen category arrives there.
        shadowOf(ask).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }
}
