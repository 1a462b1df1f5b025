/*
 * Drives the consultant filter screen the way the consultant list opens it, then checks the result
 * the filter finishes with. open lets Navigator.openConsultantFilter start the filter from a plain
 * host activity and builds the filter from the intent it started. result requires the filter to be
 * finishing with ConsultantChoseActivity.RESULT_SELECTED and returns its result intent. One test
 * picks a sex, then a province from the location popup's wheel, and confirms. The other leaves
 * with the back key and gets back the choices it passed in, with sex 2 shown and returned as all.
 */
package com.drarelor.android.part.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.part.Location.WheelView;
import com.drarelor.android.part.consultation.activity.ConsultantChoseActivity;
import com.drarelor.android.part.consultation.activity.ConsultantFilterActivity;
import com.drarelor.android.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The consultant filter: what it starts from and what it hands back to the consultant list. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantFilterRulesTest {

    /** The filter as the consultant list opens it (Navigator.openConsultantFilter). */
    private ConsultantFilterActivity open(int sex, int city, String skills) {
        // Any started activity will do as the opener here, because only the intent Navigator
        // builds is used afterwards.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openConsultantFilter(list, sex, city, skills);
        // The intent is taken from the shadow instead of being launched, so the filter receives
        // exactly the extras Navigator put in.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ConsultantFilterActivity.class, intent).setup().get();
    }

    private static Intent result(Activity filter) {
        // Both ways out, confirming or pressing back, must finish the filter with RESULT_SELECTED,
        // so the list always gets an answer.
        assertTrue(filter.isFinishing());
        assertEquals(ConsultantChoseActivity.RESULT_SELECTED, shadowOf(filter).getResultCode());
        return shadowOf(filter).getResultIntent();
    }

    @Test
    public void sexAndProvinceChosenAreHandedBack() {
        ConsultantFilterActivity filter = open(-1, -1, "-1");
        Tap.on(filter.findViewById(R.id.screen_rb_sex_woman));
        Tap.on(filter.findViewById(R.id.rl_screen_location));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        WheelView provinces = (WheelView) content.findViewById(R.id.id_province);
        provinces.setCurrentItem(3); // 0 is "全部", then the provinces of province.json
        Tap.on(content.findViewById(R.id.tv_location_confirm));
        // The confirmed province's name is shown on the filter at once, before anything is handed
        // back.
        assertEquals("广东省", ((TextView) filter.findViewById(R.id.tv_screen_location)).getText().toString());

        // The title bar's right item confirms the filter and finishes it with the result.
        Tap.on(filter.findViewById(R.id.tv_view_titlebar_right));
        Intent back = result(filter);
        // The -9 defaults make a missing extra fail the check instead of passing as -1. Choosing
        // the woman button returns sexId 1, and the province from the wheel returns cityId 440000.
        assertEquals(1, back.getIntExtra("sexId", -9));
        assertEquals(440000, back.getIntExtra("cityId", -9));
        // The skills string passed in as "-1" comes back unchanged, because this test never
        // touches it.
        assertEquals("-1", back.getStringExtra("skilledAreas"));
    }

    @Test
    public void backKeepsThePassedChoicesAndFoldsSexTwoIntoAll() {
        ConsultantFilterActivity filter = open(2, 110000, "-1");
        assertTrue(((RadioButton) filter.findViewById(R.id.screen_rb_sex_all)).isChecked());
        assertEquals("北京市", ((TextView) filter.findViewById(R.id.tv_screen_location)).getText().toString());
        // Back is sent straight to onKeyDown. It still hands back the passed city 110000, while
        // the passed sex 2 comes back as -1, matching the all button that was checked.
        filter.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = result(filter);
        assertEquals(-1, back.getIntExtra("sexId", -9));
        assertEquals(110000, back.getIntExtra("cityId", -9));
    }
}
