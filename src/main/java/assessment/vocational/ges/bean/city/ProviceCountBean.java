/*
 * Groups a Province, a City and a County into one Parcelable by nesting each as its own
 * parcelable. Any of the three may be null, since writeParcelable and readParcelable carry null
 * through.
 */
package assessment.vocational.ges.bean.city;

import android.os.Parcel;
import android.os.Parcelable;

public class ProviceCountBean implements Parcelable {

    private Province province;
    private City city;
    private County county;

    public ProviceCountBean() {

    }

    protected ProviceCountBean(Parcel in) {
        // Each type's own class loader is passed so the nested class can be resolved when reading.
        // The three reads follow the order in which writeToParcel writes them.
        province = in.readParcelable(Province.class.getClassLoader());
        city = in.readParcelable(City.class.getClassLoader());
        county = in.readParcelable(County.class.getClassLoader());
    }

    public City getCity() {
        return city;
    }

    public County getCounty() {
        return county;
    }

    public Province getProvince() {
        return province;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setCounty(County county) {
        this.county = county;
    }

    public void setProvince(Province province) {
        this.province = province;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are forwarded so the nested objects are written with the same context as this
        // one. The order must match the Parcel constructor.
        dest.writeParcelable(province, flags);
        dest.writeParcelable(city, flags);
        dest.writeParcelable(county, flags);
    }

    public static final Creator<ProviceCountBean> CREATOR = new Creator<ProviceCountBean>() {
        @Override
        public ProviceCountBean createFromParcel(Parcel in) {
            return new ProviceCountBean(in);
        }

        @Override
        public ProviceCountBean[] newArray(int size) {
            return new ProviceCountBean[size];
        }
    };
}
