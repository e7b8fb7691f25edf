/*
 * A mutable holder of four string fields with plain accessors. Nothing is validated, unset fields
 * stay null, and unlike several neighbouring beans it is not Parcelable.
 */
package assessment.vocational.ges.bean.request;

/**
 * 期望岗位
 */

public class RequestExpectPositionBean {

    private String token;
    private String proId;
    private String expectPosition;
    private String accId;

    public String getAccId() {
        return accId;
    }

    public String getExpectPosition() {
        return expectPosition;
    }

    public String getProId() {
        return proId;
    }

    public String getToken() {
        return token;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setExpectPosition(String expectPosition) {
        this.expectPosition = expectPosition;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
