package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

/**
 * <pre>
 *     desc   :  创建用户 / 找回密码 返回数据
 * </pre>
 */
public class ResponseCreateBean extends BaseResponse {

    /**
     * Null until set. Registration reads the token and phone from it to log the new user in.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * There are no setters, so token and phone stay null unless filled by reflection. Either may
     * be null even when data is set.
     */
    public static class DataBean {
        private String token;
        private String phone;

        public String getPhone() {
            return phone;
        }

        public String getToken() {
            return token;
        }
    }
}
