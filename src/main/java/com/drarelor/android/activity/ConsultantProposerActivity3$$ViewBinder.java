/*
 * Binds the views of ConsultantProposerActivity3 and releases them again. bind looks up each id in
 * source through the finder, casts the view to the type of the matching field and stores it on the
 * target, and unbind clears those same fields. ButterKnife.bind(this) in the activity's initViews
 * reaches bind, so the layout must already be set by then and must contain every listed id.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

/**
 * T is bounded by ConsultantProposerActivity3 so that each target.field assignment compiles
 * against the fields declared there, whether the target is that class or a subclass of it.
 */
public class ConsultantProposerActivity3$$ViewBinder<T extends com.drarelor.android.activity.ConsultantProposerActivity3> implements ButterKnife.ViewBinder<T>  {
		/**
		 * Each field goes through the same two steps. findRequiredView fails with an error naming
		 * the quoted field when the id is absent from source, and castView fails the same way when
		 * the found view is not of the field's declared type. Fields are bound in order, so a
		 * missing or retyped view stops binding at the first bad id, and the fields before it stay
		 * assigned.
		 */
		@Override 
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
				target.mTitlebarArticleCategory = finder.castView(
					((View) finder.findRequiredView(source, R.id.titlebar_article_category, "field 'mTitlebarArticleCategory'")),
			R.id.titlebar_article_category, "field 'mTitlebarArticleCategory'");
		
		target.mConsultant3TvApplicationtime = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_tv_applicationtime, "field 'mConsultant3TvApplicationtime'")),
			R.id.consultant3_tv_applicationtime, "field 'mConsultant3TvApplicationtime'");
		
		target.mConsultant3TvName = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_tv_name, "field 'mConsultant3TvName'")),
			R.id.consultant3_tv_name, "field 'mConsultant3TvName'");
		
		target.mConsultant3TvPhone = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_tv_phone, "field 'mConsultant3TvPhone'")),
			R.id.consultant3_tv_phone, "field 'mConsultant3TvPhone'");
		
		target.mConsultant3TvSpeciality = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_tv_speciality, "field 'mConsultant3TvSpeciality'")),
			R.id.consultant3_tv_speciality, "field 'mConsultant3TvSpeciality'");
		
		target.mConsultant3TvDesc = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_tv_desc, "field 'mConsultant3TvDesc'")),
			R.id.consultant3_tv_desc, "field 'mConsultant3TvDesc'");
		
		target.mConsultant3TvUsernumber = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_tv_usernumber, "field 'mConsultant3TvUsernumber'")),
			R.id.consultant3_tv_usernumber, "field 'mConsultant3TvUsernumber'");
		
		// Image fields receive a SimpleDraweeView through the same generic castView call; the type
		// the view is cast to comes from the field's declared type, not from the id.
		target.mConsultant3IvUserimage = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_iv_userimage, "field 'mConsultant3IvUserimage'")),
			R.id.consultant3_iv_userimage, "field 'mConsultant3IvUserimage'");
		
		target.mConsultant3TvLevel = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_tv_level, "field 'mConsultant3TvLevel'")),
			R.id.consultant3_tv_level, "field 'mConsultant3TvLevel'");
		
		target.mConsultant3IvLevelimage = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_iv_levelimage, "field 'mConsultant3IvLevelimage'")),
			R.id.consultant3_iv_levelimage, "field 'mConsultant3IvLevelimage'");
		
		target.mConsultant3TvOther = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_tv_other, "field 'mConsultant3TvOther'")),
			R.id.consultant3_tv_other, "field 'mConsultant3TvOther'");
		
		target.mConsultant3IvOtherimage = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_iv_otherimage, "field 'mConsultant3IvOtherimage'")),
			R.id.consultant3_iv_otherimage, "field 'mConsultant3IvOtherimage'");
		
		// The two LinearLayout rows are bound so that showProfile can hide them when no
		// other-qualification data exists.
		target.mConsultant3LlOther = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_ll_other, "field 'mConsultant3LlOther'")),
			R.id.consultant3_ll_other, "field 'mConsultant3LlOther'");
		
		target.mConsultant3LlOtherimage = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_ll_otherimage, "field 'mConsultant3LlOtherimage'")),
			R.id.consultant3_ll_otherimage, "field 'mConsultant3LlOtherimage'");
		
		target.consultant3IvUserprofile = finder.castView(
					((View) finder.findRequiredView(source, R.id.consultant3_iv_userprofile, "field 'consultant3IvUserprofile'")),
			R.id.consultant3_iv_userprofile, "field 'consultant3IvUserprofile'");
		
	}

		/**
		 * Sets every field bound above back to null, so the target no longer holds these views;
		 * any code that reads the fields after this gets null.
		 */
		@Override
	public void unbind(T target) {
				target.mTitlebarArticleCategory  = null;
		target.mConsultant3TvApplicationtime  = null;
		target.mConsultant3TvName  = null;
		target.mConsultant3TvPhone  = null;
		target.mConsultant3TvSpeciality  = null;
		target.mConsultant3TvDesc  = null;
		target.mConsultant3TvUsernumber  = null;
		target.mConsultant3IvUserimage  = null;
		target.mConsultant3TvLevel  = null;
		target.mConsultant3IvLevelimage  = null;
		target.mConsultant3TvOther  = null;
		target.mConsultant3IvOtherimage  = null;
		target.mConsultant3LlOther  = null;
		target.mConsultant3LlOtherimage  = null;
		target.consultant3IvUserprofile  = null;
		}
}
