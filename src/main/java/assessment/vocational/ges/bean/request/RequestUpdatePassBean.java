package assessment.vocational.ges.bean.request;

/**
 * 修改密码请求参数
 */

public class RequestUpdatePassBean {

    /**
     * A plain holder filled through the setters. Nothing is checked here, so either password may
     * be null, empty or equal to the other.
     */
    private String token;
    private String old_password;
    private String new_password;

    public String getNew_password() {
        return new_password;
    }

    public String getOld_password() {
        return old_password;
    }

    public String getToken() {
        return token;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
