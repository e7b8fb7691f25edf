/*
 * A city that holds only its name. It is Parcelable so it can travel inside a Province's parcel or
 * on its own in an Intent.
 */
package assessment.vocational.ges.bean.city;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市，读自 province.json 中省份的 city 列表
 */
public class City implements Parcelable {

    private String name;

    /**
     * Reads the single string that writeToParcel writes. Any field added later must be read and
     * written in the same order.
     */
    protected City(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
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
     * Province uses this creator to rebuild its city list from a parcel.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
