/*
 * Fills a SpecialityChooseView with three specialities, ids 1 to 3, and taps its tags to check the
 * comma-joined ids it reports. Single choice replaces the selection, and preselection keeps only
 * the first id. Multi choice reports ids in list order rather than tap order, removes an id on a
 * second tap and ignores taps past the count limit. With showAll an extra 全部 tag comes first and
 * clears the choice.
 */
package com.drarelor.android.kit.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.drarelor.android.kit.domain.ProposerSpecialtInfo;
import com.drarelor.android.testing.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ids the audio and consultant filters send come from these choice rules. */
@RunWith(RobolectricTestRunner.class)
public class SpecialityChooseViewTest {
    private SpecialityChooseView view;

    @Before
    public void setUp() {
        view = new SpecialityChooseView(RuntimeEnvironment.application);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view); // shown, so its tags can be tapped
    }

    /**
     * Items get ids "1" to "3" and names s1 to s3; with showAll the child indices shift by one for
     * the 全部 tag.
     */
    private void fill(boolean showAll) {
        List<ProposerSpecialtInfo> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ProposerSpecialtInfo info = new ProposerSpecialtInfo();
            info.specialtId = "" + i;
            info.specialtName = "s" + i;
            items.add(info);
        }
        view.setInitChooseData(items);
        view.setShowAll(showAll);
    }

    /**
     * Taps the child tag at index; children follow the data order, with the 全部 tag first when
     * shown.
     */
    private void tap(int index) {
        Tap.on(view.getChildAt(index));
    }

    @Test
    public void singleChoiceReplacesAndPreselectsOne() {
        view.setChooseCount(1);
        fill(false);
        tap(0);
        // Tapping 0 and then 2 leaves only id 3 selected.
        tap(2);
        assertEquals("3", view.getSpecialityId());
        // Preselecting "2,3" with a count of 1 keeps only 2.
        view.setSelectSpeciality("2,3");
        assertEquals("2", view.getSpecialityId());
    }

    @Test
    public void multiChoiceKeepsOrderAndLimit() {
        view.setMultiChoose(true);
        // A count of 0 places no limit: two tags can be chosen below.
        view.setChooseCount(0);
        fill(false);
        tap(2);
        tap(0);
        assertEquals("1,3", view.getSpecialityId());
        tap(0);
        assertEquals("3", view.getSpecialityId());
        // With the limit at 2 and id 3 selected, tapping 1 adds it and tapping 2 is ignored,
        // leaving "1,3".
        view.setChooseCount(2);
        tap(0);
        tap(1);
        assertEquals("1,3", view.getSpecialityId());
    }

    @Test
    public void allTagClearsChoice() {
        view.setMultiChoice(false);
        fill(true);
        assertEquals("全部", ((TextView) view.getChildAt(0)).getText().toString());
        // With 全部 at index 0, child 2 is id 2.
        tap(2);
        assertEquals("2", view.getSpecialityId());
        // Tapping 全部 clears the ids to an empty string and marks that tag selected.
        tap(0);
        assertEquals("", view.getSpecialityId());
        assertEquals(true, view.getChildAt(0).isSelected());
    }
}
