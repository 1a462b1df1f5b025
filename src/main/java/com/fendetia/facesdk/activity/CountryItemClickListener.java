/*
 * Returns the tapped country's name and code to the caller and closes the country page.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fendetia.facesdk.common.SDKConfig;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final Aty_CountryPage page;

    CountryItemClickListener(Aty_CountryPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
          // Each list entry is an array; index 1 is sent as the name and index 3 as the code.
          intent.putExtra("countryname", page.countryList.get(position)[1]);
          intent.putExtra("countrycode", page.countryList.get(position)[3]);
          // The result code echoes the request that opened the page, so the caller can tell the
          // two country fields apart; any code other than LCOUNTRYSELE answers as RCOUNTRYSELE.
          if (page.requestCode == SDKConfig.REQUESTCODE_LCOUNTRYSELE) {
              page.setResult(SDKConfig.REQUESTCODE_LCOUNTRYSELE, intent);
          } else {
              page.setResult(SDKConfig.REQUESTCODE_RCOUNTRYSELE, intent);
          }
        page.finish();
    }
}
