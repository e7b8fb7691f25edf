/*
 * A county that holds only its name, made Parcelable as one string. No getter exposes the name
 * here.
 */
package assessment.vocational.ges.bean.city;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区县，ProviceCountBean 的第三级
 */
public class County implements Parcelable {

    private String name;

    /**
     * Reads the one string written by writeToParcel. Read and write order must stay the same.
     */
    protected County(Parcel in) {
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    /**
     * Lets Android rebuild County objects and arrays from a parcel.
     */
    public static final Creator<County> CREATOR = new Creator<County>() {
        @Override
        public County createFromParcel(Parcel in) {
            return new County(in);
        }

        @Override
        public County[] newArray(int size) {
            return new County[size];
        }
    };
}
