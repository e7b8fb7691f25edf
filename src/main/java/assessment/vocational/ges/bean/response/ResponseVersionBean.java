package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

/**
 * <pre>
 *     desc   :  版本更新 返回数据
 * </pre>
 */
public class ResponseVersionBean extends BaseResponse {

    /**
     * Null when the response has no data. Check it and getVersion() before parsing.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VersionBean version;

        public VersionBean getVersion() {
            return version;
        }
    }

    /**
     * safety and latest are versionCodes kept as strings; readers parse them with parseInt.
     */
    public static class VersionBean {
        /**
         * parseInt throws on null, empty or non-numeric text, so a missing field makes the reader
         * fail. An installed versionCode below safety means this build is below the lowest usable
         * one.
         */
        private String safety;//最低可用版本
        private String latest;//最新版本
        private String apkUrl;//安装包地址

        public String getApkUrl() {
            return apkUrl;
        }

        public String getLatest() {
            return latest;
        }

        public String getSafety() {
            return safety;
        }
    }
}
