/*
 * Holds a jump result: a BaseResponse with one nested DataBean that carries an account id, phone,
 * project id and redirect value. All four are plain strings, and each setter stores its argument
 * as given, null included, with no checks or conversion.
 */
package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

/**
 * <pre>
 *     desc   : 跳转项目 返回字段
 * </pre>
 */
public class ResponseCodeJumpBean extends BaseResponse {


    /**
     * A new instance returns null from getData until something assigns this field, so readers
     * should check it before calling the nested getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String accId;
        private String phone;
        private String proId;
        private String redirect;

        public String getAccId() {
            return accId;
        }

        public String getPhone() {
            return phone;
        }

        public String getProId() {
            return proId;
        }

        public String getRedirect() {
            return redirect;
        }

        public void setAccId(String accId) {
            this.accId = accId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public void setRedirect(String redirect) {
            this.redirect = redirect;
        }
    }
}
