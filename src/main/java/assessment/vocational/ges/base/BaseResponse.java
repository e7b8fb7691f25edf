/*
 * Holds a response's code and info strings and makes them Parcelable, so they can travel in
 * Intents or Bundles. The parcel constructor reads the fields in the order writeToParcel writes
 * them, code then info, so the two must change together.
 */
package assessment.vocational.ges.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResponse implements Parcelable{
	private String code;

	private String info;

	public BaseResponse(){

	}
	protected BaseResponse(Parcel in) {
		this.code = in.readString();
		this.info = in.readString();
	}

	/**
	 * Rebuilds instances from a parcel through the protected constructor.
	 */
	public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
		@Override
		public BaseResponse createFromParcel(Parcel source) {
			return new BaseResponse(source);
		}

		@Override
		public BaseResponse[] newArray(int size) {
			return new BaseResponse[size];
		}
	};

	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return this.code;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getInfo() {
		return this.info;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.code);
		dest.writeString(this.info);
	}
}
