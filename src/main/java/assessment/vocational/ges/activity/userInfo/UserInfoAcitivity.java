/*
 * Shows and edits the user's profile in one of two modes, chosen by the intent's "from" extra. In
 * mode 0 it loads the saved profile through the presenter and saves from the title bar. Any other
 * value starts from placeholder texts, offers a skip to MainActivity and saves from a separate
 * button. Each row opens a picker screen, and the picked value comes back as an EventBus
 * MessageEvent that onEvent writes into the matching TextView. The TextViews hold the form's
 * state, so saveUserInfo reads them back, rejects placeholders, converts the texts to numeric
 * codes and passes the request to the presenter.
 */
package assessment.vocational.ges.activity.userInfo;

import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.mvp.contract.UpdateUserInfoContract.UpdateUserInfoPresenter;
import assessment.vocational.ges.mvp.contract.UpdateUserInfoContract.UpdateUserInfoView;
import assessment.vocational.ges.activity.CityActivity;
import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.activity.UploadPhotosActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestUpdateUserInfoBean;
import assessment.vocational.ges.bean.request.RequestUserInfoBean;
import assessment.vocational.ges.bean.response.ResponseUserInfoBean;
import assessment.vocational.ges.presenter2.ProfilePresenter;
import assessment.vocational.ges.utils.AppInitializer;
import assessment.vocational.ges.utils.ToastUtils;
import assessment.vocational.ges.utils.event.MessageEvent;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoAcitivity extends BaseActivity implements UpdateUserInfoView {

    @BindView(R.id.text_user_icon_title)
    TextView textUserIconTitle;
    @BindView(R.id.img_user_icon)
    ImageView imgUserIcon;
    @BindView(R.id.text_user_name_title)
    TextView textUserNameTitle;
    @BindView(R.id.img_arrow_name)
    ImageView imgArrowName;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_user_phone_title)
    TextView textUserPhoneTitle;
    @BindView(R.id.img_arrow_phone)
    ImageView imgArrowPhone;
    @BindView(R.id.text_user_phone)
    TextView textUserPhone;
    @BindView(R.id.text_user_pass_title)
    TextView textUserPassTitle;
    @BindView(R.id.text_user_birthday_title)
    TextView textUserBirthdayTitle;
    @BindView(R.id.img_arrow_birthday)
    ImageView imgArrowBirthday;
    @BindView(R.id.text_user_birthday)
    TextView textUserBirthday;
    @BindView(R.id.text_user_gender_title)
    TextView textUserGenderTitle;
    @BindView(R.id.img_arrow_gender)
    ImageView imgArrowGender;
    @BindView(R.id.text_user_gender)
    TextView textUserGender;
    @BindView(R.id.text_user_education_title)
    TextView textUserEducationTitle;
    @BindView(R.id.img_arrow_education)
    ImageView imgArrowEducation;
    @BindView(R.id.text_user_education)
    TextView textUserEducation;
    @BindView(R.id.text_user_work_place_title)
    TextView textUserWorkPlaceTitle;
    @BindView(R.id.img_arrow_work_place)
    ImageView imgArrowWorkPlace;
    @BindView(R.id.text_user_work_place)
    TextView textUserWorkPlace;
    @BindView(R.id.text_user_work_year_title)
    TextView textUserWorkYearTitle;
    @BindView(R.id.img_arrow_work_year)
    ImageView imgArrowWorkYear;
    @BindView(R.id.text_user_work_year)
    TextView textUserWorkYear;
    @BindView(R.id.img_save_user_info)
    TextView imgSaveUserInfo;
    @BindView(R.id.relative_user_name_gender)
    PercentRelativeLayout relativeUserNameGender;
    @BindView(R.id.relative_user_name_eduction)
    PercentRelativeLayout relativeUserNameEduction;
    @BindView(R.id.relative_work_place)
    PercentRelativeLayout relativeWorkPlace;
    @BindView(R.id.relative_work_year)
    PercentRelativeLayout relativeWorkYear;
    @BindView(R.id.relative_user_name)
    PercentRelativeLayout relativeUserName;
    @BindView(R.id.relative_user_name_phone)
    PercentRelativeLayout relativeUserNamePhone;
    @BindView(R.id.relative_user_name_birthday)
    PercentRelativeLayout relativeUserNameBirthday;
    @BindView(R.id.relative_pass)
    PercentRelativeLayout relativePass;
    @BindView(R.id.relative_body)
    PercentRelativeLayout relativeBody;
    @BindView(R.id.linear_user_info)
    LinearLayout linearUserInfo;
    /**
     * Mode taken from the intent's "from" extra, defaulting to 0. 0 means editing an existing
     * profile and any other value means first fill-in, which changes the title, the title-bar
     * action, the save button and whether the password row is shown.
     */
    int fromPage;
    /**
     * Full work place string as chosen or loaded, which may contain a "-". This is the value that
     * is saved, while the TextView shows only the text after the first "-".
     */
    String workPlace;
    /**
     * Row for which ModifyUserInfoActivity was last opened: 0 name, 1 gender, 2 education, 3 work
     * years. onEvent uses it to route a "modifyUserInfo" result, so it must be set before that
     * screen starts.
     */
    int editField;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_acitivity;
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        // Registration lets MessageEvents from the picker screens reach onEvent. fromPage is read
        // right after this, so initData must already have stored it.
        EventBus.getDefault().register(this);
        if (fromPage == 0) {
            rightText.setText("保存");
            rightText.setOnClickListener(view -> saveUserInfo());
            // Only this mode loads the stored profile; the result is written to the screen by
            // showUserInfo.
            RequestUserInfoBean requestUserInfoBean = new RequestUserInfoBean();
            requestUserInfoBean.setToken(GESApp.getInstance().getToken());
            ((UpdateUserInfoPresenter) getPresenter()).loadUserInfo(requestUserInfoBean, true, true);//加载用户信息
        } else {
            // The extra save button is shown only in first fill-in mode, and its click handler
            // saves only when fromPage is non-zero.
            imgSaveUserInfo.setVisibility(View.VISIBLE);
            rightText.setText("跳过");
            // Skipping leaves without saving and opens MainActivity with "isHome" set.
            rightText.setOnClickListener(view -> {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("isHome", true);
                startActivity(intent);
            });

            // These placeholder strings mark unset rows. saveUserInfo and the row click handlers
            // compare against exactly these texts, so any change must be made in all places.
            textUserName.setText("未设置");
            textUserPhone.setText(GESApp.getInstance().getPhone());
            textUserBirthday.setText("选择年月");
            textUserGender.setText("选择性别");
            textUserEducation.setText("选择学历");
            textUserWorkPlace.setText("选择地点");
            textUserWorkYear.setText("选择工作年限");

            // First fill-in mode has no password row.
            relativePass.setVisibility(View.GONE);
        }
    }

    @Override
    public int getFromPage() {
        return fromPage;
    }

    /**
     * Starts MainActivity on the home tab each time the presenter calls showHome().
     */
    @Override
    public void showHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isHome", true);
        startActivity(intent);

    }

    public UpdateUserInfoPresenter createUpdateUserInfoPresenter() {
        // The presenter is given this activity as its view, so its results come back through this
        // class's view methods such as showUserInfo.
        return new ProfilePresenter(this);
    }

    public UpdateUserInfoView getUserInfoView() {
        return this;
    }

    @Override
    public BaseView createView() {
        return getUserInfoView();
    }

    @Override
    public BasePresenter createPresenter() {
        return createUpdateUserInfoPresenter();
    }

    /**
     * POSTING runs the handler on the thread that posted the event. The handler changes views
     * directly, so these events must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {//接收有哪些事件发生
            case "cityFlag":
                //选择完毕反显到TextView相应的位置
                workPlace = event.getContent();
                // Example: "A-B" shows "B". With no "-", indexOf gives -1, so the substring starts
                // at 0 and the whole text is shown. workPlace keeps the full text for saving.
                textUserWorkPlace.setText(workPlace.substring(workPlace.indexOf("-") + 1, workPlace.length()));
                break;
            case "yearormonth":
                //选择年月
                textUserBirthday.setText(event.getContent());
                break;
            case "UploadPhotosActivity"://上传头像
                // A picked image is shown at once and then uploaded; a null path changes nothing.
                if (event.getImagePath() != null) {
                    GESApp.getInstance().loadImage(event.getImagePath(), imgUserIcon);
                    ((UpdateUserInfoPresenter) getPresenter()).uploadAvatar(event.getImagePath(), true, true);
                }
                break;
            case "modifyUserInfo"://修改姓名性别学历工作年限信息
                // The result is routed to the row opened last; any other editField value is
                // ignored.
                switch (editField) {
                    case 0:
                        // Re-applies the length filter because the allowed length depends on the
                        // new name; it goes first, as a TextView applies its filters in setText.
                        limitNameLength(event.getContent());
                        textUserName.setText(event.getContent());
                        break;
                    case 1:
                        textUserGender.setText(event.getContent());
                        break;
                    case 2:
                        textUserEducation.setText(event.getContent());
                        break;
                    case 3:
                        textUserWorkYear.setText(event.getContent());
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.img_save_user_info, R.id.img_user_icon, R.id.relative_user_name_gender, R.id.relative_user_name_eduction, R.id.relative_work_place, R.id.relative_work_year, R.id.relative_user_name, R.id.relative_user_name_phone, R.id.relative_user_name_birthday, R.id.relative_pass})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_user_icon://用户头像详细页
                intent = new Intent(this, UploadPhotosActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_user_name:
                editField = 0;
                intent = new Intent(this, ModifyUserInfoActivity.class);
                intent.putExtra("title", "编辑姓名");
                String name = textUserName.getText().toString().trim();
                // The placeholder is sent as an empty name so that the edit screen starts blank.
                if (name.equals("未设置")) {
                    intent.putExtra("name", "");
                    intent.putExtra("type", editField);
                } else {
                    intent.putExtra("name", name);
                    intent.putExtra("type", editField);
                }
                startActivity(intent);
                break;
            case R.id.relative_user_name_phone://手机号
                break;
            case R.id.relative_user_name_birthday://修改生日
                intent = new Intent(this, YearOrMonthActivity.class);
                String str = textUserBirthday.getText().toString().trim();
                // With no birthday yet, the picker starts at 1995 and AppInitializer's default
                // month. Otherwise the shown text is split at its first "-", so "1990-05" gives
                // year "1990" and month "05".
                if (str.equals("选择年月")) {
                    intent.putExtra("year", "1995");
                    intent.putExtra("month", AppInitializer.getDefaultMonth());
                } else {

                    intent.putExtra("year", str.substring(0, str.indexOf("-")));
                    intent.putExtra("month", str.substring(str.indexOf("-") + 1, str.length()));
                }
                startActivity(intent);
                break;
            case R.id.relative_pass://修改密码
                intent = new Intent(this, UpdatePassActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_user_name_gender://选择性别
                editField = 1;
                intent = new Intent(this, ModifyUserInfoActivity.class);
                intent.putExtra("title", "选择性别");
                //如果当前的性别不为空，则取值，否则默认赋值
                if (textUserGender.getText().toString().trim().equals("选择性别")) {
                    intent.putExtra("value", "男");
                    intent.putExtra("type", editField);
                } else {
                    intent.putExtra("value", textUserGender.getText().toString().trim());
                    intent.putExtra("type", editField);
                }
                startActivity(intent);
                break;
            case R.id.relative_user_name_eduction://选择学历
                editField = 2;
                intent = new Intent(this, ModifyUserInfoActivity.class);
                intent.putExtra("title", "学历");
                if (textUserEducation.getText().toString().trim().equals("选择学历")) {
                    intent.putExtra("value", "无");
                    intent.putExtra("type", editField);
                } else {
                    intent.putExtra("value", textUserEducation.getText().toString().trim());
                    intent.putExtra("type", editField);
                }
                startActivity(intent);
                break;
            case R.id.relative_work_place://选择工作区域地点
                intent = new Intent(this, CityActivity.class);
                // Passes the full stored work place, which stays null until one is loaded or
                // chosen.
                intent.putExtra("work", workPlace);
                startActivity(intent);
                break;
            case R.id.relative_work_year://选择工作年限
                editField = 3;
                intent = new Intent(this, ModifyUserInfoActivity.class);
                intent.putExtra("title", "工作年限");
                if (textUserWorkYear.getText().toString().trim().equals("选择工作年限")) {
                    intent.putExtra("value", "无");
                    intent.putExtra("type", editField);
                } else {
                    intent.putExtra("value", textUserWorkYear.getText().toString().trim());
                    intent.putExtra("type", editField);
                }
                startActivity(intent);
                break;
            case R.id.img_save_user_info://保存用户资料
                // In mode 0 saving goes through the title-bar text, so this button does nothing
                // there.
                if (fromPage != 0) {
                    saveUserInfo();
                }
                break;
        }
    }

    @Override
    public String getTitleText() {
        // Mode 0 gets the personal-info title and every other mode gets the add-info title,
        // matching the split in setupTitleBar.
        if (fromPage == 0) {
            return "个人信息";
        } else {
            return "添加个人信息";
        }
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives mode 0. setupTitleBar and getTitleText both read fromPage, so they
        // depend on this running first.
        fromPage = getIntent().getIntExtra("from", 0);
    }

    @Override
    public void showUserInfo(ResponseUserInfoBean model) {
        if (model.getData().getRequester().getHeadImgUrl() != null) {
            // The current time is appended as a query parameter so each load asks for a distinct
            // URL. With no URL, the icon is left as it is.
            GESApp.getInstance().loadImage(model.getData().getRequester().getHeadImgUrl() + "?time=" + System.currentTimeMillis(), imgUserIcon);
        }
        // Each empty server field is shown as its row's placeholder, which saveUserInfo later
        // rejects until the user picks a value.
        textUserName.setText(TextUtils.isEmpty(model.getData().getRequester().getRealname()) ? "未设置" : model.getData().getRequester().getRealname());
        // Sets the name cap from the text just shown, so it applies to a later name that arrives
        // through the "modifyUserInfo" event.
        limitNameLength(textUserName.getText().toString().trim());
        textUserPhone.setText(model.getData().getRequester().getPhone());
        textUserBirthday.setText(TextUtils.isEmpty(model.getData().getRequester().getBirthDate()) ? "选择年月" : model.getData().getRequester().getBirthDate());
        // Code "1" shows male and any other non-empty code shows female, which saveUserInfo maps
        // back to 1 and 0.
        textUserGender.setText(TextUtils.isEmpty(model.getData().getRequester().getSex()) ? "选择性别" : model.getData().getRequester().getSex().equals("1") ? "男" : "女");
        String educationCode = model.getData().getRequester().getEducation();
        //学历，0:无 1:初中及以下 2:高中/职高/中专/技校 3:专科 4:本科 5:硕士 6:博士
        if (!TextUtils.isEmpty(model.getData().getRequester().getEducation())) {
            // Codes outside 0 to 6 reach no display case and leave the education text unchanged.
            switch (educationCode) {
                case "0":
                    textUserEducation.setText("无");
                    break;
                case "1":
                    textUserEducation.setText("初中及以下");
                    break;
                case "2":
                    textUserEducation.setText("高中/职高/中专/技校");
                    break;
                case "3":
                    textUserEducation.setText("专科");
                    break;
                case "4":
                    textUserEducation.setText("本科");
                default:
                    break;
                case "5":
                    textUserEducation.setText("硕士");
                    break;
                case "6":
                    textUserEducation.setText("博士");
                    break;

            }
        }
        //地点中含“-”时只显示“-”之后的部分
        workPlace = model.getData().getRequester().getExpectWorkPlace();
        // Example: "X-Y-Z" shows "Y-Z". An empty value shows the placeholder, and a value without
        // "-" is shown whole.
        if (TextUtils.isEmpty(workPlace) || !workPlace.contains("-")) {
            textUserWorkPlace.setText(TextUtils.isEmpty(workPlace) ? "选择地点" : workPlace);
        } else {
            textUserWorkPlace.setText(TextUtils.isEmpty(workPlace) ? "选择地点" : workPlace.substring(workPlace.indexOf("-") + 1, workPlace.length()));
        }
        //工作年限，0:无 1:0-2年 2:2-5年 3:5-10年 4:10年以上
        if (!TextUtils.isEmpty(model.getData().getRequester().getWorkYear())) {
            // Codes outside 0 to 4 leave the work-years text unchanged.
            switch (model.getData().getRequester().getWorkYear()) {
                case "0":
                    textUserWorkYear.setText("无");
                    break;
                case "1":
                    textUserWorkYear.setText("0-2年");
                    break;
                case "2":
                    textUserWorkYear.setText("2-5年");
                    break;
                case "3":
                    textUserWorkYear.setText("5-10年");
                    break;
                case "4":
                    textUserWorkYear.setText("10年以上");
                    break;
            }
        }
    }

    /**
     * Checks the fields in screen order and stops at the first one that is empty or still shows
     * its placeholder, with a toast naming it. Only then does it build the request, so nothing is
     * sent while a field is missing.
     */
    private void saveUserInfo() {
        String userName = textUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName) || userName.equals("未设置")) {
            ToastUtils.showToast("请填写姓名");
            return;
        }
        String birthDay = textUserBirthday.getText().toString().trim();
        if (TextUtils.isEmpty(birthDay) || (birthDay.equals("选择年月"))) {
            ToastUtils.showToast("请选择出生年月");
            return;
        }
        String gender = textUserGender.getText().toString().trim();
        if (TextUtils.isEmpty(gender) || (gender.equals("选择性别"))) {
            ToastUtils.showToast("请选择性别");
            return;
        }
        String education = textUserEducation.getText().toString().trim();
        if (TextUtils.isEmpty(education) || education.equals("选择学历")) {
            ToastUtils.showToast("请选择学历");
            return;
        }
        String workYearText = textUserWorkYear.getText().toString().trim();
        if (TextUtils.isEmpty(workYearText) || workYearText.equals("选择工作年限")) {
            ToastUtils.showToast("请选择工作年限");
            return;
        }
        // Checks the stored full value rather than the TextView, because that full value is what
        // gets sent.
        if (TextUtils.isEmpty(workPlace)) {
            ToastUtils.showToast("请选择地点");
            return;
        }
        RequestUpdateUserInfoBean requestUpdateUserInfoBean = new RequestUpdateUserInfoBean();
        requestUpdateUserInfoBean.setToken(GESApp.getInstance().getToken());
        requestUpdateUserInfoBean.setRealname(userName);
        requestUpdateUserInfoBean.setBirthDate(birthDay);
        // Any gender text other than male is sent as 0.
        requestUpdateUserInfoBean.setSex(gender.equals("男") ? 1 : 0);
        // Maps display texts back to the codes that showUserInfo decodes. A text matching no case
        // leaves setEducation uncalled for this request.
        switch (education) {
            case "无":
                requestUpdateUserInfoBean.setEducation(0);
                break;
            case "初中及以下":
                requestUpdateUserInfoBean.setEducation(1);
                break;
            case "高中/职高/中专/技校":
                requestUpdateUserInfoBean.setEducation(2);
                break;
            case "专科":
                requestUpdateUserInfoBean.setEducation(3);
                break;
            case "本科":
                requestUpdateUserInfoBean.setEducation(4);
                break;
            case "硕士":
                requestUpdateUserInfoBean.setEducation(5);
                break;
            case "博士":
                requestUpdateUserInfoBean.setEducation(6);
                break;

        }
        // Work years map the same way to codes 0 to 4; an unmatched text leaves setWorkYear
        // uncalled.
        switch (workYearText) {
            case "无":
                requestUpdateUserInfoBean.setWorkYear(0);
                break;
            case "0-2年":
                requestUpdateUserInfoBean.setWorkYear(1);
                break;
            case "2-5年":
                requestUpdateUserInfoBean.setWorkYear(2);
                break;
            case "5-10年":
                requestUpdateUserInfoBean.setWorkYear(3);
                break;
            case "10年以上":
                requestUpdateUserInfoBean.setWorkYear(4);
                break;
        }
        // Sends the full string, including any part before "-", not the shortened text shown on
        // screen.
        requestUpdateUserInfoBean.setExpectWorkPlace(workPlace);

        ((UpdateUserInfoPresenter) getPresenter()).updateUserInfo(requestUpdateUserInfoBean, true, true);

    }

    /**
     * The name TextView is capped at 16 characters when AppInitializer allows the name to be long,
     * and at 10 otherwise; the cap holds from the next setText on.
     */
    private void limitNameLength(String name) {
        // AppInitializer decides from the current name whether the longer cap of 16 applies
        // instead of 10.
        if(AppInitializer.isLongNameAllowed(name)){
            textUserName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
        }else {
            textUserName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
        }
    }
}
