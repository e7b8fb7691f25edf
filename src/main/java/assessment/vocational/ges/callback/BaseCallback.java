/*
 * Callback with empty handlers, so anonymous subclasses override only the outcomes they need.
 */
package assessment.vocational.ges.callback;

import assessment.vocational.ges.utils.ExceptionHandler.ApiException;

public abstract class BaseCallback implements Callback {
    @Override
    public void onSuccess(Object t) {

    }

    @Override
    public void onError(ApiException e) {

    }

}
