/*
 * Displays candidate recipients in a three-column vertical grid and reports which ones are chosen.
 * setUsers turns three parallel arrays into UserChoice entries, and getChosenUids joins the uids
 * of the chosen entries with commas. initAttributes uses recyclerView, so it relies on
 * initChildViews having already inflated the layout. The adapter is created there when the context
 * is an Activity, and otherwise on the first call to setUsers.
 */
package com.drarelor.android.part.consulttask.add;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.part.consulttask.holder.TaskUserChooseHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.mytoppack.adapter.RecyclerListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskUserChoseView extends BaseCustomView{


    /**
     * The adapter is built over this same list, so entries added by setUsers show after a
     * notifyDataSetChanged.
     */
    List<UserChoice> choices;

    RecyclerView recyclerView;
    RecyclerListAdapter adapter;

    public TaskUserChoseView(Context context) {
        super(context);
    }

    public TaskUserChoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        choices = new ArrayList<>();

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));
        if(context instanceof Activity){
            adapter = new RecyclerListAdapter(choices, (Activity) context, R.layout.holder_task_userchose) {
                @Override
                protected ItemViewHolder newHolder(ViewGroup parent) {
                    return new TaskUserChooseHolder(parent);
                }
            };
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(getContext(), R.layout.view_task_userchose, null);
        recyclerView = (RecyclerView) container.findViewById(R.id.ry);
    }


    public void setUsers(Activity activity,int[] users, String names[], boolean[] chosenStates){
        // Arrays of unequal length are ignored without any message, and a null array throws on
        // .length.
        if(users.length == names.length && users.length == chosenStates.length){
            // Entries are appended without clearing, so calling setUsers twice lists each user
            // twice.
            for(int i = 0;i<users.length;i++){
                UserChoice choice = new UserChoice();
                choice.chosen = chosenStates[i];
                choice.name = names[i];
                choice.uid = users[i];
                choices.add(choice);
            }
        }

        // The adapter already exists here only if the view was built with an Activity context;
        // otherwise the activity passed in creates it.
        if(recyclerView.getAdapter() == null){
            adapter = new RecyclerListAdapter(choices, activity, R.layout.holder_task_userchose) {
                @Override
                protected ItemViewHolder newHolder(ViewGroup parent) {
                    return new TaskUserChooseHolder(parent);
                }
            };
            recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * 获取发送的咨询师uids
     *
     * @return 咨询师uid
     */
    public String getChosenUids() {
        StringBuilder builder = new StringBuilder(30);
        for (int i = 0; i < choices.size(); i++) {
            UserChoice info = choices.get(i);
            if (info.chosen) {
                // With uids 3 and 7 chosen the builder holds "3,7,", and the trailing comma is cut
                // below to give "3,7".
                builder.append(info.uid + ",");
            }
        }
        String substring = builder.toString();
        if (!TextUtils.isEmpty(substring)) {
            return substring.substring(0, substring.length() - 1);
        } else {
            // No chosen user gives an empty string.
            return "";
        }
    }


    /**
     * One grid entry; chosen is the flag getChosenUids filters on, and uid is the value it joins.
     */
    public static class UserChoice{
        public boolean chosen;
        public int uid;
        public String name;
    }
}
