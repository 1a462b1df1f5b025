/*
 * A titled grid of checkable specialty items whose selection is tracked as parallel lists of ids
 * and names plus a count. loadSpecialties picks a preset list, a column count and a heading by
 * type, then installs an adapter that gives each row its own holder. Each check change is written
 * into the item's isCheck flag and into the shared lists. checkSpecialties or
 * setCheckSpecialityNameStr can preload a selection, and the two getters read it back as
 * comma-joined strings. The lists and counter exist only after parseAttributes has run.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.ProposerSpecialtInfo;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.SpecialtyData;
import com.drarelor.newpack.mytoppack.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class IdentityProposerSpecialityView extends BaseCustomView {
	@Bind(R.id.gv_specialty)
	BanSlidingGridView gvSpecialty; // 咨询师的gridview
	@Bind(R.id.tv_speciality_type)
	TextView tvSpecialityType; // 咨询师的类型
	@Bind(R.id.tv_speciality_num) TextView tvSpecialityNum; //最多选择的
	private List<ProposerSpecialtInfo> specialties;
	private int itemCount;// 有没有其他的item
	private int checkBoxBackground;//选中的背景图
	/**
	 * Kept in step: a check adds one entry to each list, and an uncheck removes the first matching
	 * entry from each.
	 */
	ArrayList<String> checkedIds, checkedNames;// 选中的id和text

	/** 选中的个数 **/
	class CountHolder {
		public int count;
	}

	/**
	 * Raised on each check and lowered on each uncheck, never below zero; the preload methods
	 * overwrite it with the size of a list.
	 */
	CountHolder counter; // 选中的个数

	/** 加载是否成功 **/
	private boolean loaded;

	/** 类型id */
	private int typeId;

	public IdentityProposerSpecialityView(Context context) {
		super(context);
	}

	public IdentityProposerSpecialityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init(Context context) {

	}

	@Override
	protected void parseAttributes(Context context, AttributeSet attrs) {
		// Attributes are matched by bare name and read as raw strings from the layout; the bound
		// text views must already exist when this runs.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("tvSpecialType".equals(attrs.getAttributeName(i))) {
				String s = attrs.getAttributeValue(i);
				if (!TextUtils.isEmpty(s))
					tvSpecialityType.setText(s);
			}
			if ("tvSpecialNum".equals(attrs.getAttributeName(i))) {
				String s = attrs.getAttributeValue(i);
				if(!TextUtils.isEmpty(s) && s.equals("1")){   //最多只能选1个。就不需要显示了
					tvSpecialityNum.setVisibility(View.GONE);
				}else{
					// Any value other than "1" becomes the caption, e.g. "3" gives "(最多选3项) :".
					s = "(最多选" + s + "项) :";
					tvSpecialityNum.setText(s);
				}

			}

		}
		// The selection state is created only here, after the attributes are read, so every method
		// that touches checkedIds, checkedNames or counter needs this to have run.
		counter = new CountHolder();
		checkedIds = new ArrayList<>();
		checkedNames = new ArrayList<>();
	}

	public void setSpecialtyAdapter(BaseAdapter adpater) {
		gvSpecialty.setAdapter(adpater);

	}

	public void setCheckBoxBg(int checkBoxBackground) {
		this.checkBoxBackground = checkBoxBackground;
	}

	@Override
	protected void createView() {
		// Inflates the layout without a parent, then fills the annotated fields from it through
		// the generated binder.
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.view_proposer_speciality, null);
		ButterKnife.bind(this, rootView);
	}

	/**
	 * An inner class, so each row shares the view's background resource, selection lists and
	 * counter.
	 */
	public class SpecialtyViewHolder extends BaseHolder<ProposerSpecialtInfo> {
		public TextView descText;
		public CheckBox checkBox;

		@Override
		public void createView() {
			rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_consultant_proposer, null);
			// 找到根布局，
			// 找到控件
			checkBox = (CheckBox) rootView.findViewById(R.id.item_consultant_cb);
			descText = (TextView) rootView.findViewById(R.id.item_consultant_desc);
			// Zero means no background was chosen, and the checkbox keeps the layout's look. The
			// value is read when a row is created, so setCheckBoxBg must be called before the grid
			// builds its rows.
			if (checkBoxBackground != 0){
				checkBox.setBackgroundResource(checkBoxBackground);
			}
		}

		@Override
		public void bindData(Activity activity, final ProposerSpecialtInfo info, final int position) {
			super.bindData(activity, info, position);
			descText.setText(info.specialtName);
			// Setting the checked state here runs before the listener below is replaced. The old
			// listener is cleared first, so a recycled holder does not change another item's
			// entry in the lists.
			checkBox.setOnCheckedChangeListener(null);
			if (info.isCheck == 1) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
			// A tap anywhere on the row flips the checkbox, which goes through the same listener
			// as a tap on the box itself.
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					checkBox.setChecked(!checkBox.isChecked());
				}
			});

			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					// Writing the state back to the item keeps it when the row is rebound, because
					// the checked state above is restored from isCheck.
					info.isCheck = isChecked ? 1 : 0;
					// 根据是否选中改变选中的id和名称
					if (isChecked) {
						checkedIds.add(info.id + "");
						checkedNames.add(info.specialtName);
						counter.count++;
						return;
					}
					// Ids are stored and compared as strings, e.g. id 12 is added and removed as
					// "12"; only the first equal entry is removed.
					if (checkedNames.contains(info.specialtName)) {
						checkedNames.remove(info.specialtName);
					}
					if (checkedIds.contains(info.id + "")) {
						checkedIds.remove(info.id + "");
					}
					if (counter.count > 0)
						counter.count--;
				}
			});
		}

	}

	/**
	 * 根据类型加载特长列表
	 */
	public void loadSpecialties(int type, Activity activity) {
		// Resets the list and count on each call. A type outside the cases leaves an empty list,
		// so the grid shows no items. Type 2 and any unlisted type keep the previous typeId.
		itemCount = 0;
		specialties = new ArrayList<>();
		loaded = true;
		switch (type) {
            case 6:
                loaded = true;
                typeId = 6018;
                specialties = SpecialtyData.getSpecialties(SpecialtyData.SERVICE_TYPE_6);
                itemCount = specialties.size() +1;
                break;
            case 8:       // 8是目前在读
                typeId = 8018;
                setTvSpecialityName("目前在读");
                tvSpecialityNum.setVisibility(View.GONE);
                itemCount = 0;
                // Set before the adapter below is created, so every row built for this type gets
                // the selector background.
                checkBoxBackground = R.drawable.rb_selector; // 加上背景图
                gvSpecialty.setNumColumns(3);
                specialties = SpecialtyData.getSpecialties(SpecialtyData.SERVICE_TYPE_8);
                break;
            case 7:
                setTvSpecialityName("服务领域");
                gvSpecialty.setNumColumns(2);
                typeId = 7018;
                specialties = SpecialtyData.getSpecialties(SpecialtyData.SERVICE_TYPE_7);
                itemCount = specialties.size() + 1;
                break;
            case 5:
                gvSpecialty.setNumColumns(2);
                typeId = 5018;
                specialties = SpecialtyData.getSpecialties(SpecialtyData.SERVICE_TYPE_5);
                itemCount = specialties.size() + 1;
                break;
            case 2:
                gvSpecialty.setNumColumns(3);
                specialties = SpecialtyData.getSpecialties(SpecialtyData.SERVICE_TYPE_2);
                itemCount = specialties.size()+1 ;
                break;
		}
		// 设置adpter
		setSpecialtyAdapter(new BaseApater<ProposerSpecialtInfo>(specialties, activity) {
			@Override
			public BaseHolder<ProposerSpecialtInfo> getHolder(int position) {
				return new SpecialtyViewHolder();
			}
		});

	}

	public String getCheckSpecialityIdStr() {
		// Joins with commas and no trailing comma, e.g. ["3","7"] gives "3,7"; an empty list gives
		// an empty string.
		StringBuilder ids = new StringBuilder();//checkedId要用string set用stringbuild 
		for (int i = 0; i < checkedIds.size(); i++) {
			if (i == checkedIds.size() - 1) {
				ids.append(checkedIds.get(i));
			} else
				ids.append(checkedIds.get(i) + ",");
		}
		return ids.toString();
	}

	public String getCheckSpecialityNameStr() {
		// Joins the names the same way as the id string.
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < checkedNames.size(); i++) {
			if (i == checkedNames.size() - 1) {
				ids.append(checkedNames.get(i));
			} else
				ids.append(checkedNames.get(i) + ",");
		}
		return ids.toString();
	}

	public void setCheckSpecialityNameStr(String str) {
		// Appends to the current names without clearing them and without touching the ids. For
		// example, "a,b" on an empty list gives two names and a count of 2. An empty or null
		// string changes nothing.
		if (!TextUtils.isEmpty(str)) {
			String[] names = str.split(",");
			for (int i = 0; i < names.length; i++) {
				checkedNames.add(names[i]);
			}
			counter.count = checkedNames.size();
		}
	}

	/**
	 * 根据逗号分隔的id设置选中项
	 * @param str 逗号分隔的id
     * @param serviceId 服务类型
     */
	public void checkSpecialties(String str,int serviceId) {
		// A non-empty string replaces the whole selection; an empty or null one leaves the
		// previous selection in place.
		if (!TextUtils.isEmpty(str)) {
			// 把照顾者特长转成集合
			checkedIds.clear();
			checkedNames.clear();
			// Needs loadSpecialties to have filled specialties for the same service type, because
			// each position found is used as an index into that list.
			String[] ids = str.split(",");
			for (int i = 0; i < ids.length; i++) {
				String id = ids[i];
				// 根据选中的ids。找到包含的position
				int position = SpecialtyData.getPosition(id,serviceId);
				// Marking the item makes its row show as checked when bound. This does not fire
				// the check listener, so the lists are filled by hand here.
				specialties.get(position).isCheck = 1;
				checkedIds.add(id);
				checkedNames.add(specialties.get(position).specialtName);
			}
			// The count equals the number of ids given, repeated ids included.
			counter.count = checkedIds.size();
		}
	}
	public void setTvSpecialityName(String name) {
		if(!TextUtils.isEmpty(name)){
			tvSpecialityType.setText(name);
		}
	}

}
