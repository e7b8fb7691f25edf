/*
 * Holds a phone number and a verification code with its key. The values are stored as given, with
 * no checks and no Parcelable support, and stay null until set.
 */
package assessment.vocational.ges.bean.request;

/**
 * 验证码校验提交
 */

public class RequestValidBean {

    private String verify_code;
    private String verify_code_key;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public String getVerify_code_key() {
        return verify_code_key;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public void setVerify_code_key(String verify_code_key) {
        this.verify_code_key = verify_code_key;
    }
}
