/*
 * Shows a full-screen three-wheel picker for province, city and district, read from the
 * province.json asset, and saves the choice to the user profile. show builds everything on the
 * first call via initViews, which parses the asset, inflates the layout, registers this object as
 * change listener on the three wheels and fills them through setupWheels. buildRegionData turns
 * the region data into lookup maps once; updateCities and updateDistricts then cascade selections
 * downward, keeping selectedProvinceId, selectedCityId and selectedDistrictId in step with the
 * wheels. The confirm button compares those ids with initialAddress and, if any differ, hands them
 * to UserAccountManager.saveProfile, whose callbacks lock the button and write the chosen names
 * into targetTextView.
 */
package com.drarelor.android.kit.datepicker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.DistrictModel;
import com.drarelor.android.kit.domain.ProvinceJson;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.hooks.ShareHost;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.Location.OnWheelChangedListener;
import com.drarelor.android.part.Location.WheelView;
import com.drarelor.android.part.Location.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationPickerPopup implements View.OnClickListener, OnWheelChangedListener {
    Activity activity;
    TextView targetTextView;
    PopupWindow popupWindow;
    private WheelView provinceWheel; //省份滚轮
    private WheelView cityWheel; //城市滚轮
    private WheelView districtWheel; //区县滚轮
    private WheelView unusedWheel;
    /**
     * 所有省
     */
    protected String[] provinceNames;
    protected String selectedProvince;
    protected String selectedCity;
    /**
     * Per province id, the city ids in the same order as the names in cityNamesByProvince, so one
     * wheel index picks both.
     */
    protected Map<String, String[]> cityIdsByProvince = new HashMap<>(); // 所有省的所有城市Id
    /**
     * Keyed by city id; a city with no entry falls back to a single empty name in updateDistricts.
     */
    protected Map<String, String[]> districtNamesByCity = new HashMap<>(); // 所有城市的所有地区
    protected Map<String, String> districtIds = new HashMap<>(); // 所有地区Id
    protected Map<String, String[]> cityNamesByProvince = new HashMap<>(); // 所有省的所有城市
    protected String selectedDistrict = ""; //当前地区名称
    protected String pendingText = "";
    private LoadingPageManager loadingManager;
    private TextView confirmButton;
    /**
     * True from the save's onStart until its onFinish or onFailure; the confirm handler returns
     * early while it is set, so taps during a save are ignored.
     */
    private boolean submitting;
    private String selectedProvinceId;
    private String selectedCityId;
    private String selectedDistrictId;
    private List<ProvinceJson> provinceList = new ArrayList<ProvinceJson>();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SAVE: {
                    String text = (String) msg.obj;
                    if (text != null && text.length() != 0) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * When not empty, expected as province, city and district ids joined by commas in that order,
     * as split in the confirm handler.
     */
    private String initialAddress;
    private String originalProvinceId;
    private String originalCityId;
    private String originalDistrictId;
    private ProvinceJson provinceItems;
    public static final int MSG_SAVE = 1;

    public LocationPickerPopup(Activity activity, TextView targetTextView, String initialAddress) {
        this.activity = activity;
        this.targetTextView = targetTextView;
        this.initialAddress = initialAddress;
    }

    private void initViews() {
        String readAssetFile = UiUtils.readAssetFile("province.json");
        if (!TextUtils.isEmpty(readAssetFile))
            provinceList = JsonUtils.fromJsonList(readAssetFile, ProvinceJson.class);
        RelativeLayout locationLayout = (RelativeLayout) View.inflate(UiUtils.getAppContext(), R.layout.popupwindow_location, null);
        confirmButton = (TextView) locationLayout.findViewById(R.id.tv_location_confirm);
        TextView cancelButton = (TextView) locationLayout.findViewById(R.id.tv_location_cancle); //加载控件
        provinceWheel = (WheelView) locationLayout.findViewById(R.id.id_province);
        cityWheel = (WheelView) locationLayout.findViewById(R.id.id_city);
        districtWheel = (WheelView) locationLayout.findViewById(R.id.id_district);
        // Both calls need the three wheels found above, and setupWheels also needs provinceList
        // parsed first.
        bindWheels(provinceWheel, cityWheel, districtWheel); //绑定联动
        setupWheels(provinceWheel, cityWheel, districtWheel);  //加载数据
        popupWindow = new PopupWindow(locationLayout, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true); // 设置点击窗口外边窗口消失
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);  //装载动画
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) popupWindow.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitting) return;
                // The original ids are parsed on each confirm; with an empty initialAddress they
                // stay null, and since equals(null) is false, any selection counts as a change.
                if (!TextUtils.isEmpty(initialAddress)) {
                    String[] split = initialAddress.split(",");
                    originalProvinceId = split[0];
                    originalCityId = split[1];
                    originalDistrictId = split[2];
                }
                // A save is refused only when all three ids match the original; changing any one
                // level sends all three ids.
                if (selectedProvinceId.equals(originalProvinceId) && selectedCityId.equals(originalCityId) && selectedDistrictId.equals(originalDistrictId)) {
                    ToastUtils.show("您并未改变你的信息哦~");
                    return;
                }
                UserAccountManager.getInstance().saveProfile(new ShareHost() {
                    @Override
                    public Map<String, String> getProfileParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("cId", selectedCityId);
                        params.put("dId", selectedDistrictId);
                        params.put("pId", selectedProvinceId);
                        return params;
                    }

                    @Override
                    public int getProfileField() {
                        // The location field: the province, city and district ids put in the params above.
                        return ShareHost.FIELD_LOCATION;
                    }

                    @Override
                    public Activity getActivity() {
                        return activity;
                    }

                    @Override
                    public void onStart() {
                        // onStart disables the button and sets submitting; onFinish and onFailure
                        // both undo this and close the popup.
                        confirmButton.setClickable(false);
                        submitting = true;
                    }

                    @Override
                    public void onFinish() {
                        confirmButton.setClickable(true);
                        submitting = false;
                        if (popupWindow.isShowing()) popupWindow.dismiss();
                        // Builds the label from the selected names, cut to 10 characters plus
                        // "...": a 14-character result shows its first 10 characters and then
                        // "...", while one of 10 or fewer is shown whole.
                        String str = selectedProvince + selectedCity + selectedDistrict;
                        String text = str.length() > 10 ? str.substring(0, 10) + "..." : str;
                        targetTextView.setText(text);
                    }

                    @Override
                    public void onFailure() {
                        confirmButton.setClickable(true);
                        submitting = false;
                        if (popupWindow.isShowing()) popupWindow.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void show() {
        // Built lazily: the asset is parsed and the maps are filled only on the first show, and
        // later calls reuse them.
        if (popupWindow == null) {
            initViews();
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(
                    activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    // 加载一些配置
    private void setupWheels(WheelView provinceWheel, WheelView cityWheel, WheelView districtWheel) {
        // The maps must be filled before the wheels get adapters, because updateCities and
        // updateDistricts read them.
        buildRegionData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        updateCities();
        updateDistricts();
    }

    private void bindWheels(WheelView provinceWheel, WheelView cityWheel, WheelView districtWheel) {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
    }

    /**
     * 构建数据格式
     */
    protected void buildRegionData() {
        // Seeds the selected names and district id from the first province, city and district,
        // matching wheel position 0 before any scrolling.
        if (provinceList != null && !provinceList.isEmpty()) {
            selectedProvince = provinceList.get(0).name;
            List<ProvinceJson.CityListEntity> cityList = provinceList.get(0).cityList;
            if (cityList != null && !cityList.isEmpty()) {
                selectedCity = cityList.get(0).name;
                List<ProvinceJson.CityListEntity.DistrictListEntity> districtList = cityList.get(0).districtList;
                selectedDistrict = districtList.get(0).name;
                selectedDistrictId = districtList.get(0).id;
            }
        }
        //全国省列表
        provinceNames = new String[provinceList.size()];
        for (int i=0; i<provinceList.size(); i++) {// 遍历全国省列表
            // 省名
            provinceNames[i] = provinceList.get(i).name;
            List<ProvinceJson.CityListEntity> cityList = provinceList.get(i).cityList;
            String[] cityNames = new String[cityList.size()];//省下面的市数组
            String[] cityIds = new String[cityList.size()]; // 存取中间变量市的id
            for (int j=0; j<cityList.size(); j++) {// 遍历省下面的所有市
                cityNames[j] = cityList.get(j).name;
                cityIds[j] = cityList.get(j).id;
                List<ProvinceJson.CityListEntity.DistrictListEntity> districtList = cityList.get(j).districtList;
                String[] distrinctNameArray = new String[districtList.size()];
                DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                for (int k = 0; k < districtList.size(); k++) {// 市下面的所有地区
                    ProvinceJson.CityListEntity.DistrictListEntity entity = districtList.get(k);
                    // Keyed by city id and district name, so a name repeated in another city keeps
                    // its own id.
                    districtIds.put(cityIds[j] + ":" + entity.name, entity.id);
                    distrinctNameArray[k] = entity.name;
                }
                districtNamesByCity.put(cityIds[j], distrinctNameArray);
            }
            // Both city arrays are keyed by province id, not by name; updateCities recovers the id
            // by searching provinceList.
            cityIdsByProvince.put(provinceList.get(i).id, cityIds);
            cityNamesByProvince.put(provinceList.get(i).id, cityNames);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change cascades: updateCities resets the city wheel and calls
        // updateDistricts, so all three selections move together.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            // The district wheel's index picks from the current city's name array, and the id then
            // comes from the composite key filled in buildRegionData.
            selectedDistrict = districtNamesByCity.get(selectedCityId)[newValue];
            selectedDistrictId = districtIds.get(selectedCityId + ":" + selectedDistrict);
        }
    }

    private void updateDistricts() {
        int cityIdx = cityWheel.getCurrentItem();
        // Relies on selectedProvinceId set by updateCities; cityIdx indexes an array in the same
        // order as the city names given to the wheel.
        selectedCityId = cityIdsByProvince.get(selectedProvinceId)[cityIdx];
        String[] districts = districtNamesByCity.get(selectedCityId);
        // A city with no districts gets one empty entry so districts[0] exists; selectedDistrictId
        // is then null unless an empty name was stored for that city.
        if (districts == null) districts = new String[] {""};
        selectedDistrict = districts[0];
        selectedDistrictId = districtIds.get(selectedCityId + ":" + selectedDistrict);
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(activity, districts));
        // Resets to the first district so the wheel position matches selectedDistrict set just
        // above.
        districtWheel.setCurrentItem(0);
    }

    private void updateCities() {
        int provinceIdx = provinceWheel.getCurrentItem();
        // The name is mapped back to an id by linear search; if two provinces share a name, the
        // last match wins.
        selectedProvince = provinceNames[provinceIdx];
        // Cleared first, so a name with no match leaves an empty id rather than the previous
        // province's id.
        selectedProvinceId = "";
        for (int i=0; i<provinceList.size(); i++) {
            ProvinceJson c = provinceList.get(i);
            if (c.name.equals(selectedProvince))
                selectedProvinceId = c.id;
        }
        String[] cities = cityNamesByProvince.get(selectedProvinceId);
        // An unknown province id gets one empty city, so cities[0] and the city wheel always have
        // an entry.
        if (cities == null) cities = new String[]{""};
        selectedCity = cities[0];
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(activity, cities));
        // Resets the city wheel before updateDistricts reads its current item, so the districts
        // follow the first city.
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }
}
