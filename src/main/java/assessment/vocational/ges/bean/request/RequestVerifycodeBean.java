/*
 * Wraps a single phone string, written to and read from a Parcel as one value. An unset phone
 * travels through as null.
 */
package assessment.vocational.ges.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestVerifycodeBean implements Parcelable {

    /**
     * phone : 发送者手机号
     */
    private String phone;

    public RequestVerifycodeBean() {
    }

    /**
     * Reads back the one string that writeToParcel writes. Any fields added later must use the
     * same order on both sides.
     */
    protected RequestVerifycodeBean(Parcel in) {
        phone = in.readString();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
    }

    /**
     * Android uses this field to rebuild instances from a parcel, so its name and static modifier
     * must not change.
     */
    public static final Creator<RequestVerifycodeBean> CREATOR = new Creator<RequestVerifycodeBean>() {
        @Override
        public RequestVerifycodeBean createFromParcel(Parcel in) {
            return new RequestVerifycodeBean(in);
        }

        @Override
        public RequestVerifycodeBean[] newArray(int size) {
            return new RequestVerifycodeBean[size];
        }
    };
}
