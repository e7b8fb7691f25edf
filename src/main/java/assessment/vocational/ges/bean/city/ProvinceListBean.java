/*
 * Holds the province list under the field "province". The getter returns it as stored, or null if
 * it was never filled.
 */
package assessment.vocational.ges.bean.city;

import java.util.List;

/**
 * 省份列表，AppInitializer 启动时从 assets/province.json 读入 AppState
 */
public class ProvinceListBean {

    private List<Province> province;

    public List<Province> getProvince() {
        return province;
    }
}
