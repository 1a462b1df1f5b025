/*
 * Builds, configures and shows a cn.qqtheme.framework picker for an activity, seeded with the
 * given first text.
 */
package com.drarelor.newpack.mytoppack;

import android.app.Activity;

public class OptionPicker
{
    public interface OnPickedListener
    {
        void onPicked(String result);
    }

    public static void show(final Activity activity, String firsttext, final OnPickedListener listener)
    {
        cn.qqtheme.framework.e.a_2 picker=new cn.qqtheme.framework.e.a_2(activity,1);
        picker.c(false);
        picker.a(firsttext);
        // The string the picker passes to its callback goes to the caller's OnPickedListener
        // unchanged.
        picker.a(new cn.qqtheme.framework.e.a_2.b_2()
        {
            @Override
            public void a(String message)
            {
                listener.onPicked(message);
            }
        });

        picker.m();
    }
}
