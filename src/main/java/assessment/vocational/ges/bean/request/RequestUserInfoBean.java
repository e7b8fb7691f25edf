/*
 * Wraps a single token string and carries it through a Parcel as one string value. It stays null
 * if never set.
 */
package assessment.vocational.ges.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求个人资料
 */

public class RequestUserInfoBean implements Parcelable {

    private String token;

    public RequestUserInfoBean() {
    }

    /**
     * Reads the one string that writeToParcel writes. If more fields are added, both sides must
     * follow the same order.
     */
    protected RequestUserInfoBean(Parcel in) {
        token = in.readString();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

    /**
     * Lets Android recreate the bean from a parcel; it must keep the name CREATOR.
     */
    public static final Creator<RequestUserInfoBean> CREATOR = new Creator<RequestUserInfoBean>() {
        @Override
        public RequestUserInfoBean createFromParcel(Parcel in) {
            return new RequestUserInfoBean(in);
        }

        @Override
        public RequestUserInfoBean[] newArray(int size) {
            return new RequestUserInfoBean[size];
        }
    };
}
