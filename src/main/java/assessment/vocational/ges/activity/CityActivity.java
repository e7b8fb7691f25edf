/*
 * Shows a two-wheel picker of province and city, fed from the province list held in AppState, and
 * posts the chosen pair on the EventBus. onCreate binds the views. initData then sizes the window
 * to full width, reads the "work" extra and builds both adapters, with the city wheel starting on
 * the first province's cities. setupListeners wires the wheels and, when "work" holds a
 * province-city string, preselects that pair. Turning the province wheel reloads the city wheel
 * and resets it to its first row, and confirm posts the pair as "province-city" with the tag
 * "cityFlag".
 */
package assessment.vocational.ges.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.adapter.CityAdapter;
import assessment.vocational.ges.adapter.ProvinceAdapter;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.bean.city.City;
import assessment.vocational.ges.bean.city.Province;
import assessment.vocational.ges.utils.event.MessageEvent;
import assessment.vocational.ges.utils.wheel.TosAdapterView;
import assessment.vocational.ges.utils.wheel.WheelView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择省份和城市
 */
public class CityActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.service_time_cancel_bt)
    TextView serviceTimeCancelBt;
    @BindView(R.id.service_time_confirm_bt)
    TextView serviceTimeConfirmBt;
    @BindView(R.id.wheel_year)
    WheelView wheelProvince;
    @BindView(R.id.wheel_month)
    WheelView wheelCity;
    /**
     * Location string taken from the "work" extra; only a value containing "-" is split into
     * province and city for preselection.
     */
    String work;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;

    /**
     * 选择默认位置
     */
    private void selectDefaultLocation() {
        //例-北京-北京市
        String province = work.substring(0, work.indexOf("-"));
        // Only the first dash splits: for "北京-北京市", indexOf returns 2, so province is "北京" and
        // chinaCity is "北京市"; any later dashes stay in the city part.
        String chinaCity = work.substring(work.indexOf("-") + 1, work.length());
        if (TextUtils.isEmpty(province)) return;
        if (TextUtils.isEmpty(chinaCity)) return;
        // Provinces match by contains, not equality, and the loop does not stop at a hit, so when
        // several names contain the text the last match ends up selected.
        for (int i = 0; i < AppState.getInstance().getProvinceList().getProvince().size(); i++) {
            if (AppState.getInstance().getProvinceList().getProvince().get(i).getName().contains(province)) {
                wheelProvince.setSelection(i);
                Province chinaProvince = AppState.getInstance().getProvinceList().getProvince().get(i);
                // The matched province's cities are loaded before any city index is chosen, so j
                // below indexes the same list the city wheel shows.
                cityAdapter.setItems(chinaProvince.getCity());
                wheelCity.setSelection(0);
                if (AppState.getInstance().getProvinceList().getProvince() != null &&
                        AppState.getInstance().getProvinceList().getProvince().get(i).getCity() != null) {
                    // Every city whose name contains chinaCity moves the wheel, so the last match
                    // stays selected; with no match the city wheel stays on row 0.
                    for (int j = 0; j < AppState.getInstance().getProvinceList().getProvince().get(i).getCity().size(); j++) {
                        if (AppState.getInstance().getProvinceList().getProvince().get(i).getCity().get(j) != null
                                && AppState.getInstance().getProvinceList().getProvince().
                                get(i).getCity().get(j).getName().contains(chinaCity)) {
                            wheelCity.setSelection(j);
                        }
                    }
                }
            }
        }
    }

    public void initData() {
        final Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        work = getIntent().getExtras().getString("work");
        provinceAdapter = new ProvinceAdapter(this, AppState.getInstance().getProvinceList().getProvince());
        // The city wheel starts with the cities of province 0, matching the province wheel's first
        // row, so the province list must hold at least one entry.
        cityAdapter = new CityAdapter(this, AppState.getInstance().getProvinceList().getProvince().get(0).getCity());
    }

    public void setupListeners() {
        serviceTimeCancelBt.setOnClickListener(this);
        serviceTimeConfirmBt.setOnClickListener(this);
        wheelProvince.setOnItemSelectedListener(itemSelectedListener);
        wheelCity.setOnItemSelectedListener(itemSelectedListener);
        wheelProvince.setSoundEffectsEnabled(true);
        wheelCity.setSoundEffectsEnabled(true);
        // Adapters are attached before selectDefaultLocation runs, because that method sets
        // selections and swaps items on these wheels.
        wheelProvince.setAdapter(provinceAdapter);
        wheelCity.setAdapter(cityAdapter);
        wheelProvince.setIsCheckSelectionChanged(true);
        wheelCity.setIsCheckSelectionChanged(true);
        // An empty value, the text "选择地点", or a string without a dash counts as no earlier choice
        // and leaves both wheels on their first rows.
        if (!TextUtils.isEmpty(work) && !work.equals("选择地点") && work.contains("-")) {
            selectDefaultLocation();
        }
    }

    private TosAdapterView.OnItemSelectedListener itemSelectedListener = new TosAdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
            // Only the province wheel (id wheel_year) reacts; the city wheel needs no handler
            // because confirm reads its current position directly.
            switch (parent.getId()) {
                case R.id.wheel_year:
                    Province province = (Province) parent.getItemAtPosition(position);
                    cityAdapter.setItems(province.getCity());
                    wheelCity.setSelection(0);
                    break;
            }
        }

        @Override
        public void onNothingSelected(TosAdapterView<?> parent) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_time_cancel_bt:
                break;
            case R.id.service_time_confirm_bt:
                // Cancel does not post and falls through to finish. Confirm reads the rows at both
                // wheels' current positions and joins them with "-", the same shape
                // selectDefaultLocation parses. Any other id returns without closing the screen.
                Province province = (Province) wheelProvince.getItemAtPosition(wheelProvince.getSelectedItemPosition());
                City city = (City) wheelCity.getItemAtPosition(wheelCity.getSelectedItemPosition());
                EventBus.getDefault().post(new MessageEvent(province.getName() + "-" + city.getName(),"cityFlag"));
                break;
            default:
                return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        initData();
        setupListeners();
    }
}
