/*
 * Builds the country list from 26 string-array resources, one per letter, and getCountryByMCC
 * scans that list for a mobile country code. Each resource line is split on commas after its
 * letter is prepended, so the letter sits at index 0 and the line's own fields start at index 1.
 */
package com.fendetia.facesdk.viewmodel;

import android.content.Context;

import com.fendetia.facesdk.common.MResource;

import java.util.ArrayList;

/**
 * 从按字母分组的资源字符串数组中读取国家数据
 */
public class GetCountryData {


	/**
	 * 通过MCC获取对应的国家
	 * @param context
	 * @param mcc 国家编码
	 * @return 对应的国家数据
	 */
	public static String[] getCountryByMCC ( Context context ,String mcc ){
		// A null or empty code returns null without reading any resources.
		if ( mcc == null || mcc.isEmpty() ){
			return null ;
		}
		// The whole list is rebuilt from resources on each lookup.
		ArrayList<String[]> countrys = getCountryData( context );
		for (int i = 0; i < countrys.size(); i++) {
			//mcc
			String countryMCC = countrys.get(i)[5];
			// Index 5 may hold several codes separated by "|", so "310|311" matches a request for
			// "311"; the first matching country in letter order wins.
			if ( countryMCC.indexOf("|") >= 0 ){
				String[] mccData = countryMCC.split("\\|");
				for ( String candidateMcc : mccData ){
					if ( mcc.equals(candidateMcc) ){
						return countrys.get(i) ;
					}
				}
			}else{
				if ( mcc.equals(countryMCC) ){
					return countrys.get(i) ;
				}
			}
		}
		return null;
	}
	
	
	public static ArrayList getCountryData(Context context) {
		ArrayList country = new ArrayList();
		// Chars 65 to 90 are 'A' to 'Z'; the resource name uses the lower-case letter.
		for (char c = 65; c <= 90; c++) {
			String g = "superid_country_group_" + Character.toLowerCase(c);
			String[] g_countries = context.getResources().getStringArray(MResource.getIdByName(context,"array", g));
			if (g_countries != null) {
				for (int i = 0, l = g_countries.length; i < l; ++i) {
					// For letter 'B' and a line "x,y", the split gives ["B", "x", "y"].
					String s = c + "," + g_countries[i];
					country.add(s.split(","));
				}
			}
		}
		return country;
	}

}
