/*
 * A Parcelable pair of year and month strings, both null until set and carried unchanged through a
 * parcel.
 */
package assessment.vocational.ges.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YearOrMonthBean implements Parcelable {
    private String year;
    private String month;

    public YearOrMonthBean() {
    }

    /**
     * Reads year and then month, mirroring writeToParcel. Swapping either order would exchange the
     * two values silently.
     */
    protected YearOrMonthBean(Parcel in) {
        year = in.readString();
        month = in.readString();
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeString(month);
    }

    public static final Creator<YearOrMonthBean> CREATOR = new Creator<YearOrMonthBean>() {
        @Override
        public YearOrMonthBean createFromParcel(Parcel in) {
            return new YearOrMonthBean(in);
        }

        @Override
        public YearOrMonthBean[] newArray(int size) {
            return new YearOrMonthBean[size];
        }
    };
}
