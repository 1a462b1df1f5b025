/*
 * Keeps a process-wide list of open TestSystemActivity instances, newest at index 0, and finishes
 * older ones on request. push adds activities and pop removes them, and the optional listener
 * hears both. startWithFinishLimit installs a one-time listener so that, when the next activity is
 * pushed, the entries below it up to the limit are finished; it then launches TestSystemActivity
 * with the URL extra.
 */
package com.drarelor.android.kit.player;

import android.app.Activity;
import android.content.Intent;

import com.j.prettylogger.Logger;
import com.drarelor.android.activity.TestSystemActivity;
import com.drarelor.android.kit.account.UserAccountManager;

import java.util.ArrayList;

/**
 * TestSystemActivity 的开启和关闭顺序管理
 */
public class ActivityStack2 {
    /**
     * Index 0 is the top; push inserts at the front and pop removes by identity.
     */
    private ArrayList<TestSystemActivity> activities = new ArrayList<>();
    private static ActivityStack2 instance;

    public StackListener getListener() {
        return listener;
    }

    public void setListener(StackListener listener) {
        this.listener = listener;
    }

    private StackListener listener;
    public interface StackListener {
        /**
         * 当有新的Activity推入栈时调用
         */
        void  onActivityPushed(TestSystemActivity activity);

        /**
         * 当有Activity被移出栈时回调
         */
        void onActivityRemoved();
    }
    private ActivityStack2() {
    }

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static ActivityStack2 getInstance() {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new ActivityStack2();
                }
            }
        }
        return instance;
    }

    /**
     * 把Activity推入栈顶
     */
    public void push(TestSystemActivity activity) {
        activities.add(0, activity);
        Logger.log("加入栈：" + activity.toString());
        if (listener != null) {
            listener.onActivityPushed(activity);
        }
    }

    /**
     * 关闭大于1到limit位置的栈内Activity
     * @param limit 栈中位置数量
     */
    public void finishAbove(int limit) {
        // finish only asks each activity to close; entries leave the list when pop is called, so
        // the loop's indices stay valid.
        if(limit == 0) return;
        // Finishes indices 1 through limit, capped at the last index, and keeps index 0, the
        // newest. With 5 entries, limit 2 finishes indices 1 and 2, while limit 4 or more takes
        // the else branch and finishes indices 1 to 4.
        if (limit < activities.size() - 1) {
            for (int i=1; i<activities.size(); i++) {
                if (i <= limit) {
                    activities.get(i).finish();
                }
            }
        } else { //关闭栈顶以外的所有
            for (int i=1; i<activities.size(); i++) {
                activities.get(i).finish();
            }
        }
    }

    /**
     * 把被终结的Activity移出栈并通知监听器
     */
    public void pop(TestSystemActivity activity){
        Logger.log("testactivity 被主动终结:" + activity.toString());
        activities.remove(activity);
        if (listener != null) {
            listener.onActivityRemoved();
        }
    }
    /**
     * 普通的Activity调用此方法统一维护开启新的Activity维护状态
     */
    public void startWithFinishLimit(Activity activity, String url, int limit) {
        if (limit > 0) {
            // Replaces any listener already set; with a limit of 0 or less, the current listener
            // is left as it is.
            this.listener = new StackListener() {
                @Override
                public void onActivityPushed(TestSystemActivity activity) {
                    finishAbove(limit);
                    // Clears the outer listener field after one use, so later pushes finish
                    // nothing.
                    listener = null;
                }

                @Override
                public void onActivityRemoved() {

                }
            };
        }
        startTestActivity(activity, url);
    }

    public void startTestActivity(Activity activity,String url){
        // The URL travels to TestSystemActivity as the "url" extra.
        Intent intent = new Intent(activity, TestSystemActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
