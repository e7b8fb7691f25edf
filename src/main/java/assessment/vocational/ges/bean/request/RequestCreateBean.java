/*
 * Carries a phone number, a password and a verification code with its key, all as strings. It can
 * travel through a Parcel, always in the order phone, password, key, code.
 */
package assessment.vocational.ges.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建用户
 */

public class RequestCreateBean implements Parcelable {

    private String phone;
    private String password;
    private String verify_code_key;
    private String verify_code;

    public RequestCreateBean() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them. Any mismatch moves
     * values into the wrong fields without an error.
     */
    protected RequestCreateBean(Parcel in) {
        phone = in.readString();
        password = in.readString();
        verify_code_key = in.readString();
        verify_code = in.readString();
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public String getVerify_code_key() {
        return verify_code_key;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public void setVerify_code_key(String verify_code_key) {
        this.verify_code_key = verify_code_key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence in step with the Parcel constructor above.
        dest.writeString(phone);
        dest.writeString(password);
        dest.writeString(verify_code_key);
        dest.writeString(verify_code);
    }

    /**
     * Android locates this by its exact name when recreating instances from a parcel.
     */
    public static final Creator<RequestCreateBean> CREATOR = new Creator<RequestCreateBean>() {
        @Override
        public RequestCreateBean createFromParcel(Parcel in) {
            return new RequestCreateBean(in);
        }

        @Override
        public RequestCreateBean[] newArray(int size) {
            return new RequestCreateBean[size];
        }
    };
}
