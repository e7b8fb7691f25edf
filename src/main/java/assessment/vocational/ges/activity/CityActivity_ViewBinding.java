/*
 * Binds CityActivity's two buttons and two wheels by view id when the activity calls
 * ButterKnife.bind, and clears them again in unbind. Each lookup is required, so a missing or
 * wrong-typed view fails at bind time. The ids wheel_year and wheel_month fill wheelProvince and
 * wheelCity.
 */
package assessment.vocational.ges.activity;

import android.view.View;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.utils.wheel.WheelView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    target.serviceTimeCancelBt = Utils.findRequiredViewAsType(source, R.id.service_time_cancel_bt, "field 'serviceTimeCancelBt'", TextView.class);
    target.serviceTimeConfirmBt = Utils.findRequiredViewAsType(source, R.id.service_time_confirm_bt, "field 'serviceTimeConfirmBt'", TextView.class);
    target.wheelProvince = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheelProvince'", WheelView.class);
    target.wheelCity = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheelCity'", WheelView.class);
  }

  @Override
  public void unbind() {
    CityActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTimeCancelBt = null;
    target.serviceTimeConfirmBt = null;
    target.wheelProvince = null;
    target.wheelCity = null;
  }
}
