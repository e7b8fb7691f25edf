/*
 * Runs a request observable on the IO scheduler and delivers its results on the Android main
 * thread. The results go to a ProgressObserver built around the caller's callback.
 */
package assessment.vocational.ges.base;

import android.content.Context;

import assessment.vocational.ges.callback.Callback;
import assessment.vocational.ges.callback.ProgressObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Presenter<T> {

    /**
     * The operator is composed before the schedulers are set, so the upstream work and the
     * operator run on an IO thread. Disposal also happens on IO. Both boolean flags go unchanged
     * to the ProgressObserver.
     */
    public void subscribe(Context context, Observable observable, Callback<T> callback, ObservableTransformer<T, T> operator, final boolean isOpenProgress, final boolean isCancel) {
        ProgressObserver progressObserver = new ProgressObserver<>(context, callback, isOpenProgress, isCancel);
        observable
                .compose(operator)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressObserver);
    }
}
