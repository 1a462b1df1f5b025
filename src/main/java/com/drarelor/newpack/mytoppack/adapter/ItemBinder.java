/*
 * Base row binder for ItemListAdapter. The constructor calls inflateView, which must set rootView,
 * and then binds ButterKnife fields against that root. Because a superclass constructor runs
 * first, subclass field initializers have not run yet when inflateView executes. All the on...
 * hooks are empty defaults; the adapter calls onBind and then onBindPosition.
 */
package com.drarelor.newpack.mytoppack.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class ItemBinder<T>
{
    public  ViewGroup rootView;

    public ItemBinder(){
        inflateView();
        ButterKnife.bind(this, rootView);
    }
    /**
     * data,means the data of this item
     */
    public  void onBind(Activity activity,T data){}

    public  void onBindData(T data){}

    public void onPosition(int position){}

    public void onBindFlag(Activity activity,T data,boolean isFull){}

    public void onRecycle(){}

    public void onBindPosition(Activity activity,T data,int position){}

    public abstract void inflateView();//must set rootView

    public void onBindSelected(Activity activity,T data,boolean selected){}

    public void onBindFull(Activity activity,T data,boolean isFull,int state){}

    public void onBindAll(Activity activity,T data,boolean isFull,int position,boolean selected){}
}
