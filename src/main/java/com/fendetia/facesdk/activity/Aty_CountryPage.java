/*
 * Shows a country and region list with an alphabet side bar. onCreate binds the layout and links
 * the SideBar to its pop-up letter TextView. It then fills a CountryAdapter with the rows from
 * GetCountryData and passes this activity to CountryItemClickListener and CountrySideBarListener.
 */
package com.fendetia.facesdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.view.SideBar;
import com.fendetia.facesdk.viewmodel.CountryAdapter;
import com.fendetia.facesdk.viewmodel.GetCountryData;

import java.util.ArrayList;

public class Aty_CountryPage extends Aty_BaseActivity {
	/**
	 * Set to the current activity in onCreate.
	 */
	public static Aty_CountryPage sInstance = null;
	private SideBar sideBar;
	private TextView dialogText;
	CountryAdapter adapter;
	ArrayList<String[]> countryList;
	ListView listView;
	int requestCode;

	public void btnBack(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(),"layout","superid_activity_countrypage"));
		sInstance = this;
		sideBar = (SideBar) findViewById(MResource.getIdByName(getApplication(), "id", "sidebar"));
		dialogText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "dialog"));
		sideBar.setTextView(dialogText);
		((TextView)findViewById(MResource.getIdByName(getApplication(),"id","bar_title"))).setText(MResource.getIdByName(getApplication(), "string", "superid_title_country"));
		listView = (ListView) findViewById(MResource.getIdByName(getApplication(),"id","list_country"));
		// Read from the launching intent's "requestcode" int extra; if the key is absent, getInt
		// gives 0.
		requestCode = getIntent().getExtras().getInt("requestcode");
		// 获得国家/地区数据
		countryList = GetCountryData.getCountryData(this);
		// 调用适配器将获取到的国家/地区数据显示到列表中
		setupList();
		sideBar.setOnTouchingLetterChangedListener(new CountrySideBarListener(this));
	}

	private void setupList() {
		adapter = new CountryAdapter(this, countryList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CountryItemClickListener(this));
	}
}
