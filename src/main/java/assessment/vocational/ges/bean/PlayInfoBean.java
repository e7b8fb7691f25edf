/*
 * Holds seven nullable string fields and can cross Intent or process boundaries as a Parcelable.
 * Only proDescribe, proName, proExpire and realname are written and read. After a parcel round
 * trip, expectPositionComplete, unitInfoComplete and proEndTime come back null.
 */
package assessment.vocational.ges.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayInfoBean implements Parcelable {

    private String expectPositionComplete;
    private String proDescribe;
    private String unitInfoComplete;
    private String proEndTime;
    private String proExpire;
    private String realname;
    private String proName;

    public PlayInfoBean() {
    }

    public String getExpectPositionComplete() {
        return expectPositionComplete;
    }

    public String getProDescribe() {
        return proDescribe;
    }

    public String getProEndTime() {
        return proEndTime;
    }

    public String getProExpire() {
        return proExpire;
    }

    public String getProName() {
        return proName;
    }

    public String getRealname() {
        return realname;
    }

    public String getUnitInfoComplete() {
        return unitInfoComplete;
    }

    public void setExpectPositionComplete(String expectPositionComplete) {
        this.expectPositionComplete = expectPositionComplete;
    }

    public void setProDescribe(String proDescribe) {
        this.proDescribe = proDescribe;
    }

    public void setProEndTime(String proEndTime) {
        this.proEndTime = proEndTime;
    }

    public void setProExpire(String proExpire) {
        this.proExpire = proExpire;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUnitInfoComplete(String unitInfoComplete) {
        this.unitInfoComplete = unitInfoComplete;
    }

    @Override
    public int describeContents() {
        // Returning zero reports that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. Adding, removing or
        // reordering a field on one side only shifts every later value into the wrong field.
        dest.writeString(this.proDescribe);
        dest.writeString(this.proName);
        dest.writeString(this.proExpire);
        dest.writeString(this.realname);
    }

    /**
     * Used by CREATOR to read back the four strings in the exact order writeToParcel wrote them.
     */
    protected PlayInfoBean(Parcel in) {
        this.proDescribe = in.readString();
        this.proName = in.readString();
        this.proExpire = in.readString();
        this.realname = in.readString();
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<PlayInfoBean> CREATOR = new Parcelable.Creator<PlayInfoBean>() {
        @Override
        public PlayInfoBean createFromParcel(Parcel source) {
            return new PlayInfoBean(source);
        }

        @Override
        public PlayInfoBean[] newArray(int size) {
            return new PlayInfoBean[size];
        }
    };
}
