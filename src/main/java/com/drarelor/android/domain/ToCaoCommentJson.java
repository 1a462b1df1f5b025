package com.drarelor.android.domain;

/**
 * 
 * 对 草（文章）评论对象
 *
 */
public class ToCaoCommentJson {
}
