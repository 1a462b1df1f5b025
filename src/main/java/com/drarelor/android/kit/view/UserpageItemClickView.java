/*
 * Shows a clickable row with a left icon and a name label, inflated from a layout in
 * initChildViews. initAttributes reads the raw XML attributes "itemName" and "LeftPic" by name
 * into these views. ivLeft and tvName must therefore be set before initAttributes runs.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;

public class UserpageItemClickView extends BaseCustomView {

    private ImageView ivLeft;

    private TextView tvName;

    public UserpageItemClickView(Context context) {
        super(context);
    }

    public UserpageItemClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are matched only by name, without checking the namespace. LeftPic falls back
        // to resource id 0 when the value is not a resource reference.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("itemName".equals(attrs.getAttributeName(i))) {
                tvName.setText(attrs.getAttributeValue(i));
            }
            else if ("LeftPic".equals(attrs.getAttributeName(i))) {
                ivLeft.setImageResource(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    @Override
    protected void initChildViews() {
        // Unlike the avatar view, this inflates with the view's own context. It then looks up both
        // child views by id.
        container = (ViewGroup) View.inflate(getContext(), R.layout.view_click_item_in_userpage, null);
        ivLeft = (ImageView) container.findViewById(R.id.iv_left);
        tvName = (TextView) container.findViewById(R.id.tv_name);
    }
}
