/*
 * Wraps a single device string, carried through a Parcel as one value and null until set.
 */
package assessment.vocational.ges.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 检查版本更新請求參數
 */

public class RequestVersionBean implements Parcelable {

    private String device;

    public RequestVersionBean() {
    }

    /**
     * Reads the string writeToParcel writes. The two sides must stay in the same order if fields
     * are added.
     */
    protected RequestVersionBean(Parcel in) {
        device = in.readString();
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device);
    }

    /**
     * Android finds this public static CREATOR field by name to recreate the bean from a parcel.
     */
    public static final Creator<RequestVersionBean> CREATOR = new Creator<RequestVersionBean>() {
        @Override
        public RequestVersionBean createFromParcel(Parcel in) {
            return new RequestVersionBean(in);
        }

        @Override
        public RequestVersionBean[] newArray(int size) {
            return new RequestVersionBean[size];
        }
    };
}
