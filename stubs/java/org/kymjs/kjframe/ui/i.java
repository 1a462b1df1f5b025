// Stand-in for KJFrame's fragment base (org.kymjs.kjframe.ui, not served): a() inflates the view,
// a(View) sets up its widgets, b(View) handles their clicks.
package org.kymjs.kjframe.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class i extends Fragment implements View.OnClickListener {

    protected abstract View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void a(View view) {
    }

    protected void b(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = a(inflater, container, savedInstanceState);
        a(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        b(v);
    }
}
