package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

/**
 * <pre>
 *     desc   :  个人资料 返回数据
 * </pre>
 */
public class ResponseUserInfoBean extends BaseResponse {

    /**
     * Null when the response carries no data. Check it, and then getRequester(), before reading
     * any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * May be null even when data is present.
         */
        private RequesterBean requester;

        public RequesterBean getRequester() {
            return requester;
        }
    }

    /**
     * Every field is a string as sent; sex, education and workYear hold the numeric codes that
     * UserInfoAcitivity turns into labels. Unset fields stay null.
     */
    public static class RequesterBean {
        /**
         * Like every field below, this has no setter and keeps whatever value was filled in, null
         * included.
         */
        private String headImgUrl;//头像地址
        private String realname;//姓名
        private String phone;//手机号
        private String birthDate;//出生年月
        private String sex;//性别
        private String education;//学历
        private String workYear;//工作年限
        private String expectWorkPlace;//期望工作地点

        public String getBirthDate() {
            return birthDate;
        }

        public String getEducation() {
            return education;
        }

        public String getExpectWorkPlace() {
            return expectWorkPlace;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealname() {
            return realname;
        }

        public String getSex() {
            return sex;
        }

        public String getWorkYear() {
            return workYear;
        }
    }
}
