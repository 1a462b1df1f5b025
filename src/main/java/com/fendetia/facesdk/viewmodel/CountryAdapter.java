/*
 * Shows a list of countries in an Android list view, where each row comes from a String[] holding
 * the group letter at index 0, the country name at index 1 and the dialing code at index 3.
 * getView reuses row views through a ViewHolder kept in the view's tag. It calls
 * getPositionForSection so that a letter header appears only on the first row of each letter
 * group, which requires entries with the same letter to sit next to each other.
 */
package com.fendetia.facesdk.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;

import java.util.ArrayList;

/**
 * 国家列表样式
 */
public class CountryAdapter extends BaseAdapter {

	/**
	 * Raw list whose items must each be a String[]; every read casts the item and uses indexes 0,
	 * 1 and 3.
	 */
	private ArrayList countries;
	private LayoutInflater inflater;
	private Context mContext;
	ViewHolder viewHolder = null;

	public CountryAdapter(Context context, ArrayList countries) {
		this.mContext = context;
		this.countries = countries;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return countries.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the country array.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Scans from the start and returns the first index whose letter equals catalog, or -1 when no
	 * row has it; with rows A, A, B it returns 2 for "B". getView calls it once per row shown, so
	 * each call may compare up to getCount() entries.
	 */
	public int getPositionForSection(String catalog) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((String[]) countries.get(i))[0];
			if (catalog.equals(sortStr)) {
				return i;
			}
		}
		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout and view ids are resolved by name at runtime through MResource.
			int id = MResource.getIdByName(this.mContext, "layout", "superid_item_countrypage");
			convertView = inflater.inflate(id, null);
			viewHolder = new ViewHolder();
			viewHolder.catalogText = (TextView) convertView.findViewById(MResource.getIdByName(this.mContext, "id", "catalog"));
			viewHolder.catalogDivider = convertView.findViewById(MResource.getIdByName(this.mContext, "id", "linecatalog"));
			viewHolder.countryNameText = (TextView) convertView.findViewById(MResource.getIdByName(this.mContext, "id", "countryname"));
			viewHolder.countryCodeText = (TextView) convertView.findViewById(MResource.getIdByName(this.mContext, "id", "countrycode"));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A row is the head of its group only when the first index with its letter is its own
		// index; with rows A, A, B, position 1 gets section 0, so its header stays hidden.
		int section = getPositionForSection(((String[]) countries.get(position))[0]);
		if (position == section) {
			viewHolder.catalogText.setVisibility(View.VISIBLE);
			viewHolder.catalogDivider.setVisibility(View.VISIBLE);
			viewHolder.catalogText.setText(((String[]) countries.get(position))[0]);
		} else {
			// The header views are hidden explicitly because a recycled row may still show the
			// header set for an earlier position.
			viewHolder.catalogText.setVisibility(View.GONE);
			viewHolder.catalogDivider.setVisibility(View.GONE);
		}

		viewHolder.countryNameText.setText(((String[]) countries.get(position))[1]);
		// Index 3 holds the code, shown with a leading "+".
		viewHolder.countryCodeText.setText("+"
				+ ((String[]) countries.get(position))[3]);

		return convertView;

	}

	static class ViewHolder {
		TextView catalogText;
		TextView countryNameText;
		TextView countryCodeText;
		View catalogDivider;
	}
}
