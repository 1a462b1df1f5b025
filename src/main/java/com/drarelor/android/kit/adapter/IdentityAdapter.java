/*
 * Supplies one IdentityHolder row per UserIdentityInfo and reuses rows through the view tag. Each
 * bind passes the host activity, the row position and the identityId given to the constructor. The
 * holder uses these to decide how the row looks and acts.
 */
package com.drarelor.android.kit.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarelor.android.kit.domain.UserIdentityInfo;
import com.drarelor.android.kit.holder.IdentityHolder;

import java.util.List;

/**
 * The identities to choose from, one IdentityHolder each. identityId is the identity the user
 * already has ("0" or empty: none yet, so the user may choose).
 */
public class IdentityAdapter extends BaseAdapter {
    private final List<UserIdentityInfo> identities;
    private final Activity activity;
    private final String identityId;

    public IdentityAdapter(List<UserIdentityInfo> identities, Activity activity, String identityId) {
        this.identities = identities;
        this.activity = activity;
        this.identityId = identityId;
    }

    @Override
    public int getCount() {
        return identities.size();
    }

    @Override
    public Object getItem(int position) {
        return identities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IdentityHolder holder;
        // A new row stores its holder in the tag. A recycled row gets the holder back from there,
        // so its views are looked up only once.
        if (convertView == null) {
            holder = new IdentityHolder();
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            holder = (IdentityHolder) convertView.getTag();
        }
        // The row is rebound on every call, because a recycled row still shows the identity it
        // showed before.
        holder.bindIdentity(activity, identities.get(position), position, identityId);
        return convertView;
    }
}
