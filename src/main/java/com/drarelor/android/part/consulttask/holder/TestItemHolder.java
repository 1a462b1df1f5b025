/*
 * Fills a selectable test row from a TestItemInfo: a resized cover, a taken count, a title with
 * subtitle, a type tag and a selection toggle that is stored back on the item.
 */
package com.drarelor.android.part.consulttask.holder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.test.TestItemInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class TestItemHolder extends ItemBinder<TestItemInfo> {
    @Bind(R.id.rb_select2)
    View rbSelect2;
    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_count)
    TextView tvCount;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.holder_task_test_itemselect, null);
    }

    @Override
    public void onBind(Activity act, final TestItemInfo info) {
        super.onBind(act, info);
        // Asks for the cover resized to the pixel size of 100 by 75 dp instead of the full image.
        String cover = ImageLoader2.getResizedUrl(info.cover, UiUtils.dp2px(100), UiUtils.dp2px(75), true, true);
        ivCover.setImageURI(Uri.parse(cover));
        tvCount.setText(info.finishedCount + "人测试过了");
        // Name and subhead are joined with a colon, e.g. A and B show as A:B; a null part prints
        // as the text null.
        tvTitle.setText(info.name + ":" + info.subhead);
        tvTag.setText("标签:" + info.type);
        rbSelect2.setSelected(info.isSelected);
        rbSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle writes to the item, so the choice outlives this view and is restored
                // by the setSelected call above on rebind.
                info.isSelected = !info.isSelected;
                rbSelect2.setSelected(info.isSelected);
            }
        });
    }

}
