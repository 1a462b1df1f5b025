/*
 * Abstract description of a list request: subclasses give the URL, parameters, method, item class,
 * binder and POST flag. The defaults return parseResponse's second argument unchanged, 30 items
 * per page, no paging, no cache and a null item factory.
 */
package com.drarelor.newpack.mytoppack;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public abstract class RequestConfig {
    public abstract String getUrl();

    public abstract Map getParams();

    public abstract String getMethod();

    //数据格式
    public abstract Class getItemClass();

    public abstract ItemBinder getAdapterType();

    public abstract boolean isPost();

    public String parseResponse(JSONObject response, String nullMsg) {
        return nullMsg;
    }

    public int getPageSize() {
        return 30;
    }

    public boolean isPaged() {
        return false;
    }

    public boolean isCacheEnabled() {
        return false;
    }


    public ListDataOps createItem(List mData) {
        return null;
    }


}
