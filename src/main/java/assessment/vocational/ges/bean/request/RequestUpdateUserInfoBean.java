/*
 * Carries profile edits with a token, as four strings and three ints, and writes them to a Parcel
 * field by field in declaration order. The int fields default to 0 when never set, so neither a
 * copy nor its reader can tell an unset value from an explicit 0.
 */
package assessment.vocational.ges.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 修改个人资料
 */

public class RequestUpdateUserInfoBean implements Parcelable {

    private String token;
    private String realname;//姓名
    private int sex;//性别
    private String birthDate;//出生日期
    private int education;//学历
    private int workYear;//工作年限
    private String expectWorkPlace;//期望工作地点

    public RequestUpdateUserInfoBean() {
    }

    /**
     * Because readString and readInt are mixed, this sequence must match writeToParcel exactly.
     * Reading an int where a string was written corrupts that field and every field after it.
     */
    protected RequestUpdateUserInfoBean(Parcel in) {
        token = in.readString();
        realname = in.readString();
        sex = in.readInt();
        birthDate = in.readString();
        education = in.readInt();
        workYear = in.readInt();
        expectWorkPlace = in.readString();
    }

    public String getBirthDate() {
        return birthDate;
    }

    public int getEducation() {
        return education;
    }

    public String getExpectWorkPlace() {
        return expectWorkPlace;
    }

    public String getRealname() {
        return realname;
    }

    public int getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public int getWorkYear() {
        return workYear;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public void setExpectWorkPlace(String expectWorkPlace) {
        this.expectWorkPlace = expectWorkPlace;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWorkYear(int workYear) {
        this.workYear = workYear;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is token, realname, sex, birthDate, education, workYear, expectWorkPlace. Any
        // change here must be made in the Parcel constructor too.
        dest.writeString(token);
        dest.writeString(realname);
        dest.writeInt(sex);
        dest.writeString(birthDate);
        dest.writeInt(education);
        dest.writeInt(workYear);
        dest.writeString(expectWorkPlace);
    }

    /**
     * Android resolves this field by name when unparceling, so it must remain public, static and
     * called CREATOR.
     */
    public static final Creator<RequestUpdateUserInfoBean> CREATOR = new Creator<RequestUpdateUserInfoBean>() {
        @Override
        public RequestUpdateUserInfoBean createFromParcel(Parcel in) {
            return new RequestUpdateUserInfoBean(in);
        }

        @Override
        public RequestUpdateUserInfoBean[] newArray(int size) {
            return new RequestUpdateUserInfoBean[size];
        }
    };
}
