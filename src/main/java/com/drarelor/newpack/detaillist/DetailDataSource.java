/*
 * Subclasses supply the request configs, a title, share-info conversion, and a bindData callback
 * for parsed header data.
 */
package com.drarelor.newpack.detaillist;

import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.newpack.mytoppack.RequestConfig;

public abstract class DetailDataSource<T> {

    public abstract RequestConfig[] getHeaders();

    public abstract ShareInfo toShareInfo(Object data);

    public abstract String getTitle();

    public abstract void bindData(T data);
}
