/*
 * Delivers a request's outcome: the payload on success, an ApiException otherwise.
 */
package assessment.vocational.ges.callback;

import assessment.vocational.ges.utils.ExceptionHandler.ApiException;

/**
 * 返回回调
 */
public interface Callback<T> {

    void onSuccess(T t);

    void onError(ApiException e);

}
