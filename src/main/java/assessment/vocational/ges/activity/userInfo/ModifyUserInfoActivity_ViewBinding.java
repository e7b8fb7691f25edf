/*
 * Connects ModifyUserInfoActivity to its layout. The constructor looks up every widget by resource
 * id, stores each one in the activity's fields, and gives each selectable row a click listener;
 * unbind() later undoes all of this. The rows cover gender, education level and years of work.
 * Every row forwards the clicked View to target.onViewClicked(View), so the activity can only tell
 * rows apart by the view it receives. Each clickable row is also kept in a private field here so
 * unbind() can detach the listener it attached. unbind() may be called only once.
 */
package assessment.vocational.ges.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get written. It is set in the constructor and cleared by unbind(),
     * whose null check turns a second unbind() call into an IllegalStateException.
     */
    private ModifyUserInfoActivity target;

    /**
     * Each of these holds the same instance that was cast into the matching target field. Keeping
     * it here lets unbind() reach the row and remove its listener after the target's fields are
     * nulled. Display-only views, such as the images, editName and the three LinearLayouts, need
     * no entry.
     */
    private View boyView;
    private View girlView;
    private View middleSchoolView;
    private View highSchoolView;
    private View collegeView;
    private View bachelorView;
    private View masterDegreeView;
    private View doctorView;
    private View noView;
    private View workYearNoView;
    private View workYearTwoView;
    private View workYearFiveView;
    private View workYearTenView;
    private View workYearTenMoreView;

    /**
     * Every lookup is required: if the layout lacks any id, Utils throws IllegalStateException
     * naming the field quoted in the description string. Any fields assigned before that point
     * remain assigned.
     */
    public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable row. findRequiredView fetches the row once,
        // so the same instance can be cast into the field, saved for unbind() and given a
        // listener.
        View view;
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.imgBoy = Utils.findRequiredViewAsType(source, R.id.img_boy, "field 'imgBoy'", ImageView.class);
        // The description names both the field and the method because this one view serves both.
        // The cast on the next line throws IllegalStateException if the id resolves to something
        // other than a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.relative_boy, "field 'relativeBoy' and method 'onViewClicked'");
        target.relativeBoy = Utils.castView(view, R.id.relative_boy, "field 'relativeBoy'", RelativeLayout.class);
        boyView = view;
        // DebouncingOnClickListener ignores a click that arrives while a click from any such
        // listener is still being handled, so a fast double tap on a row calls onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through unchanged. The same handler serves all fourteen
                // rows bound in this constructor, so any distinction between rows has to come from
                // v.
                target.onViewClicked(v);
            }
        });
        target.imgGirl = Utils.findRequiredViewAsType(source, R.id.img_girl, "field 'imgGirl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_girl, "field 'relativeGirl' and method 'onViewClicked'");
        target.relativeGirl = Utils.castView(view, R.id.relative_girl, "field 'relativeGirl'", RelativeLayout.class);
        girlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // linearGender, like linearEdu and linearWorkYear later, is bound as a plain container
        // with no listener.
        target.linearGender = Utils.findRequiredViewAsType(source, R.id.linear_gender, "field 'linearGender'", LinearLayout.class);
        // Each id is searched independently in source, so the order of these lookups does not
        // change which view ends up in which field.
        target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
        target.imgMiddleSchool = Utils.findRequiredViewAsType(source, R.id.img_middle_school, "field 'imgMiddleSchool'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_middle_school, "field 'relativeMiddleSchool' and method 'onViewClicked'");
        target.relativeMiddleSchool = Utils.castView(view, R.id.relative_middle_school, "field 'relativeMiddleSchool'", RelativeLayout.class);
        middleSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgHighSchool = Utils.findRequiredViewAsType(source, R.id.img_high_school, "field 'imgHighSchool'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_high_school, "field 'relativeHighSchool' and method 'onViewClicked'");
        target.relativeHighSchool = Utils.castView(view, R.id.relative_high_school, "field 'relativeHighSchool'", RelativeLayout.class);
        highSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgCollege = Utils.findRequiredViewAsType(source, R.id.img_college, "field 'imgCollege'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_college, "field 'relativeCollege' and method 'onViewClicked'");
        target.relativeCollege = Utils.castView(view, R.id.relative_college, "field 'relativeCollege'", RelativeLayout.class);
        collegeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgBachelor = Utils.findRequiredViewAsType(source, R.id.img_bachelor, "field 'imgBachelor'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_bachelor, "field 'relativeBachelor' and method 'onViewClicked'");
        target.relativeBachelor = Utils.castView(view, R.id.relative_bachelor, "field 'relativeBachelor'", RelativeLayout.class);
        bachelorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgMasterDegree = Utils.findRequiredViewAsType(source, R.id.img_master_degree, "field 'imgMasterDegree'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_master_degree, "field 'relativeMasterDegree' and method 'onViewClicked'");
        target.relativeMasterDegree = Utils.castView(view, R.id.relative_master_degree, "field 'relativeMasterDegree'", RelativeLayout.class);
        masterDegreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgDoctor = Utils.findRequiredViewAsType(source, R.id.img_doctor, "field 'imgDoctor'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_doctor, "field 'relativeDoctor' and method 'onViewClicked'");
        target.relativeDoctor = Utils.castView(view, R.id.relative_doctor, "field 'relativeDoctor'", RelativeLayout.class);
        doctorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_no, "field 'relativeNo' and method 'onViewClicked'");
        target.relativeNo = Utils.castView(view, R.id.relative_no, "field 'relativeNo'", RelativeLayout.class);
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linearEdu = Utils.findRequiredViewAsType(source, R.id.linear_edu, "field 'linearEdu'", LinearLayout.class);
        target.imgWorkYearNo = Utils.findRequiredViewAsType(source, R.id.img_work_year_no, "field 'imgWorkYearNo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_work_year_no, "field 'relativeWorkYearNo' and method 'onViewClicked'");
        target.relativeWorkYearNo = Utils.castView(view, R.id.relative_work_year_no, "field 'relativeWorkYearNo'", RelativeLayout.class);
        workYearNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgWorkYearTwo = Utils.findRequiredViewAsType(source, R.id.img_work_year_two, "field 'imgWorkYearTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_work_year_two, "field 'relativeWorkYearTwo' and method 'onViewClicked'");
        target.relativeWorkYearTwo = Utils.castView(view, R.id.relative_work_year_two, "field 'relativeWorkYearTwo'", RelativeLayout.class);
        workYearTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgWorkYearFive = Utils.findRequiredViewAsType(source, R.id.img_work_year_five, "field 'imgWorkYearFive'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_work_year_five, "field 'relativeWorkYearFive' and method 'onViewClicked'");
        target.relativeWorkYearFive = Utils.castView(view, R.id.relative_work_year_five, "field 'relativeWorkYearFive'", RelativeLayout.class);
        workYearFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgWorkYearTen = Utils.findRequiredViewAsType(source, R.id.img_work_year_ten, "field 'imgWorkYearTen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_work_year_ten, "field 'relativeWorkYearTen' and method 'onViewClicked'");
        target.relativeWorkYearTen = Utils.castView(view, R.id.relative_work_year_ten, "field 'relativeWorkYearTen'", RelativeLayout.class);
        workYearTenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgWorkYearTenMore = Utils.findRequiredViewAsType(source, R.id.img_work_year_ten_more, "field 'imgWorkYearTenMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relative_work_year_ten_more, "field 'relativeWorkYearTenMore' and method 'onViewClicked'");
        target.relativeWorkYearTenMore = Utils.castView(view, R.id.relative_work_year_ten_more, "field 'relativeWorkYearTenMore'", RelativeLayout.class);
        workYearTenMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last lookup; once it returns, every field listed in unbind() has been assigned.
        target.linearWorkYear = Utils.findRequiredViewAsType(source, R.id.linear_work_year, "field 'linearWorkYear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field before clearing anything, so a repeat call
        // fails at the check below instead of clearing the fields twice.
        ModifyUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference the constructor wrote into the activity, so the view
        // hierarchy can be collected even if the activity object lives on. After this, the
        // activity sees null in these fields.
        target.editName = null;
        target.imgBoy = null;
        target.relativeBoy = null;
        target.imgGirl = null;
        target.relativeGirl = null;
        target.linearGender = null;
        target.imgNo = null;
        target.imgMiddleSchool = null;
        target.relativeMiddleSchool = null;
        target.imgHighSchool = null;
        target.relativeHighSchool = null;
        target.imgCollege = null;
        target.relativeCollege = null;
        target.imgBachelor = null;
        target.relativeBachelor = null;
        target.imgMasterDegree = null;
        target.relativeMasterDegree = null;
        target.imgDoctor = null;
        target.relativeDoctor = null;
        target.relativeNo = null;
        target.linearEdu = null;
        target.imgWorkYearNo = null;
        target.relativeWorkYearNo = null;
        target.imgWorkYearTwo = null;
        target.relativeWorkYearTwo = null;
        target.imgWorkYearFive = null;
        target.relativeWorkYearFive = null;
        target.imgWorkYearTen = null;
        target.relativeWorkYearTen = null;
        target.imgWorkYearTenMore = null;
        target.relativeWorkYearTenMore = null;
        target.linearWorkYear = null;

        // Each saved row has its listener removed before its reference is dropped. This also
        // releases the anonymous listeners, which captured target.
        boyView.setOnClickListener(null);
        boyView = null;
        girlView.setOnClickListener(null);
        girlView = null;
        middleSchoolView.setOnClickListener(null);
        middleSchoolView = null;
        highSchoolView.setOnClickListener(null);
        highSchoolView = null;
        collegeView.setOnClickListener(null);
        collegeView = null;
        bachelorView.setOnClickListener(null);
        bachelorView = null;
        masterDegreeView.setOnClickListener(null);
        masterDegreeView = null;
        doctorView.setOnClickListener(null);
        doctorView = null;
        noView.setOnClickListener(null);
        noView = null;
        workYearNoView.setOnClickListener(null);
        workYearNoView = null;
        workYearTwoView.setOnClickListener(null);
        workYearTwoView = null;
        workYearFiveView.setOnClickListener(null);
        workYearFiveView = null;
        workYearTenView.setOnClickListener(null);
        workYearTenView = null;
        workYearTenMoreView.setOnClickListener(null);
        workYearTenMoreView = null;
    }
}
