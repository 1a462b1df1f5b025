/*
 * Attaches the sixteen view fields of FaceTopHeadHolder to the views with matching ids under
 * source, casting each to its field's declared type, and sets all sixteen to null in unbind. Since
 * each lookup is required, the header layout must contain every id. A missing id throws at that
 * lookup, and the fields after it stay unset.
 */
package com.drarelor.android.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.view.PraiseView;

public class FaceTopHeadHolder$$ViewBinder<T extends FaceTopHeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The single view local is reused: each pair of statements finds a view, then casts and
        // assigns it before the next lookup.
        View view;
        view = finder.findRequiredView(source, R.id.iv_biaavatar, "field 'ivBiaavatar'");
        target.ivBiaavatar = finder.castView(view, R.id.iv_biaavatar, "field 'ivBiaavatar'");
        // The quoted name matches the field iv_avatar as declared, underscore included.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
        target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.iv_number1_avatar, "field 'ivNumber1Avatar'");
        target.ivNumber1Avatar = finder.castView(view, R.id.iv_number1_avatar, "field 'ivNumber1Avatar'");
        // facePraiseView must resolve to a PraiseView; castView throws if the layout holds a
        // different view class under that id.
        view = finder.findRequiredView(source, R.id.face_praiseView, "field 'facePraiseView'");
        target.facePraiseView = finder.castView(view, R.id.face_praiseView, "field 'facePraiseView'");
        view = finder.findRequiredView(source, R.id.tv_number1_name, "field 'tvNumber1Name'");
        target.tvNumber1Name = finder.castView(view, R.id.tv_number1_name, "field 'tvNumber1Name'");
        view = finder.findRequiredView(source, R.id.tv_score_info, "field 'tvScoreInfo'");
        target.tvScoreInfo = finder.castView(view, R.id.tv_score_info, "field 'tvScoreInfo'");
        view = finder.findRequiredView(source, R.id.ll_number1, "field 'llNumber1'");
        target.llNumber1 = finder.castView(view, R.id.ll_number1, "field 'llNumber1'");
        view = finder.findRequiredView(source, R.id.tv_average_score, "field 'tvAverageScore'");
        target.tvAverageScore = finder.castView(view, R.id.tv_average_score, "field 'tvAverageScore'");
        // The field tvFaceEmpty is bound to the ll_face_empty id and cast to the field's
        // LinearLayout type; the quoted text is the field name, not the id.
        view = finder.findRequiredView(source, R.id.ll_face_empty, "field 'tvFaceEmpty'");
        target.tvFaceEmpty = finder.castView(view, R.id.ll_face_empty, "field 'tvFaceEmpty'");
        view = finder.findRequiredView(source, R.id.face_userinfo, "field 'faceUserinfo'");
        target.faceUserinfo = finder.castView(view, R.id.face_userinfo, "field 'faceUserinfo'");
        view = finder.findRequiredView(source, R.id.iv_iv_biaavatar2, "field 'ivIvBiaavatar2'");
        target.ivIvBiaavatar2 = finder.castView(view, R.id.iv_iv_biaavatar2, "field 'ivIvBiaavatar2'");
        view = finder.findRequiredView(source, R.id.iv_consultant_tag, "field 'ivConsultantTag'");
        target.ivConsultantTag = finder.castView(view, R.id.iv_consultant_tag, "field 'ivConsultantTag'");
        // The field name and id carry the same spelling, so both must change together if either is
        // renamed.
        view = finder.findRequiredView(source, R.id.iv_selfconsutlant_tag, "field 'ivSelfconsutlantTag'");
        target.ivSelfconsutlantTag = finder.castView(view, R.id.iv_selfconsutlant_tag, "field 'ivSelfconsutlantTag'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every view field is null, so the holder must not touch them until bind runs
        // again.
        target.ivBiaavatar = null;
        target.iv_avatar = null;
        target.tvName = null;
        target.tvRanking = null;
        target.tvScore = null;
        target.ivNumber1Avatar = null;
        target.facePraiseView = null;
        target.tvNumber1Name = null;
        target.tvScoreInfo = null;
        target.llNumber1 = null;
        target.tvAverageScore = null;
        target.tvFaceEmpty = null;
        target.faceUserinfo = null;
        target.ivIvBiaavatar2 = null;
        target.ivConsultantTag = null;
        target.ivSelfconsutlantTag = null;
    }
}
