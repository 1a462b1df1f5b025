/*
 * Shows a collect toggle as an image and a count text, inflated from a layout with fields bound by
 * Butter Knife. setCollectInfo sets the shown state and which action the next click sends. After
 * the login and network check, a click sends that action to the CollectInfo's url with its map. A
 * success or empty reply flips the state, adjusts the count, updates the UI and notifies the
 * listener. onJsonResponse shows the server message as an error toast and reports a failure.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.CollectInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import org.json.JSONObject;

/**
 * 收藏按钮控件
 */
public class CollectView extends BaseCustomView {
    private static final String TAG = "CollectView";
    CollectInfo collectInfo;
    public int unselectedColor, selectedColor;

    public CollectView(Context context) {
        super(context);
    }

    public CollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 下一次请求的收藏操作类型:1为收藏,0为取消收藏
     */
    private int collectState;
    @Bind(R.id.iv_details_collect)
    ImageView ivDetailsCollect;

    @Bind(R.id.tv_details_collect)
    TextView tvDetailsCollect;

    @Override
    protected void initData(Context context) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectInfo must have been set through setCollectInfo before the first click;
                // its activity is used for the login and network check.
                if (!Navigator.checkLoginAndNetwork(collectInfo.activity)) {
                    return;
                } else {
                    // The type entry of collectInfo.map is set to the pending action before each
                    // request.
                    collectInfo.map.put("type", "" + collectState);
                    NetFacade.request(collectInfo.url, TAG, collectInfo.map, true, new ResultCallback() {

                        @Override
                        public void onSuccess(Object data, String loadMsg) {
                            // A success is handled exactly like an empty reply, so both toggle the
                            // state.
                            onEmpty();
                        }

                        @Override
                        public void onEmpty() {
                            super.onEmpty();
                            // collectState holds the action just sent. For example, with count 5
                            // and the item not collected, a type 1 request succeeds: the next
                            // action becomes 0, the count becomes 6 and the view is selected.
                            if (collectState == 1) {
                                collectState = 0;
                                collectInfo.isCollect = 1;
                                ivDetailsCollect.setSelected(true);
                                tvDetailsCollect.setTextColor(UiUtils.getColor(selectedColor));
                                ++collectInfo.collectCount;
                                ToastUtils.showSuccessToast("收藏成功");
                            } else {
                                collectState = 1;
                                collectInfo.isCollect = 0;
                                tvDetailsCollect.setTextColor(UiUtils.getColor(unselectedColor));
                                --collectInfo.collectCount;
                                ivDetailsCollect.setSelected(false);
                                ToastUtils.showSuccessToast("取消收藏成功");
                            }
                            // The text is rebuilt as the type name, a space and the updated count.
                            tvDetailsCollect.setText(collectInfo.collectTypeName + " " + collectInfo.collectCount);
                            if (collectListener != null) {
                                collectListener.onCollectChanged(collectInfo.isCollect);
                            }
                        }


                        @Override
                        public void onJsonResponse(JSONObject response) {
                            super.onJsonResponse(response);
                            String string = response.optString("message");
                            // A missing or empty message falls back to a default retry text.
                            ToastUtils.showErrorToast(TextUtils.isEmpty(string) ? "操作失败,请重试" : string);
                            if (collectListener != null)
                                collectListener.onCollectFailed(collectInfo.id);
                        }
                    });

                }
            }
        });
    }


    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollectView);
        typedArray.getInt(0, 0);

        // Attribute index 1 sets the icon's background, and the audio album collect selector is
        // used when it is missing.
        int resourceId = typedArray.getResourceId(1, R.drawable.selector_audio_album_details_collect);
        // Needs ivDetailsCollect to be bound already, so this must run after initChildViews.
        ivDetailsCollect.setBackgroundResource(resourceId);
        // These store colour resource ids, not colour values. They are resolved through getColor
        // when applied. White is used when the attribute is missing.
        selectedColor = typedArray.getResourceId(2, R.color.white);
        unselectedColor = typedArray.getResourceId(3, R.color.white);
    }

    /**
     * 收藏状态变化的监听
     */
    private OnCollectListener collectListener;

    /**
     * 设置收藏的回调监听
     */
    public void setOnCollectListener(OnCollectListener listener) {
        this.collectListener = listener;
    }

    /**
     * Also decides the next click's action: an item with isCollect 1 sends 0 next, and any other
     * value sends 1.
     */
    public void setCollectInfo(CollectInfo collectInfo) {
        this.collectInfo = collectInfo;
        tvDetailsCollect.setText(collectInfo.collectTypeName + " " + collectInfo.collectCount);
        if (collectInfo.isCollect == 1) {
            tvDetailsCollect.setTextColor(UiUtils.getColor(selectedColor));
            container.setSelected(true);
            collectState = 0;
        } else {
            tvDetailsCollect.setTextColor(UiUtils.getColor(unselectedColor));
            container.setSelected(false);
            collectState = 1;
        }

    }

    @Override
    protected void initChildViews() {
        // Inflated without a parent into container, and the @Bind fields are then looked up by id
        // inside it.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_collect, null);
        ButterKnife.bind(this, container);
    }

    /**
     * 收藏的回调接口
     */
    public interface OnCollectListener {

        /**
         * 收藏改变的状态
         */
        public void onCollectChanged(int isCollect);

        /**
         * 收藏失败
         */
        public void onCollectFailed(int id);

    }

}
