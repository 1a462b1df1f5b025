/*
 * Shows one selectable user in a chooser list and flips that user's chosen flag when the whole row
 * is tapped.
 */
package com.drarelor.android.part.consulttask.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.part.consulttask.add.TaskUserChoseView;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class TaskUserChooseHolder extends ItemViewHolder {

    @Bind(R.id.checkbox)
    View checkbox;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;

    public TaskUserChooseHolder(View v) {
        super(v);
    }

    @Override
    public void bind(Activity act, final Object item, int position) {
        // The item must be a UserChoice; any other type throws ClassCastException here.
        final TaskUserChoseView.UserChoice choice = (TaskUserChoseView.UserChoice) item;
        checkbox.setSelected(choice.chosen);
        tvNickname.setText(choice.name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the choice object itself, so the toggle persists on the
                // data and is restored from it by the setSelected call above on the next bind.
                choice.chosen = !choice.chosen;
                checkbox.setSelected(choice.chosen);
            }
        });
    }

}
