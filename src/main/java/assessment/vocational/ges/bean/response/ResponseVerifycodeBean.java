package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

/**
 * <pre>
 *     desc   :  获取短信验证码 返回数据
 * </pre>
 */
public class ResponseVerifycodeBean extends BaseResponse {

    /**
     * Null until set. Its key is sent back with the code when the code is validated.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * There is no setter, so verify_code_key is filled only by reflection. It is null when the
     * response leaves it out.
     */
    public static class DataBean {
        private String verify_code_key;

        public String getVerify_code_key() {
            return verify_code_key;
        }
    }
}
