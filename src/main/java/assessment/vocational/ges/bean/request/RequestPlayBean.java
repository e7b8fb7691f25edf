/*
 * A mutable holder of three identifying strings with plain accessors. There is no validation and
 * no Parcelable support, and fields stay null until set.
 */
package assessment.vocational.ges.bean.request;

public class RequestPlayBean {

    private String token;
    private String proId;
    private String accId;

    public String getAccId() {
        return accId;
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

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
