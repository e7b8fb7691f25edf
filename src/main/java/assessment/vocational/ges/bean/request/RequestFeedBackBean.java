/*
 * Carries a token and a feedback text. Both strings travel through a Parcel as token first, then
 * content.
 */
package assessment.vocational.ges.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 建议反馈提交实体
 */

public class RequestFeedBackBean implements Parcelable {

    private String token;
    private String content;

    public RequestFeedBackBean() {
    }

    /**
     * Reads token before content, mirroring writeToParcel. Reversing either side would swap the
     * two values.
     */
    protected RequestFeedBackBean(Parcel in) {
        token = in.readString();
        content = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getToken() {
        return token;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setToken(String token) {
        this.token = token;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(content);
    }

    /**
     * Android needs this public static field, named CREATOR, to rebuild the bean from a parcel.
     */
    public static final Creator<RequestFeedBackBean> CREATOR = new Creator<RequestFeedBackBean>() {
        @Override
        public RequestFeedBackBean createFromParcel(Parcel in) {
            return new RequestFeedBackBean(in);
        }

        @Override
        public RequestFeedBackBean[] newArray(int size) {
            return new RequestFeedBackBean[size];
        }
    };
}
