/*
 * Builds the comment presenter for an audio detail screen as an anonymous AudioCommentPresenter
 * subclass. The subclass fixes the comment endpoint, always allows commenting, and turns the
 * target comment into a NetSendCommentInfo. The build methods produce that info, and putParams
 * later copies it into the request fields.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;

import com.drarelor.android.kit.domain.AudioCommentInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.NetSendCommentInfo;
import com.drarelor.android.kit.view.AudioCommentPresenter;

import java.util.Map;

public class CommentHelper {
	public static AudioCommentPresenter createCommentView(final Activity activity,final int id) {
		//往普通的评论布局填充音频详情专属的判断逻辑
		return new AudioCommentPresenter<AudioDetailInfo, AudioCommentInfo>(activity) {
			@Override
			protected boolean canComment() {
				return true;
			}

			@Override
			protected String getCommentUrl() {
				return "/api/voice/comment/v1.json";
			}

			@Override
			protected NetSendCommentInfo buildSendInfo(AudioDetailInfo detailInfo, AudioCommentInfo info) {
				if (info == null) {
					return new NetSendCommentInfo("", "" + detailInfo.id, "0", "0", "0");
				}
				if (info.user != null)
					return new NetSendCommentInfo("", "" + detailInfo.id, "" + info.id, "" + info.user.id, info.user.nickname);
				return null;
			}

			@Override
			protected void putParams(Map<String, String> param, NetSendCommentInfo replyInfo) {
				param.put("voiceId", replyInfo.detailId);//本次评论针对的音频详情
				param.put("content", replyInfo.comment);//本次评论纯文本内容
				param.put("toId", replyInfo.toCommentId);//本次评论的引用评论id
				param.put("toUserId", replyInfo.toUserId);//本次评论的引用评论的用户
			}

			@Override
			protected NetSendCommentInfo buildReplyInfo(AudioCommentInfo commentBean) {
				if (commentBean.user != null)
					return new NetSendCommentInfo("", "" + id, "" + commentBean.id, "" + commentBean.user.id, commentBean.user.nickname);
				return null;
			}
		};
	}
}
