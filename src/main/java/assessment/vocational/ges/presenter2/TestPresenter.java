/*
 * Binds a context and an EmptyProfileRequester to the generic contract; it declares no methods,
 * and neither field is read in this class.
 */
package assessment.vocational.ges.presenter2;

import android.content.Context;

import assessment.vocational.ges.mvp.contract.GenericContract;
import assessment.vocational.ges.profile.EmptyProfileRequester;

public class TestPresenter extends GenericContract.GenericPresenter {

    private Context context;

    private EmptyProfileRequester model;


    public TestPresenter(Context context) {
        this.context = context;

        model = new EmptyProfileRequester();
    }

}
