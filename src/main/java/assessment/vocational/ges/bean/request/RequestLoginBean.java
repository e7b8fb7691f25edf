/*
 * Holds the same four strings as RequestCreateBean, but with plain accessors only and no
 * Parcelable support. Every field stays null until set.
 */
package assessment.vocational.ges.bean.request;

/**
 * 登录bean
 */

public class RequestLoginBean {

    private String phone;
    private String password;
    private String verify_code_key;
    private String verify_code;

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public String getVerify_code_key() {
        return verify_code_key;
    }

    public void setPassword(String password) {
        this.password = password;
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
