/*
 * Wires the order-detail activity's view fields to the views of its content layout, and clears
 * them again. bind looks up each view by resource id in source, casts it to the field's type and
 * stores it on the target. The service-history text view also gets a click listener that calls the
 * target's toServiceHistory. unbind nulls the same fields, so bind must run before any field is
 * read, and after unbind every field is null.
 */
package com.drarelor.android.part.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;

public class TestOrderDetailActivity$$ViewBinder<T extends TestOrderDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup uses findRequiredView, which throws with the quoted description when the id is
   * absent, and castView, which throws when the found view is not of the field's type. A layout
   * that lacks any of these ids, or declares the wrong widget, fails here at bind time rather than
   * later on use.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The cast target is the field's declared type, for example RightTextTitlebarView here and
    // UserIdentityAvatarView for the avatar. Changing a widget in the layout means changing the
    // field and this cast together.
    target.titleBar = ((RightTextTitlebarView)finder.castView((View)finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'"));
    target.tvOrderSurplusTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_surplusTime, "field 'tvOrderSurplusTime'"), R.id.tv_order_surplusTime, "field 'tvOrderSurplusTime'"));
    target.tvOrderNumber = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'"));
    target.tvOrderTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'"));
    target.ivOrderAvatar = ((UserIdentityAvatarView)finder.castView((View)finder.findRequiredView(source, R.id.iv_order_avatar, "field 'ivOrderAvatar'"), R.id.iv_order_avatar, "field 'ivOrderAvatar'"));
    target.tvOrderName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'"), R.id.tv_order_name, "field 'tvOrderName'"));
    target.tvOrderType = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'"), R.id.tv_order_type, "field 'tvOrderType'"));
    target.tvOrderDatum1 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_datum1, "field 'tvOrderDatum1'"), R.id.tv_order_datum1, "field 'tvOrderDatum1'"));
    target.tvOrderDatum2 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_datum2, "field 'tvOrderDatum2'"), R.id.tv_order_datum2, "field 'tvOrderDatum2'"));
    target.tvOrderDatum3 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_datum3, "field 'tvOrderDatum3'"), R.id.tv_order_datum3, "field 'tvOrderDatum3'"));
    target.tvOrderMoneyValue = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_moneyValue, "field 'tvOrderMoneyValue'"), R.id.tv_order_moneyValue, "field 'tvOrderMoneyValue'"));
    target.llRootView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_rootView, "field 'llRootView'"), R.id.ll_rootView, "field 'llRootView'"));
    target.llConsultantInfo = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_consultant_info, "field 'llConsultantInfo'"), R.id.ll_consultant_info, "field 'llConsultantInfo'"));
    target.llRemaintime = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_remaintime, "field 'llRemaintime'"), R.id.ll_remaintime, "field 'llRemaintime'"));
    target.tvPayState = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pay_state, "field 'tvPayState'"), R.id.tv_pay_state, "field 'tvPayState'"));
    target.rlContainer = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'"), R.id.rl_container, "field 'rlContainer'"));
    target.tvTableName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tableName, "field 'tvTableName'"), R.id.tv_tableName, "field 'tvTableName'"));
    target.tvBottomDesc = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bottom_desc, "field 'tvBottomDesc'"), R.id.tv_bottom_desc, "field 'tvBottomDesc'"));
    target.llBottom = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'"));
    target.tvSex = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'"));
    target.tvAge = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'"), R.id.tv_age, "field 'tvAge'"));
    target.llSexAge = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_sex_age, "field 'llSexAge'"), R.id.ll_sex_age, "field 'llSexAge'"));
    target.tvType = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'"));
    // ivCover must be a SimpleDraweeView because the activity sets its image with setImageURI on a
    // parsed Uri.
    target.ivCover = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'"));
    target.rlPic = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic'"), R.id.rl_pic, "field 'rlPic'"));
    target.tvOrderServiceName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_order_service_name, "field 'tvOrderServiceName'"), R.id.tv_order_service_name, "field 'tvOrderServiceName'"));
    // The view is fetched once and reused for both the field and the listener. Its description
    // names the field and the method, so a missing id reports both.
    View view = (View)finder.findRequiredView(source, R.id.tv_order_service_history, "field 'tvOrderServiceHistory' and method 'toServiceHistory'");
    target.tvOrderServiceHistory = ((TextView)finder.castView(view, R.id.tv_order_service_history, "field 'tvOrderServiceHistory'"));
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts back onto
    // the view has run, so a quick double tap calls toServiceHistory once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // target is final so that the listener can reach it; the call goes to the activity's
        // toServiceHistory, which reads the loaded order.
        target.toServiceHistory();
      }
    });
    target.rlServiceRecord = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_service_record, "field 'rlServiceRecord'"), R.id.rl_service_record, "field 'rlServiceRecord'"));
    target.rlConsultationInfo = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_consultation_info, "field 'rlConsultationInfo'"), R.id.rl_consultation_info, "field 'rlConsultationInfo'"));
    target.ivOrderType = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_order_type, "field 'ivOrderType'"), R.id.iv_order_type, "field 'ivOrderType'"));
  }
  
  /**
   * Only the field references are dropped; the click listener that bind set stays on the
   * service-history view.
   */
  @Override
  public void unbind(T target)
  {
    target.titleBar = null;
    target.tvOrderSurplusTime = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.ivOrderAvatar = null;
    target.tvOrderName = null;
    target.tvOrderType = null;
    target.tvOrderDatum1 = null;
    target.tvOrderDatum2 = null;
    target.tvOrderDatum3 = null;
    target.tvOrderMoneyValue = null;
    target.llRootView = null;
    target.llConsultantInfo = null;
    target.llRemaintime = null;
    target.tvPayState = null;
    target.rlContainer = null;
    target.tvTableName = null;
    target.tvBottomDesc = null;
    target.llBottom = null;
    target.tvSex = null;
    target.tvAge = null;
    target.llSexAge = null;
    target.tvType = null;
    target.ivCover = null;
    target.rlPic = null;
    target.tvOrderServiceName = null;
    target.tvOrderServiceHistory = null;
    target.rlServiceRecord = null;
    target.rlConsultationInfo = null;
    target.ivOrderType = null;
  }
}
