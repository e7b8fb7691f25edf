/*
 * A province with a name and a list of City objects. It is Parcelable by writing the name first
 * and then the typed city list, and the constructor reads them back in that order.
 */
package assessment.vocational.ges.bean.city;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省份及其城市，读自 province.json
 */
public class Province implements Parcelable {

    private String name;
    private List<City> city;

    /**
     * Reads name and then the city list, the same order writeToParcel uses.
     */
    protected Province(Parcel in) {
        name = in.readString();
        // Each City is rebuilt through City.CREATOR in its original order. A null list written by
        // writeTypedList comes back as null.
        city = in.createTypedArrayList(City.CREATOR);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes made by a caller change this province.
     */
    public List<City> getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The list must stay second, matching the read order in the constructor.
        dest.writeTypedList(city);
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel in) {
            return new Province(in);
        }

        // Lets Android create Province arrays when unparcelling.
        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
