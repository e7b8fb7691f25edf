package assessment.vocational.ges.bean.request;

/**
 * 登出请求参数
 */

public class RequestOutLoginBean {

    /**
     * The token of the session being ended; read before the stored token is cleared.
     */
    private String token;

    /**
     * Returns null if setToken was never called.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
