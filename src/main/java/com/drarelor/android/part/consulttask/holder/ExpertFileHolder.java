/*
 * Row binder for a file entry in an expert task's detail; it inflates a picture row layout and, on
 * bind, only runs the base binder without filling any view itself.
 */
package com.drarelor.android.part.consulttask.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.consultation.ExpertTaskDetailInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class ExpertFileHolder extends ItemBinder<ExpertTaskDetailInfo.FileInfo> {


    @Override
    public void inflateView() {
        // The row is inflated with the application context and no parent view.
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.holder_task_expert_detail_pic, null);
    }

    @Override
    public void onBind(Activity act, ExpertTaskDetailInfo.FileInfo info) {
        super.onBind(act, info);

    }
}
