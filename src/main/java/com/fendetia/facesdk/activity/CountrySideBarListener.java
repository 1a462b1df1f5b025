/*
 * Jumps the country list to the first entry under the letter touched on the side bar; a position
 * of -1 means no entry has that letter, so the list stays where it is.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.view.SideBar;

class CountrySideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final Aty_CountryPage page;

    CountrySideBarListener(Aty_CountryPage page) {
        this.page = page;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
          int position = page.adapter.getPositionForSection(s);
          if (position != -1) {
              page.listView.setSelection(position);
          }
    }
}
