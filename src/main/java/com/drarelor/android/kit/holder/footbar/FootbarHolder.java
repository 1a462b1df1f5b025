/*
 * Inflates the add-comment footbar into the inherited container and lets callers attach a click
 * listener to its answer input.
 */
package com.drarelor.android.kit.holder.footbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.debug.DebugItem;
import com.drarelor.android.kit.util.UiUtils;

public class FootbarHolder extends DebugItem {

    TextView addAnswerInput;

    @Override
    public void initView() {

        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.footbar_addcomment, null);
        addAnswerInput = (TextView)container.findViewById(R.id.et_questiondetail_addanswer);

    }

    /**
     * Call this only after initView, which is what sets addAnswerInput.
     */
    public void setAnswerClickListener(View.OnClickListener answerListener){
        addAnswerInput.setOnClickListener(answerListener);

    }

}
