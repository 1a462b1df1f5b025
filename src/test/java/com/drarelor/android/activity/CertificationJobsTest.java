package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.stubs.server.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Certification: an application posted as the form posts it is under review on the result and the chooser screens. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class CertificationJobsTest {

    /** Posts as the app does; the outcome: "" for an empty answer, else the error the callback got. */
    private static String post(String path, Map<String, String> params) throws Exception {
        final String[] outcome = new String[1];
        NetFacade.request(path, "test", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String response) {
                outcome[0] = response;
            }

            @Override
            public void onEmpty() {
                outcome[0] = "";
            }

            @Override
            public void onError(String message) {
                outcome[0] = message;
            }
        });
        Wait.until(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void studentApplicationIsUnderReview() throws Exception {
        StubServer.get().store.insert("users", StubServer.obj("uid", "1613", "account", "13900001613", "password", "pw1613",
                "nickName", "小何", "showRole", 0, "level", 1));
        UserAccountManager.getInstance().login("13900001613", "pw1613", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn() && "1613".equals(UiUtils.getSessionKey()));
        Map<String, String> captcha = new HashMap<String, String>();
        captcha.put("mobile", "13900001613");
        post("/api/captcha/send/v1.json", captcha);

        Map<String, String> form = new HashMap<String, String>();
        form.put("realName", "何小雨");
        form.put("mobile", "13900001613");
        form.put("captcha", "x");
        form.put("identityNo", "110101199003071234");
        form.put("identityUrl", StubServer.get().baseUrl() + "/id1613.jpg");
        form.put("skill", "1");
        form.put("description", "心理学本科在读");
        form.put("school", "北京师范大学");
        form.put("collegesMajor", "心理学院");
        form.put("studentCardUrl", StubServer.get().baseUrl() + "/card1613.jpg");
        assertEquals("验证码错误", post("/api/apply/student/apply/v1.json", form));
        form.put("captcha", StubServer.get().store.captchaFor("13900001613"));
        assertEquals("", post("/api/apply/student/apply/v1.json", form));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserIdentityProposerResultActivity.class);
        intent.putExtra("proposerType", UserIdentityProposerResultActivity.STUDENT_TYPE);
        UserIdentityProposerResultActivity result = Robolectric.buildActivity(UserIdentityProposerResultActivity.class, intent).setup().get();
        final TextView tip = (TextView) result.findViewById(R.id.tv_proposer_result);
        Wait.until(() -> tip.getText().toString().contains("正在审核中"));
        assertEquals("何小雨", ((TextView) result.findViewById(R.id.ipr_name).findViewById(R.id.tv_name)).getText().toString());

        UserChooseProposerIdentityActivity chooser = Robolectric.buildActivity(UserChooseProposerIdentityActivity.class).setup().get();
        final GridView grid = (GridView) chooser.findViewById(R.id.gv_chooseIdentity);
        Wait.until(() -> ((TextView) grid.getAdapter().getView(4, null, grid).findViewById(R.id.tv_propser_state)).getText().toString().equals("审核中"));
        assertTrue(((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_propser_state)).getText().length() == 0);
    }
}
