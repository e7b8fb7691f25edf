/*
 * Empty view and presenter pair for screens that need only what BaseView and BasePresenter
 * provide.
 */
package assessment.vocational.ges.mvp.contract;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;

public interface GenericContract {
    interface GenericView extends BaseView {

    }

    abstract class GenericPresenter extends BasePresenter<GenericView> {

    }
}
