/*
 * Abstract base fragment whose subclasses supply their whole view through createView, so the
 * inflater and container Android passes in are ignored. It caches the host activity in onCreate,
 * then runs initData and initListeners after the activity is created.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment2 extends Fragment {

    protected  Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity=getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both hooks default to doing nothing; data setup runs before listeners are attached, and
        // both run ahead of super.onActivityCreated.
        initData();
        initListeners();
        super.onActivityCreated(savedInstanceState);
    }

    public void initData() {
    }

    public void initListeners() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public abstract View createView();
}
