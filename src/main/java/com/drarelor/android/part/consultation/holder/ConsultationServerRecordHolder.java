/*
 * Shows one consultation service record as a single text row. inflateView builds rootView from
 * view_consultation_server_rocord, and onBind writes the record's content into tvContent.
 */
package com.drarelor.android.part.consultation.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.consultation.ConsultationServerRecordInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class ConsultationServerRecordHolder extends ItemBinder<ConsultationServerRecordInfo>{
    @Bind(R.id.tv_content)
    TextView tvContent;

    @Override
    public void inflateView() {
        // Inflated with the application context and no parent, so the XML root's layout params are
        // dropped until the view is attached.
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_consultation_server_rocord,null);
    }

    @Override
    public void onBind(Activity activity, ConsultationServerRecordInfo info) {
        super.onBind(activity, info);
        tvContent.setText(info.content);
    }
}
