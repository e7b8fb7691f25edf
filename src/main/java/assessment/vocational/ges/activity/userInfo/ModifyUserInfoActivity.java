/*
 * Lets the user edit one profile field, chosen by the integer "type" extra: 0 gives a free-text
 * name editor, while 1, 2 and 3 show tick-mark lists for gender, education and years of work.
 * initData reads the launch extras into title, type and value, and setupTitleBar then uses type
 * and value to reveal one panel and tick the current choice. A saved name, or a tap on any row of
 * a list, posts a MessageEvent tagged "modifyUserInfo" on the default EventBus and closes the
 * screen. The presenter and view hooks hand this activity to the base classes as its own view.
 */
package assessment.vocational.ges.activity.userInfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import assessment.vocational.ges.R;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.mvp.contract.GenericContract;
import assessment.vocational.ges.presenter2.TestPresenter;
import assessment.vocational.ges.utils.AppInitializer;
import assessment.vocational.ges.utils.ToastUtils;
import assessment.vocational.ges.utils.event.MessageEvent;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class ModifyUserInfoActivity extends BaseActivity implements GenericContract.GenericView {
    /**
     * title is shown as the title bar text; value holds the current choice on entry and is
     * overwritten by a row tap before it is posted.
     */
    String title, value;
    @BindView(R.id.linear_gender)
    LinearLayout linearGender;
    @BindView(R.id.img_boy)
    ImageView imgBoy;
    @BindView(R.id.img_girl)
    ImageView imgGirl;
    @BindView(R.id.relative_boy)
    RelativeLayout relativeBoy;
    @BindView(R.id.relative_girl)
    RelativeLayout relativeGirl;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.linear_edu)
    LinearLayout linearEdu;
    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.img_middle_school)
    ImageView imgMiddleSchool;
    @BindView(R.id.img_high_school)
    ImageView imgHighSchool;
    @BindView(R.id.img_college)
    ImageView imgCollege;
    @BindView(R.id.img_bachelor)
    ImageView imgBachelor;
    @BindView(R.id.img_master_degree)
    ImageView imgMasterDegree;
    @BindView(R.id.img_doctor)
    ImageView imgDoctor;
    @BindView(R.id.relative_no)
    RelativeLayout relativeNo;
    @BindView(R.id.relative_middle_school)
    RelativeLayout relativeMiddleSchool;
    @BindView(R.id.relative_high_school)
    RelativeLayout relativeHighSchool;
    @BindView(R.id.relative_college)
    RelativeLayout relativeCollege;
    @BindView(R.id.relative_bachelor)
    RelativeLayout relativeBachelor;
    @BindView(R.id.relative_master_degree)
    RelativeLayout relativeMasterDegree;
    @BindView(R.id.relative_doctor)
    RelativeLayout relativeDoctor;
    @BindView(R.id.linear_work_year)
    LinearLayout linearWorkYear;
    @BindView(R.id.img_work_year_no)
    ImageView imgWorkYearNo;
    @BindView(R.id.relative_work_year_no)
    RelativeLayout relativeWorkYearNo;
    @BindView(R.id.img_work_year_two)
    ImageView imgWorkYearTwo;
    @BindView(R.id.relative_work_year_two)
    RelativeLayout relativeWorkYearTwo;
    @BindView(R.id.img_work_year_five)
    ImageView imgWorkYearFive;
    @BindView(R.id.relative_work_year_five)
    RelativeLayout relativeWorkYearFive;
    @BindView(R.id.img_work_year_ten)
    ImageView imgWorkYearTen;
    @BindView(R.id.img_work_year_ten_more)
    ImageView imgWorkYearTenMore;
    @BindView(R.id.relative_work_year_ten)
    RelativeLayout relativeWorkYearTen;
    @BindView(R.id.relative_work_year_ten_more)
    RelativeLayout relativeWorkYearTenMore;
    /**
     * Chooses the panel in setupTitleBar: 0 name, 1 gender, 2 education, 3 work years; any other
     * value matches no case, so no panel is made visible.
     */
    int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public void initData() {
        super.initData();
        // All three extras come from the same Bundle; a missing int key yields 0 from getInt, so a
        // launch without "type" opens the name editor.
        title = getIntent().getExtras().getString("title");
        type = getIntent().getExtras().getInt("type");
        value = getIntent().getExtras().getString("value");
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        // Reads type and value, so it relies on initData having filled them before it runs.
        switch (type) {
            case 0:
                //姓名
                leftText.setBackground(null);
                // Only the name case repurposes the left and right title texts as cancel and save;
                // the list cases have no save step and commit on tap instead.
                leftText.setText("取消");
                rightText.setText("保存");
                editName.setVisibility(View.VISIBLE);
               // Opens the keyboard on the name field right away, so the user can type without
               // tapping it first.
               AppInitializer.showSoftInput(this, editName);
                String name = getIntent().getExtras().getString("name");
                if (!TextUtils.isEmpty(name)) {
                    editName.setText(name);
                    // Puts the cursor after the prefilled name; with "Tom" the selection index
                    // becomes 3, so typing appends rather than inserts at the start.
                    editName.setSelection(editName.getText().length());
                }

                // Save runs three checks in order and stops at the first failure with a toast, so
                // only a name that passes all of them is posted.
                rightText.setOnClickListener(view -> {
                    // Trimming first means a name of only spaces becomes empty and is rejected by
                    // the next check.
                    String newName = editName.getText().toString().trim();
                    if (TextUtils.isEmpty(newName)) {
                        ToastUtils.showToast("请输入用户名");
                        return;
                    }
                    // Rejects the name whenever the helper's output differs from the input, so any
                    // character the helper strips fails the check, even when the rest is valid.
                    if (!newName.equals(AppInitializer.removeDigitsAndSymbols(newName))) {
                        ToastUtils.showToast("姓名中不可包含数字、符号，请重新输入。");
                        return;
                    }
                    // Each script is allowed alone; only a name containing both is refused.
                    if (AppInitializer.containsChinese(newName) && AppInitializer.containsEnglish(newName)) {
                        ToastUtils.showToast("姓名中不可同时包含中文和英文，请重新输入。");
                        return;
                    }
                    // Only the string is sent; the tag is the same one the list panels use, so the
                    // event does not carry which field was edited.
                    EventBus.getDefault().post(new MessageEvent(newName, "modifyUserInfo"));
                    finish();
                });
                break;
            case 1:
                // Only one tick is set visible here and the other is left as the layout defines
                // it.
                linearGender.setVisibility(View.VISIBLE);
                // Any value other than the one compared here, including an empty string, ticks the
                // second row.
                if (value.equals("男")) {
                    imgBoy.setVisibility(View.VISIBLE);
                } else {
                    imgGirl.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                linearEdu.setVisibility(View.VISIBLE);
                // Each case makes exactly one of the seven ticks visible and hides the other six;
                // a value matching no label leaves all seven as the layout set them.
                switch (value) {
                    case "无":
                        // The assignment writes back the same label already held, so value is
                        // unchanged after the switch.
                        value = "无";
                        imgNo.setVisibility(View.VISIBLE);
                        imgMiddleSchool.setVisibility(View.GONE);
                        imgHighSchool.setVisibility(View.GONE);
                        imgCollege.setVisibility(View.GONE);
                        imgBachelor.setVisibility(View.GONE);
                        imgMasterDegree.setVisibility(View.GONE);
                        imgDoctor.setVisibility(View.GONE);
                        break;
                    case "初中及以下":
                        value = "初中及以下";
                        imgNo.setVisibility(View.GONE);
                        imgMiddleSchool.setVisibility(View.VISIBLE);
                        imgHighSchool.setVisibility(View.GONE);
                        imgCollege.setVisibility(View.GONE);
                        imgBachelor.setVisibility(View.GONE);
                        imgMasterDegree.setVisibility(View.GONE);
                        imgDoctor.setVisibility(View.GONE);
                        break;
                    case "高中/职高/中专/技校":
                        value = "高中/职高/中专/技校";
                        imgNo.setVisibility(View.GONE);
                        imgMiddleSchool.setVisibility(View.GONE);
                        imgHighSchool.setVisibility(View.VISIBLE);
                        imgCollege.setVisibility(View.GONE);
                        imgBachelor.setVisibility(View.GONE);
                        imgMasterDegree.setVisibility(View.GONE);
                        imgDoctor.setVisibility(View.GONE);
                        break;
                    case "专科":
                        value = "专科";
                        imgNo.setVisibility(View.GONE);
                        imgMiddleSchool.setVisibility(View.GONE);
                        imgHighSchool.setVisibility(View.GONE);
                        imgCollege.setVisibility(View.VISIBLE);
                        imgBachelor.setVisibility(View.GONE);
                        imgMasterDegree.setVisibility(View.GONE);
                        imgDoctor.setVisibility(View.GONE);
                        break;
                    case "本科":
                        value = "本科";
                        imgNo.setVisibility(View.GONE);
                        imgMiddleSchool.setVisibility(View.GONE);
                        imgHighSchool.setVisibility(View.GONE);
                        imgCollege.setVisibility(View.GONE);
                        imgBachelor.setVisibility(View.VISIBLE);
                        imgMasterDegree.setVisibility(View.GONE);
                        imgDoctor.setVisibility(View.GONE);
                        break;
                    case "硕士":
                        value = "硕士";
                        imgNo.setVisibility(View.GONE);
                        imgMiddleSchool.setVisibility(View.GONE);
                        imgHighSchool.setVisibility(View.GONE);
                        imgCollege.setVisibility(View.GONE);
                        imgBachelor.setVisibility(View.GONE);
                        imgMasterDegree.setVisibility(View.VISIBLE);
                        imgDoctor.setVisibility(View.GONE);
                        break;
                    case "博士":
                        value = "博士";
                        imgNo.setVisibility(View.GONE);
                        imgMiddleSchool.setVisibility(View.GONE);
                        imgHighSchool.setVisibility(View.GONE);
                        imgCollege.setVisibility(View.GONE);
                        imgBachelor.setVisibility(View.GONE);
                        imgMasterDegree.setVisibility(View.GONE);
                        imgDoctor.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case 3:
                linearWorkYear.setVisibility(View.VISIBLE);
                // Same pattern as education with five ticks; note the first label here is the same
                // text as the first education label.
                switch (value) {
                    case "无":
                        value = "无";
                        imgWorkYearNo.setVisibility(View.VISIBLE);
                        imgWorkYearTwo.setVisibility(View.GONE);
                        imgWorkYearFive.setVisibility(View.GONE);
                        imgWorkYearTen.setVisibility(View.GONE);
                        imgWorkYearTenMore.setVisibility(View.GONE);
                        break;
                    case "0-2年":
                        value = "0-2年";
                        imgWorkYearNo.setVisibility(View.GONE);
                        imgWorkYearTwo.setVisibility(View.VISIBLE);
                        imgWorkYearFive.setVisibility(View.GONE);
                        imgWorkYearTen.setVisibility(View.GONE);
                        imgWorkYearTenMore.setVisibility(View.GONE);
                        break;
                    case "2-5年":
                        value = "2-5年";
                        imgWorkYearNo.setVisibility(View.GONE);
                        imgWorkYearTwo.setVisibility(View.GONE);
                        imgWorkYearFive.setVisibility(View.VISIBLE);
                        imgWorkYearTen.setVisibility(View.GONE);
                        imgWorkYearTenMore.setVisibility(View.GONE);
                        break;
                    case "5-10年":
                        value = "5-10年";
                        imgWorkYearNo.setVisibility(View.GONE);
                        imgWorkYearTwo.setVisibility(View.GONE);
                        imgWorkYearFive.setVisibility(View.GONE);
                        imgWorkYearTen.setVisibility(View.VISIBLE);
                        imgWorkYearTenMore.setVisibility(View.GONE);
                        break;
                    case "10年以上":
                        value = "10年以上";
                        imgWorkYearNo.setVisibility(View.GONE);
                        imgWorkYearTwo.setVisibility(View.GONE);
                        imgWorkYearFive.setVisibility(View.GONE);
                        imgWorkYearTen.setVisibility(View.GONE);
                        imgWorkYearTenMore.setVisibility(View.VISIBLE);
                        break;
                }
                break;

        }

    }


    /**
     * Fourteen rows are wired here, one per label across the gender, education and work-year
     * lists; only the panel made visible in setupTitleBar can be tapped in practice.
     */
    @OnClick({R.id.relative_boy, R.id.relative_girl,
            R.id.relative_no, R.id.relative_high_school,
            R.id.relative_college, R.id.relative_master_degree, R.id.relative_work_year_no,
            R.id.relative_work_year_ten, R.id.relative_work_year_five,
            R.id.relative_bachelor, R.id.relative_work_year_ten_more, R.id.relative_middle_school,
            R.id.relative_doctor, R.id.relative_work_year_two})
    public void onViewClicked(View view) {
        // Each case maps the row's id to the label that setupTitleBar compares against, so a value
        // posted here will tick the same row on the next launch.
        switch (view.getId()) {
            case R.id.relative_boy:
                value = "男";
                break;

            case R.id.relative_girl:
                value = "女";
                break;

            case R.id.relative_no:
                value = "无";
                break;

            // Gives the same text as the "no education" row, so the posted value alone cannot tell
            // the two lists apart.
            case R.id.relative_work_year_no:
                value = "无";
                break;

            case R.id.relative_work_year_two:
                value = "0-2年";
                break;


            case R.id.relative_work_year_five:
                value = "2-5年";
                break;

            case R.id.relative_work_year_ten:
                value = "5-10年";
                break;

            case R.id.relative_work_year_ten_more:
                value = "10年以上";
                break;

            case R.id.relative_middle_school:
                value = "初中及以下";
                break;

            case R.id.relative_high_school:
                value = "高中/职高/中专/技校";
                break;

            case R.id.relative_college:
                value = "专科";
                break;

            case R.id.relative_bachelor:
                value = "本科";
                break;

            case R.id.relative_master_degree:
                value = "硕士";
                break;

            case R.id.relative_doctor:
                value = "博士";
                break;
        }

        // Runs for every wired row, so one tap both selects and commits; there is no separate
        // confirm step and the screen closes right after.
        EventBus.getDefault().post(new MessageEvent(value, "modifyUserInfo"));
        finish();
    }


    /**
     * A new TestPresenter is made on every call, so callers get a fresh instance rather than a
     * shared one.
     */
    @Override
    public GenericContract.GenericPresenter createPresenter() {
        return new TestPresenter(this);
    }

    /**
     * Returns this activity typed as the contract's view, so TestPresenter and createView both
     * receive the same object.
     */
    public GenericContract.GenericView asView() {
        return this;
    }

    /**
     * Delegates to asView, so the base class gets this activity as its BaseView.
     */
    @Override
    public BaseView createView() {
        return asView();
    }
}
