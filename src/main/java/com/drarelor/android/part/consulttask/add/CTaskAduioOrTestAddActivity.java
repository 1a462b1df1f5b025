/*
 * Task-creation screen for items the caller has already chosen. It reads ids, titles and a type
 * from the Intent, shows the titles in a list at the top of the shared form, and on submit posts
 * them to an endpoint picked by type. isSpecificValid turns the ids into a comma-separated string,
 * which submitTask sends as tableIds or voiceIds. On success it posts TaskAddedEvent on EventBus
 * and closes the screen.
 */
package com.drarelor.android.part.consulttask.add;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.hss01248.dialog.c_2;
import com.drarelor.android.R;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consulttask.detail.TaskAddedEvent;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class CTaskAduioOrTestAddActivity extends BaseTaskEditActivity {

    private static final String LOG_TAG = "CTaskAduioOrTestAddActivity";
    LinearLayout contentView;

    ListView listView;
    TextView typeLabel;

    int[] ids;
    ArrayList<String> titles;
    int type;

    String idsParam; //上传的ids
    String extra;

    @Override
    protected boolean isSpecificValid() {
        // Appends each id with a trailing comma and then cuts off the last character. Example: ids
        // {4, 9} give "4,9," and then "4,9". An empty array gives an empty string, which is
        // reported as bad data.
        boolean valid = false;
        StringBuilder sb = new StringBuilder(100);
        for (int id : ids) {
            sb.append(id).append(",");
        }
        String param = sb.toString();
        if (TextUtils.isEmpty(param)) {
            ToastUtils.showErrorToast("数据有误");
        } else {
            idsParam = param.substring(0, param.length() - 1);
            valid = true;
        }
        return valid;
    }


    @Override
    protected void submitTask(Map<String, String> map) {

        // The voice URL is the default, and only TYPE_TEST switches it. For test and voice types,
        // the name sent is the titles joined by newlines, which replaces the taskName the base
        // class put in. Any other type keeps taskName and sends voiceIds to the voice URL.
        String url = "/api/consult/task/voice/add/v1.json";

        if (type == CTaskSelectActivity.TYPE_TEST) {
            url = "/api/consult/task/testing/add/v1.json";
            map.put("name", StringUtils.joinList(titles, "\n"));
            map.put("tableIds", idsParam);
        } else {
            if (type == CTaskSelectActivity.TYPE_VOICE) {
                map.put("name", StringUtils.joinList(titles, "\n"));
                map.put("voiceIds",idsParam);
            } else {
                map.put("voiceIds", idsParam);
            }
        }
        NetFacade.request(url, LOG_TAG, map, true, new ResultCallback() {


            @Override
            public void onSuccess(Object data, String msg) {
                // A success that carries data is handled exactly like an empty success.
                onEmpty();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                c_2.a(new DialogInterface[]{progressDialog});
                ToastUtils.showErrorToast("发送失败:"+error);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                c_2.a(new DialogInterface[]{progressDialog});
                ToastUtils.showSuccessToast("发送成功");
                // The event goes out before finish so listeners learn of the new task while this
                // screen closes.
                EventBus.getDefault().post(new TaskAddedEvent());
                currentActivity.finish();
            }
        });
    }

    @Override
    protected void initData() {
        currentActivity = this;
        // Reads from the intent field that initViews assigns, so initViews must already have run.
        ids = intent.getIntArrayExtra("ids");
        titles = intent.getStringArrayListExtra("titles");
        type = intent.getIntExtra("type", 0);
        contentView = (LinearLayout) View.inflate(this, R.layout.view_task_add_test_audio, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        // Index 0 places the chosen-item list above the shared views in llContainer.
        llContainer.addView(contentView, 0);

        listView = (ListView) contentView.findViewById(R.id.listView);
        typeLabel = (TextView) contentView.findViewById(R.id.tv_type);
        // Types other than TYPE_TEST and TYPE_VOICE get the generic label.
        String label = type == CTaskSelectActivity.TYPE_TEST ? "已选择测试" : type == CTaskSelectActivity.TYPE_VOICE ? "已选择微课" : "已选择";
        typeLabel.setText(label);

        listView.setAdapter(new ItemListAdapter(titles,this) {
            @Override
            protected ItemBinder createHolder() {
                return new ItemHolder();
            }
        });

        UiUtils.setAbsListViewHeight(listView);
    }

    /**
     * Row holder for one title. As an inner class, it reads the activity's type field to pick the
     * icon.
     */
    class ItemHolder extends ItemBinder<String> {

        @Bind(R.id.tv_tile)
        TextView tvTile;

        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.holder_task_audio_test, null);
        }

        @Override
        public void onBind(Activity activity, String title) {
            super.onBind(activity, title);
            tvTile.setText(title);
            // Only type 3 changes the icon; every other type keeps the icon the row layout
            // defines.
            if (type == 3) {
                //面诉
                ivIcon.setImageResource(R.drawable.icon_face);
            }
        }
    }

}
