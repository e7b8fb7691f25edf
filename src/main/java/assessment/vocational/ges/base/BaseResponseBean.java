/*
 * Parcelable holder for two strings with no accessors. writeToParcel and the parcel constructor
 * handle firstValue then secondValue, and that order must match on both sides or the values swap.
 */
package assessment.vocational.ges.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResponseBean implements Parcelable {

	private String firstValue;
	private String secondValue;

	/**
	 * Leaves both values null; they are then written to a parcel as null strings.
	 */
	public BaseResponseBean() {

	}

	protected BaseResponseBean(Parcel in) {
		this.firstValue = in.readString();
		this.secondValue = in.readString();
	}

	public static final Parcelable.Creator<BaseResponseBean> CREATOR = new Parcelable.Creator<BaseResponseBean>() {
		@Override
		public BaseResponseBean createFromParcel(Parcel source) {
			return new BaseResponseBean(source);
		}

		@Override
		public BaseResponseBean[] newArray(int size) {
			return new BaseResponseBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.firstValue);
		dest.writeString(this.secondValue);
	}
}
