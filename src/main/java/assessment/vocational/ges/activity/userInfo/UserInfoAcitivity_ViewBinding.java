/*
 * Connects UserInfoAcitivity's layout to its fields. The constructor looks up each view in source,
 * casts it to the field's type, and gives ten clickable views (the avatar, the save control and
 * eight rows) a debouncing listener that passes the clicked view to onViewClicked(View). unbind
 * undoes this by nulling the target's fields, removing those ten listeners and dropping their
 * references. The constructor needs the inflated layout, and unbind can run only once after it.
 */
package assessment.vocational.ges.activity.userInfo;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds UserInfoAcitivity's views and sends the avatar, save and row clicks to onViewClicked(View).
 */
public class UserInfoAcitivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which doubles as the guard against a second unbind.
     */
    private UserInfoAcitivity target;

    /**
     * These ten fields hold the clickable views only so unbind can remove their listeners. Views
     * without listeners need no such reference.
     */
    private View imgUserIconView;
    private View imgSaveUserInfoView;
    private View relativeUserNameGenderView;
    private View relativeUserNameEductionView;
    private View relativeWorkPlaceView;
    private View relativeWorkYearView;
    private View relativeUserNameView;
    private View relativeUserNamePhoneView;
    private View relativeUserNameBirthdayView;
    private View relativePassView;

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public UserInfoAcitivity_ViewBinding(final UserInfoAcitivity target, View source) {
        this.target = target;

        // One variable is reused for each clickable view in turn. Its value is copied into the
        // matching …View field before it is reassigned.
        View view;
        // findRequiredViewAsType finds and casts in one step. A missing id or a wrong type throws
        // an error whose message quotes the description naming the field.
        target.textUserIconTitle = Utils.findRequiredViewAsType(source, R.id.text_user_icon_title, "field 'textUserIconTitle'", TextView.class);
        // Clickable views use a separate findRequiredView and castView, because the plain View is
        // also needed for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon' and method 'onViewClicked'");
        target.imgUserIcon = Utils.castView(view, R.id.img_user_icon, "field 'imgUserIcon'", ImageView.class);
        imgUserIconView = view;
        // Every listener passes its own view, so onViewClicked must tell clicks apart by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This run binds titles, arrows and value texts for name, phone, birthday, gender,
        // education, work place and work year. None of them gets a listener.
        target.textUserNameTitle = Utils.findRequiredViewAsType(source, R.id.text_user_name_title, "field 'textUserNameTitle'", TextView.class);
        target.imgArrowName = Utils.findRequiredViewAsType(source, R.id.img_arrow_name, "field 'imgArrowName'", ImageView.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
        target.textUserPhoneTitle = Utils.findRequiredViewAsType(source, R.id.text_user_phone_title, "field 'textUserPhoneTitle'", TextView.class);
        target.imgArrowPhone = Utils.findRequiredViewAsType(source, R.id.img_arrow_phone, "field 'imgArrowPhone'", ImageView.class);
        target.textUserPhone = Utils.findRequiredViewAsType(source, R.id.text_user_phone, "field 'textUserPhone'", TextView.class);
        // The password row binds only a title among these plain fields. Its click target is
        // relativePass further down.
        target.textUserPassTitle = Utils.findRequiredViewAsType(source, R.id.text_user_pass_title, "field 'textUserPassTitle'", TextView.class);
        target.textUserBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.text_user_birthday_title, "field 'textUserBirthdayTitle'", TextView.class);
        target.imgArrowBirthday = Utils.findRequiredViewAsType(source, R.id.img_arrow_birthday, "field 'imgArrowBirthday'", ImageView.class);
        target.textUserBirthday = Utils.findRequiredViewAsType(source, R.id.text_user_birthday, "field 'textUserBirthday'", TextView.class);
        target.textUserGenderTitle = Utils.findRequiredViewAsType(source, R.id.text_user_gender_title, "field 'textUserGenderTitle'", TextView.class);
        target.imgArrowGender = Utils.findRequiredViewAsType(source, R.id.img_arrow_gender, "field 'imgArrowGender'", ImageView.class);
        target.textUserGender = Utils.findRequiredViewAsType(source, R.id.text_user_gender, "field 'textUserGender'", TextView.class);
        target.textUserEducationTitle = Utils.findRequiredViewAsType(source, R.id.text_user_education_title, "field 'textUserEducationTitle'", TextView.class);
        target.imgArrowEducation = Utils.findRequiredViewAsType(source, R.id.img_arrow_education, "field 'imgArrowEducation'", ImageView.class);
        target.textUserEducation = Utils.findRequiredViewAsType(source, R.id.text_user_education, "field 'textUserEducation'", TextView.class);
        target.textUserWorkPlaceTitle = Utils.findRequiredViewAsType(source, R.id.text_user_work_place_title, "field 'textUserWorkPlaceTitle'", TextView.class);
        target.imgArrowWorkPlace = Utils.findRequiredViewAsType(source, R.id.img_arrow_work_place, "field 'imgArrowWorkPlace'", ImageView.class);
        target.textUserWorkPlace = Utils.findRequiredViewAsType(source, R.id.text_user_work_place, "field 'textUserWorkPlace'", TextView.class);
        target.textUserWorkYearTitle = Utils.findRequiredViewAsType(source, R.id.text_user_work_year_title, "field 'textUserWorkYearTitle'", TextView.class);
        target.imgArrowWorkYear = Utils.findRequiredViewAsType(source, R.id.img_arrow_work_year, "field 'imgArrowWorkYear'", ImageView.class);
        target.textUserWorkYear = Utils.findRequiredViewAsType(source, R.id.text_user_work_year, "field 'textUserWorkYear'", TextView.class);
        // The save control is cast to TextView. If the layout has a view of another type at this
        // id, binding throws here.
        view = Utils.findRequiredView(source, R.id.img_save_user_info, "field 'imgSaveUserInfo' and method 'onViewClicked'");
        target.imgSaveUserInfo = Utils.castView(view, R.id.img_save_user_info, "field 'imgSaveUserInfo'", TextView.class);
        imgSaveUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The eight rows are cast to PercentRelativeLayout and share the same onViewClicked
        // handler as the avatar and save control.
        view = Utils.findRequiredView(source, R.id.relative_user_name_gender, "field 'relativeUserNameGender' and method 'onViewClicked'");
        target.relativeUserNameGender = Utils.castView(view, R.id.relative_user_name_gender, "field 'relativeUserNameGender'", PercentRelativeLayout.class);
        relativeUserNameGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id and the field use the name as it stands, and the layout must use the same id.
        view = Utils.findRequiredView(source, R.id.relative_user_name_eduction, "field 'relativeUserNameEduction' and method 'onViewClicked'");
        target.relativeUserNameEduction = Utils.castView(view, R.id.relative_user_name_eduction, "field 'relativeUserNameEduction'", PercentRelativeLayout.class);
        relativeUserNameEductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_work_place, "field 'relativeWorkPlace' and method 'onViewClicked'");
        target.relativeWorkPlace = Utils.castView(view, R.id.relative_work_place, "field 'relativeWorkPlace'", PercentRelativeLayout.class);
        relativeWorkPlaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_work_year, "field 'relativeWorkYear' and method 'onViewClicked'");
        target.relativeWorkYear = Utils.castView(view, R.id.relative_work_year, "field 'relativeWorkYear'", PercentRelativeLayout.class);
        relativeWorkYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The name row is bound after the work rows. The order of binding has no effect on which
        // handler runs.
        view = Utils.findRequiredView(source, R.id.relative_user_name, "field 'relativeUserName' and method 'onViewClicked'");
        target.relativeUserName = Utils.castView(view, R.id.relative_user_name, "field 'relativeUserName'", PercentRelativeLayout.class);
        relativeUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_user_name_phone, "field 'relativeUserNamePhone' and method 'onViewClicked'");
        target.relativeUserNamePhone = Utils.castView(view, R.id.relative_user_name_phone, "field 'relativeUserNamePhone'", PercentRelativeLayout.class);
        relativeUserNamePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_user_name_birthday, "field 'relativeUserNameBirthday' and method 'onViewClicked'");
        target.relativeUserNameBirthday = Utils.castView(view, R.id.relative_user_name_birthday, "field 'relativeUserNameBirthday'", PercentRelativeLayout.class);
        relativeUserNameBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of the ten clickable views. Its listener, like the others, is removed in unbind.
        view = Utils.findRequiredView(source, R.id.relative_pass, "field 'relativePass' and method 'onViewClicked'");
        target.relativePass = Utils.castView(view, R.id.relative_pass, "field 'relativePass'", PercentRelativeLayout.class);
        relativePassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two outer containers are bound without listeners and are cleared in unbind like the
        // rest.
        target.relativeBody = Utils.findRequiredViewAsType(source, R.id.relative_body, "field 'relativeBody'", PercentRelativeLayout.class);
        target.linearUserInfo = Utils.findRequiredViewAsType(source, R.id.linear_user_info, "field 'linearUserInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserInfoAcitivity target = this.target;
        // Fails fast if unbind runs twice, so fields and listeners are released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above catches any later call.
        this.target = null;

        // Nulling every bound field stops the activity from keeping references to the layout's
        // views after unbind.
        target.textUserIconTitle = null;
        target.imgUserIcon = null;
        target.textUserNameTitle = null;
        target.imgArrowName = null;
        target.textUserName = null;
        target.textUserPhoneTitle = null;
        target.imgArrowPhone = null;
        target.textUserPhone = null;
        target.textUserPassTitle = null;
        target.textUserBirthdayTitle = null;
        target.imgArrowBirthday = null;
        target.textUserBirthday = null;
        target.textUserGenderTitle = null;
        target.imgArrowGender = null;
        target.textUserGender = null;
        target.textUserEducationTitle = null;
        target.imgArrowEducation = null;
        target.textUserEducation = null;
        target.textUserWorkPlaceTitle = null;
        target.imgArrowWorkPlace = null;
        target.textUserWorkPlace = null;
        target.textUserWorkYearTitle = null;
        target.imgArrowWorkYear = null;
        target.textUserWorkYear = null;
        target.imgSaveUserInfo = null;
        target.relativeUserNameGender = null;
        target.relativeUserNameEduction = null;
        target.relativeWorkPlace = null;
        target.relativeWorkYear = null;
        target.relativeUserName = null;
        target.relativeUserNamePhone = null;
        target.relativeUserNameBirthday = null;
        target.relativePass = null;
        target.relativeBody = null;
        target.linearUserInfo = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // anonymous listeners that capture the activity.
        imgUserIconView.setOnClickListener(null);
        imgUserIconView = null;
        imgSaveUserInfoView.setOnClickListener(null);
        imgSaveUserInfoView = null;
        relativeUserNameGenderView.setOnClickListener(null);
        relativeUserNameGenderView = null;
        relativeUserNameEductionView.setOnClickListener(null);
        relativeUserNameEductionView = null;
        relativeWorkPlaceView.setOnClickListener(null);
        relativeWorkPlaceView = null;
        relativeWorkYearView.setOnClickListener(null);
        relativeWorkYearView = null;
        relativeUserNameView.setOnClickListener(null);
        relativeUserNameView = null;
        relativeUserNamePhoneView.setOnClickListener(null);
        relativeUserNamePhoneView = null;
        relativeUserNameBirthdayView.setOnClickListener(null);
        relativeUserNameBirthdayView = null;
        relativePassView.setOnClickListener(null);
        relativePassView = null;
    }
}
