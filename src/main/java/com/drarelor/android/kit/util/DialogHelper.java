/*
 * Builds and shows the app's dialogs: plain AlertDialog prompts (some start an Intent or place a
 * call), custom dialogs for audio confirmation, face sharing and consultation rating, and a
 * purchase flow for a voice item. showBuyDialog leads into showPayChoice. showPayChoice chooses
 * between a direct paid order through PaymentHelper and spending free listens, based on the
 * logged-in user's freeTimes. Most methods build, show and return the dialog in one call, so a
 * caller keeps the return value only if it needs to dismiss the dialog later.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.view.AudioConfirmDialog;
import com.drarelor.android.kit.view.ConsultationAssessDialog;
import com.drarelor.android.kit.view.FaceShareDialog;
import com.drarelor.android.part.consultation.activity.ConsultationDeskActivity;
import com.drarelor.newpack.mytoppack.json.Dialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper {
    private static int selectedIndex = -1;

    /**
     * The positive button dismisses the dialog and then starts the given intent from the activity.
     * A negative button is added only when the cancel text is non-empty, so passing null or ""
     * gives a single-button dialog.
     */
    public static void showDialogThenStart(final Activity activity, String message, String cancel, String conform, final Intent intent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton(conform, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivity(intent);
                    }
                });
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        AlertDialog mDialog = builder.create();
        // Outside taps cannot close the dialog, but the back key still cancels it because
        // setCancelable is not called.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Same layout as showDialogThenStart, but both buttons only dismiss. It returns nothing, so
     * the caller cannot close the dialog from code.
     */
    public static void showDialog(final Activity activity,String message,String cancel, String conform) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示").setMessage(message).setPositiveButton(conform, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton( cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
        AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }
    public static AudioConfirmDialog showAudioDialog(String content, String neutralText, String negativeText, String positiveText, AudioConfirmDialog.OnConfirmClickListener listen) {

        // Takes the activity from BaseApplication.getTopActivity instead of a parameter, so an
        // Activity must be in the foreground when this runs.
        AudioConfirmDialog audioConfirmDialog = new AudioConfirmDialog(BaseApplication.getTopActivity(), R.style.AudioDialogStyle);
        audioConfirmDialog.showContent(content);
        audioConfirmDialog.setButtonTexts(neutralText, negativeText, positiveText);
        audioConfirmDialog.show();
        audioConfirmDialog.setOnConfirmClickListener(listen);
        return audioConfirmDialog;
    }
    public static FaceShareDialog showFaceShareDialog(Activity activity){
        FaceShareDialog faceShareDialog=new FaceShareDialog(activity);
        faceShareDialog.show();
        return faceShareDialog;
    }
    public static AlertDialog showDeleteRecordDialog(Activity activity,InputDialogListener listener){
        // Uses fixed texts asking to confirm deletion of the selected play records. Otherwise the
        // call matches showConfirmDialog's, with both boolean flags true.
        return Dialogs.createConfirmDialog("删除", "确定要删除选择的播放记录吗？", "确定", "取消", true, true,listener);
    }
    /**
     * 显示一个确认对话框
     *
     * @param activity      activity
     * @param message       对话框提示内容
     * @param confirmText   确认按钮文字
     * @param cancelText    取消按钮文字
     * @param listener      对话框按钮监听器
     * @return  dialog
     */
    public static AlertDialog showConfirmDialog(Activity activity, String message, String confirmText, String cancelText, InputDialogListener listener) {
        return Dialogs.createConfirmDialog("请确认", message, confirmText, cancelText,true, true,listener);
    }
    public static ConsultationAssessDialog showScoreDialog(final ConsultationDeskActivity activity, final int userScore, int evaluatedFlag, double assessScore, String assessContent){
        final ConsultationAssessDialog dialog=new ConsultationAssessDialog(activity);
        // Branches on evaluatedFlag and then userScore. With evaluatedFlag 0, a zero userScore
        // only shows a toast and the dialog is returned without being shown, while a non-zero
        // score shows the stored assessment. With any other flag, a zero userScore opens an
        // editable rating form and a non-zero one binds the stored assessment; both cases then
        // show the dialog.
        if(evaluatedFlag==0){
            //接受端未完成评价
            if(userScore==0){
                //用户没有评分数据
                ToastUtils.showToast("用户还没有评价");
            }else {
                //用户已有评分显示评分数据
                dialog.bindAssess(assessContent,assessScore);
                dialog.show();
            }
        }else{
            if(userScore==0){
                //用户弹出输入框,进行输入
                dialog.showInput(true);
                dialog.setRatingReadOnly(false);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: a null or "0" rating is rejected first, then empty
                        // content. Only when both pass does the activity receive the rating and
                        // text. The dialog is not dismissed here.
                        if(dialog.getRating() == null || dialog.getRating().equals("0")){
                            ToastUtils.showToast("您没有评分哦");
                        }else if(TextUtils.isEmpty(dialog.getContent())){
                            ToastUtils.showToast("您没有填写分享内容哦");
                        }else{
                            activity.submitEvaluation(dialog.getRating(),dialog.getContent());
                        }
                    }
                });
            }else{
                //用户显示评分数据
                dialog.bindAssess(assessContent, assessScore);
            }
            dialog.show();
        }
        return dialog;
    }
    /**
     * 呼叫电话对话框
     */
    public static AlertDialog showCallDialog(final Activity activity, String title, String message, String cancelText, final String phoneNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title)
                .setMessage(message).setPositiveButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button, labelled with cancelText, does not dismiss the dialog. It
                // requests call permission and, once granted, fires ACTION_CALL with a tel: URI
                // built from phoneNumber, so the number is dialled directly. A denial does
                // nothing.
                PermissionHelper.requestCallPhonePermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:"+phoneNumber));
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> list) {

                    }
                });
            }
        });
        // The negative button label is fixed and does not depend on cancelText.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        return mDialog;
    }


    public static void showFreeTrialUsedDialog(Activity activity, PayInfo payInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("你有5次的免费听付费微课权限，本次操作需使用1次，确定要使用吗？");
        // Both buttons only dismiss; neither one consumes a free use or starts a payment.
        builder.setPositiveButton("确定使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void showPayChoice(final Activity activity, final int voiceId) {
        // Stops without feedback unless Navigator confirms login and network.
        if(!Navigator.checkLoginAndNetwork(activity))return;
        // With no user profile there is no freeTimes to read, so this goes straight to a paid
        // order with an empty third argument, the same as when freeTimes is zero or negative.
        if (BaseApplication.getUserProfile() == null) {
            ToastUtils.showWarning("直接跳到微信支付宝支付页面");
            PaymentHelper.createVoiceOrder(voiceId, activity, "");
        } else {
            // Read once into a final local, so the later confirmation message shows the count as
            // it was when the choice list opened. For example, with freeTimes 3 it says "你有3次…".
            final int freeTimes=BaseApplication.getUserProfile().freeTimes;

            if (freeTimes <= 0) {
                ToastUtils.showWarning("直接跳到微信支付宝支付页面");
                PaymentHelper.createVoiceOrder(voiceId, activity, "");
            } else {
                // The tapped text, not its index, decides the switch branch, so the case labels
                // below must stay identical to the strings added here.
                List<String> strings = new ArrayList<>();
                strings.add("使用微信/支付宝购买");
                strings.add("使用“免费听“次数购买");
                com.hss01248.dialog.c_2.a(activity, strings,"取消",new com.hss01248.dialog.d.d_2() {
                    @Override
                    public void a(CharSequence text, int i) {
                        switch ((String) text) {
                            case "使用微信/支付宝购买":
                                ToastUtils.showWarning("使用微信/支付宝购买,");
                                PaymentHelper.createVoiceOrder(voiceId, activity, "");
                                break;

                            case "使用“免费听“次数购买":
                                com.hss01248.dialog.c_2.a((Context) activity,"提示",(CharSequence) ("你有"+freeTimes+"次的免费听付费微课权限，本次操作需使用1次，确定要使用吗？"),
                                 (com.hss01248.dialog.d.c_2) new com.hss01248.dialog.d.c_2() {
                                            @Override
                                            public void a() {
                                                // Only the a() override spends a free listen; b()
                                                // just shows a toast.
                                                PaymentHelper.buyVoiceWithFreeTimes(voiceId, activity);
                                            }

                                            @Override
                                            public void b() {
                                                ToastUtils.showWarning("取消");
                                            }
                                        })
                                        .a("确定使用", "取消")
                                        .a();
                                break;

                        }
                    }
                })
                        .a();
            }
        }
    }

    public static AlertDialog showBuyDialog(final Activity activity, final int voiceId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示：");
        builder.setMessage("免费试听已结束，立即购买即可听取全部课程");
        builder.setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Buying goes through showPayChoice, so the same login and network check and the
                // same free-listen choice apply. The dialog is dismissed first.
                showPayChoice(activity, voiceId);
            }
        });
        builder.setNegativeButton("再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog mDialog= builder.create();
        mDialog.show();
        return mDialog;
    }
}
