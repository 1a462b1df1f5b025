package com.drarelor.android.kit.domain;

/**
 * 问答的幻灯片实体
 */
public class SlideInfos {

}
