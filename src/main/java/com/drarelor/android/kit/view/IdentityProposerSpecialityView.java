/*
 * Shows a titled grid of specialty checkboxes for one identity type and records which ones the
 * user picks. loadSpecialties chooses the option list, the column count and the selection limit
 * for the identity. It then installs an adapter whose SpecialtyItemHolder rows share this view's
 * checkedIds and checkedNames lists and its SelectedCounter. The counter and both lists are
 * created in initAttributes, so that must run before any row is touched. Earlier picks are
 * restored with restoreChecked after loadSpecialties, and results are read back as comma-joined
 * strings.
 */
package com.drarelor.android.kit.view;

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
import com.drarelor.android.kit.domain.ProposerSpecialtInfo;
import com.drarelor.android.kit.util.SpecialtyUtil;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

public class IdentityProposerSpecialityView extends BaseCustomView {

	private ArrayList<String> checkedIds;
	private ArrayList<String> checkedNames;
	private List<ProposerSpecialtInfo> specialties; // 单个领域擅长列表
	private int typeCode;
	/**
	 * The limit is tested as count > maxCount, so up to maxCount + 1 options can be checked, and 0
	 * means a single choice.
	 */
	private int maxCount;
	private boolean multiSelect; // 默认为多选
	private SelectedCounter selectedCounter;// 选中数量计数器
	/**
	 * A drawable resource applied to each row's checkbox background in inflateView, where 0 keeps
	 * the layout's own background. It only affects rows inflated after it is set.
	 */
	private int checkBoxBg;
	@Bind(R.id.gv_specialty)
	BanSlidingGridView gvSpecialty;
	@Bind(R.id.tv_speciality_type)
	TextView tvSpecialityType;
	@Bind(R.id.tv_speciality_num)
	TextView tvSpecialityNum;

	public IdentityProposerSpecialityView(Context context) {
		super(context);
	}

	public IdentityProposerSpecialityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initData(Context context) {
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("tvSpecialType".equals(attrs.getAttributeName(i))) {
				String resourceValue = attrs.getAttributeValue(i);
				if (!TextUtils.isEmpty(resourceValue))
					tvSpecialityType.setText(resourceValue);
			}

			if ("tvSpecialNum".equals(attrs.getAttributeName(i))) {
				String resourceValue = attrs.getAttributeValue(i);
				if (TextUtils.isEmpty(resourceValue) && resourceValue.equals("1")) {
					tvSpecialityNum.setVisibility(GONE);
				} else {
					// For a value of 3, the label reads (最多选3项) :.
					String content = "(最多选" + resourceValue + "项) :";
					tvSpecialityNum.setText(content);
				}
			}
		}
		// These are created here, so restoreChecked, setCheckSpecialityNameStr and the row
		// listeners all need initAttributes to have run first.
		selectedCounter = new SelectedCounter();
		checkedIds = new ArrayList<>();
		checkedNames = new ArrayList<>();
	}

	/**
	 * 获取布局中的GradView,设置它的adapter
	 */
	public void setSpecialtyAdapter(BaseAdapter baseAdapter) {
		gvSpecialty.setAdapter(baseAdapter);
	}

	public void setCheckBoxBg(int drawbleId) {
		this.checkBoxBg = drawbleId;
	}

	@Override
	protected void initChildViews() {
		container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_proposer_speciality, null);
		ButterKnife.bind(this, container);
	}

	/**
	 * 根据身份类型设置不同的适配器,选项内容不同
	 */
	public void loadSpecialties(int identity, Activity activity) {
		// Each call resets the limit and the option list. An unknown identity reaches the default
		// branch and ends with an empty list and a single-choice limit of 0.
		maxCount = 0;
		specialties = new ArrayList<ProposerSpecialtInfo>();
		multiSelect = true;
		switch (identity) {
			case 2:
				gvSpecialty.setNumColumns(3);
				specialties = SpecialtyUtil.parseSpecialties(SpecialtyUtil.CONSULT_SPECIALTY_JSON);
				// The limit is one above the option count, so with 9 options maxCount is 10 and up
				// to 11 could be checked, more than exist, which leaves the choice effectively
				// unlimited.
				maxCount = specialties.size() + 1;
				break;
			case 8:
				setTvSpecialityName("目前在读");
				tvSpecialityNum.setVisibility(GONE);
				maxCount = 0;// 只能单选
				// The background is set before the adapter below creates any rows, so every row's
				// checkbox picks it up in inflateView.
				checkBoxBg = R.drawable.rb_selector;
				gvSpecialty.setNumColumns(3);
				typeCode = SpecialtyUtil.TYPE_DEGREE;
				specialties = SpecialtyUtil.parseSpecialties(SpecialtyUtil.DEGREE_SPECIALTY_JSON);
				break;
			case 5:
				gvSpecialty.setNumColumns(2);
				typeCode = SpecialtyUtil.TYPE_MENTAL;
				specialties = SpecialtyUtil.parseSpecialties(SpecialtyUtil.MENTAL_SPECIALTY_JSON);
				maxCount = specialties.size() + 1;
				break;
			case 6:
				// No column count is set in this case, so the grid keeps whatever count it already
				// had.
				multiSelect = true;
				typeCode = SpecialtyUtil.TYPE_GROUP;
				specialties = SpecialtyUtil.parseSpecialties(SpecialtyUtil.GROUP_SPECIALTY_JSON);
				maxCount = specialties.size() + 1;
				break;
			case 7:
				setTvSpecialityName("服务领域");
				gvSpecialty.setNumColumns(2);
				typeCode = SpecialtyUtil.TYPE_CHILD;
				specialties = SpecialtyUtil.parseSpecialties(SpecialtyUtil.CHILD_SPECIALTY_JSON);
				maxCount = specialties.size() + 1;
				break;
			default:
				break;
		}

		setSpecialtyAdapter(new ItemListAdapter(specialties, activity) {
			@Override
			protected ItemBinder createHolder() {
				return new SpecialtyItemHolder();
			}
		});
	}

	/**
	 * 返回数据中所有id的"id,id"形式
	 */
	public String getCheckSpecialityIdStr() {
		// Joins the ids with commas. For example, ids 3 and 7 give 3,7, and an empty list gives an
		// empty string.
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < checkedIds.size(); i++) {
			if (i == checkedIds.size() - 1)// 如果是当前数据的最后一项就不要逗号
				result.append(checkedIds.get(i));
			else
				result.append(checkedIds.get(i) + ",");
		}
		return result.toString();
	}

	/**
	 * 返回数据中所有Name的"name,name"形式
	 */
	public String getCheckSpecialityNameStr() {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < checkedNames.size(); i++) {
			if (i == checkedNames.size() - 1)// 如果是当前数据的最后一项就不要逗号
				result.append(checkedNames.get(i));
			else
				result.append(checkedNames.get(i) + ",");
		}
		return result.toString();
	}

	/**
	 * 将外界传来的以逗号分隔的名称加入已选名称
	 */
	public void setCheckSpecialityNameStr(String str) {
		// Only names are appended, and the count follows the name list. For example, a,b adds two
		// names and sets the count to 2, while checkedIds and the options' isCheck flags stay as
		// they were.
		if (!TextUtils.isEmpty(str)) {// 将原来的数据添加
			String[] SpecialityNames = str.split(",");
			for (int i = 0; i < SpecialityNames.length; i++) {
				checkedNames.add(SpecialityNames[i]);
			}
			selectedCounter.count = checkedNames.size();// 那么它的选中个数也就定了
		}
	}

	/**
	 * 回显专业领域选择项
	 */
	public void restoreChecked(String cacheOtherName, int identityType) {
		// Null or empty input leaves the current selections untouched. Otherwise both lists are
		// rebuilt from scratch from the named options.
		if (!TextUtils.isEmpty(cacheOtherName)) {
			checkedIds.clear();
			checkedNames.clear();
			// The ids and names of the restored specialties are stored in checkedIds and
			// checkedNames.
			String[] specialities = cacheOtherName.split(",");
			for (int j = 0; j < specialities.length; j++) {
				String specName = specialities[j];
				// The index goes straight into the list built by loadSpecialties, so that call
				// must have loaded the same identity's options first. An index outside that list
				// makes get throw IndexOutOfBoundsException.
				int indexOfSpecialty = SpecialtyUtil.findSpecialtyIndex(specName, identityType);
				ProposerSpecialtInfo specialty = specialties.get(indexOfSpecialty);
				specialty.isCheck = 1;
				checkedIds.add(specialty.specialtId);
				checkedNames.add(specialty.specialtName);
			}
			selectedCounter.count = checkedIds.size();// 那么它的选中个数也就定了
		}
	}

	/**
	 * A mutable holder, so every row's listener updates one shared running count of checked
	 * options.
	 */
	class SelectedCounter {
		public int count;
	}

	/**
	 * 专业领域网格中的单项
	 */

	public class SpecialtyItemHolder extends ItemBinder<ProposerSpecialtInfo> {
		public CheckBox checkBox;
		public TextView descText;

		@Override
		public void inflateView() {
			rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_consultant_proposer, null);
			checkBox = (CheckBox) rootView.findViewById(R.id.item_consultant_cb);
			descText = (TextView) rootView.findViewById(R.id.item_consultant_desc);
			if (checkBoxBg != 0)
				checkBox.setBackgroundResource(checkBoxBg);
		}

		@Override
		public void onBindPosition(Activity context, final ProposerSpecialtInfo specialty, final int position) {
			super.onBindPosition(context, specialty, position);
			descText.setText(specialty.specialtName);
			// The old row's listener is cleared before the checked state is set, so rebinding a
			// recycled row does not change another item's entry in the lists.
			checkBox.setOnCheckedChangeListener(null);
			if (specialty.isCheck == 1)
				checkBox.setChecked(true);
			else
				checkBox.setChecked(false);
			// Tapping anywhere on the row toggles the checkbox, which in turn triggers
			// onCheckedChanged.
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkBox.isChecked()) {
						checkBox.setChecked(false);
					} else {
						checkBox.setChecked(true);
					}
				}
			});

			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Worked example with maxCount 0: the first check sees count 0, which is not
					// above 0, so it is recorded and count becomes 1. A second check sees 1 > 0
					// and is reverted with the single-choice toast.
					if (selectedCounter.count > maxCount) {
						// 已达到可选上限：新的选中会被撤销
						if (isChecked) {
							if (maxCount == 0) {
								ToastUtils.show("只能选择一个");
							} else {
								ToastUtils.show("选择不能超过" + (maxCount + 1) + "个");
							}
							// The listener is detached while reverting, so the count is not changed.
							checkBox.setOnCheckedChangeListener(null);
							checkBox.setChecked(false);
							checkBox.setOnCheckedChangeListener(this);
						} else {
							// Unchecking is allowed even at the limit. List.remove drops only the
							// first equal id and the first equal name.
							checkedIds.remove(specialty.specialtId);
							checkedNames.remove(specialty.specialtName);
							selectedCounter.count--;
						}
					} else {
						if (isChecked) {
							checkedIds.add(specialty.specialtId);
							checkedNames.add(specialty.specialtName);
							selectedCounter.count++;
						} else {
							checkedIds.remove(specialty.specialtId);
							checkedNames.remove(specialty.specialtName);
							selectedCounter.count--;
						}
					}
					// Stores the final state, which is false after a revert, so a rebound row
					// shows what the user ended with.
					specialty.isCheck = checkBox.isChecked() ? 1 : 0;
				}

			});
		}
	}

	/**
	 * 设置左侧的TextView
	 */
	public void setTvSpecialityName(String TvSpecialtyName) {
		if (!TextUtils.isEmpty(TvSpecialtyName)) {
			tvSpecialityType.setText(TvSpecialtyName);
		}
	}

}
