/*
 * Shows a full-screen, centered popup with a single wheel for picking a province from a JSON list,
 * plus an "all" entry, and reports the pick through LocationFilterCallback. show parses the JSON
 * and puts the "全部" entry with id "-1" first. On its first call it also builds the window, which
 * flattens the data into name arrays and id maps and fills the wheel. The initial setup and each
 * change of the wheel run updateSelection to keep selectedProvince and selectedProvinceId in step
 * with the current item. Confirm passes that id and name to the callback; cancel notifies the
 * callback and closes the window.
 */
package com.drarelor.android.part.consultation;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.DistrictModel;
import com.drarelor.android.kit.domain.ProvinceJson;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.Location.OnWheelChangedListener;
import com.drarelor.android.part.Location.WheelView;
import com.drarelor.android.part.Location.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地区选择弹层
 */
public class LocationFilterPopup implements View.OnClickListener,
        OnWheelChangedListener {

    private static final String TAG = "FilterLocationPopwindow";

    public static final int DEFAULT_VALUE = 1;

    /**
     * Null until the first show call, which builds it.
     */
    public PopupWindow popupWindow;
    TextView titleView;
    private WheelView provinceWheel;
    private ProvinceJson selectedProvinceJson;
    private LoadingPageManager loadingManager;
    private String selectedProvinceId;
    protected String selectedProvince;
    private LocationFilterCallback callback;
    private String selectedDistrictId;
    private String cityId;
    private String districtName;
    private String provinceName;
    private String cityName;
    Activity activity;
    private String jsonData;


    public LocationFilterPopup(Activity activity, String jsonData) {
        this.activity = activity;
        this.jsonData = jsonData;
    }


    private void createPopup() {
        RelativeLayout contentView = (RelativeLayout) View.inflate(UiUtils
                .getAppContext(), R.layout.popupwindow_location_filter, null);
        TextView confirmBtn = (TextView) contentView
                .findViewById(R.id.tv_location_confirm);
        TextView cancelBtn = (TextView) contentView
                .findViewById(R.id.tv_location_cancle);

        provinceWheel = (WheelView) contentView.findViewById(R.id.id_province);

        bindWheelListener(provinceWheel);
        setupWheel(provinceWheel);

        popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT, true);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // callback is set by show or setCallback; the cancel handler calls it before
                // dismissing.
                callback.onCancel();

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //返回到的地点是省的ID
                callback.onConfirm(selectedProvinceId, selectedProvince);

            }
        });
    }

    public void setCallback(LocationFilterCallback callback) {
        this.callback = callback;
    }


    public void show(LocationFilterCallback callback) {
        this.callback = callback;

        // The JSON is parsed again on every show, replacing the provinces list.
        provinces = JSONArray.parseArray(jsonData, ProvinceJson.class);
        //加入全部
        ProvinceJson jsonModel = new ProvinceJson();
        jsonModel.name = "全部";
        jsonModel.id = "-1";
        jsonModel.cityList = new ArrayList<ProvinceJson.CityListEntity>();
        // Inserted at index 0 so "全部" is the first wheel item; its empty city list makes it map to
        // an empty city array.
        provinces.add(0, jsonModel);


        // The window, and with it the wheel data, is built only on the first show; later calls
        // reuse it.
        if (popupWindow == null) {
            createPopup();
        }

        if (!popupWindow.isShowing()) {

            // Shown centered over the activity's decor view with no offset.
            popupWindow.showAtLocation(activity
                            .getWindow().getDecorView(), Gravity.CENTER, 0,
                    0);
        }
    }


    private void setupWheel(WheelView wheel) {
        // Must run before the adapter is created, because it fills provinceNames.
        refreshAreaData();
        wheel.setShowRect(false);
        wheel.setVisibleItems(16);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
                activity, provinceNames);
        wheel.setViewAdapter(adapter);
        // Initializes selectedProvince and selectedProvinceId from the wheel's current item, so
        // confirming without scrolling still reports a value.
        updateSelection();
    }

    /**
     * 给省份滚轮添加选择变化监听
     */
    private void bindWheelListener(WheelView wheel) {
        wheel.addChangingListener(this);
    }


    private List<ProvinceJson> provinces = new ArrayList<ProvinceJson>();

    protected void refreshAreaData() {
        // The first entry's names seed the selected city and district. With "全部" first, its city
        // list is empty, so this block sets only selectedProvince.
        if (provinces != null && !provinces.isEmpty()) {
            selectedProvince = provinces.get(0).name;
            List<ProvinceJson.CityListEntity> cities = provinces.get(0).cityList;
            if (cities != null && !cities.isEmpty()) {
                selectedCity = cities.get(0).name;
                List<ProvinceJson.CityListEntity.DistrictListEntity> districts = cities.get(0).districtList;
                // When the first province has cities, its first city must have at least one
                // district, or get(0) fails.
                selectedDistrict = districts.get(0).name;
                selectedDistrictId = districts.get(0).id;
            }
        }
        int len = provinces.size();
        provinceNames = new String[len];
        for (int i = 0; i < len; i++) {
            provinceNames[i] = provinces.get(i).name;

            // Every province needs a non-null cityList and every city a non-null districtList,
            // since their sizes are read directly.
            List<ProvinceJson.CityListEntity> cities = provinces.get(i).cityList;
            String[] cityNames = new String[cities.size()];
            String[] cityIds = new String[cities.size()];
            for (int j = 0; j < cities.size(); j++) {
                cityNames[j] = cities.get(j).name;
                cityIds[j] = cities.get(j).id;

                List<ProvinceJson.CityListEntity.DistrictListEntity> districts = cities.get(j).districtList;
                String[] districtNames = new String[districts.size()];
                DistrictModel[] districtModels = new DistrictModel[districts.size()];
                for (int k = 0; k < districts.size(); k++) {
                    ProvinceJson.CityListEntity.DistrictListEntity district = districts.get(k);
                    // Keyed by district name alone, so a name that appears in two cities keeps the
                    // id of the last one read.
                    districtIdsByName.put(district.name, district.id);
                    districtNames[k] = district.name;

                }
                districtNamesByCityId.put(cityIds[j], districtNames);

            }
            // Both city arrays are keyed by province id and are parallel: index j in
            // cityIdsByProvinceId and in cityNamesByProvinceId is the same city.
            cityIdsByProvinceId.put(provinces.get(i).id, cityIds);

            cityNamesByProvinceId.put(provinces.get(i).id, cityNames);

        }


    }

    /**
     * 地区数据
     */
    protected String[] provinceNames;
    protected String selectedCity;
    protected String selectedDistrict = "";
    protected String selectedDistrictCode = "";
    protected Map<String, String[]> cityIdsByProvinceId = new HashMap<String, String[]>();
    protected Map<String, String[]> districtNamesByCityId = new HashMap<String, String[]>();
    protected Map<String, String> districtIdsByName = new HashMap<String, String>();

    protected Map<String, String[]> cityNamesByProvinceId = new HashMap<String, String[]>();


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // Only the province wheel triggers an update.
        if (wheel == provinceWheel) {
            updateSelection();
        }
    }

    private void updateSelection() {
        int pCurrent = provinceWheel.getCurrentItem();

        // The wheel index picks a name from provinceNames, and the id is then found by scanning
        // provinces for that name. With no match the id stays "", and with repeated names the last
        // match wins; for example, index 0 gives "全部" and "-1".
        selectedProvince = provinceNames[pCurrent];
        selectedProvinceId = "";
        for (int i = 0; i < provinces.size(); i++)
            if (provinces.get(i).name.equals(selectedProvince))
                selectedProvinceId = provinces.get(i).id;
        String[] cities = cityNamesByProvinceId.get(selectedProvinceId);
        if (cities == null) {
            cities = new String[1];
            cities[0] = "";
        }


    }

    /**
     * Receives the chosen province id and name on confirm, and a notice on cancel.
     */
    public interface LocationFilterCallback {
        public void onConfirm(String id, String name);

        public void onCancel();
    }


}
