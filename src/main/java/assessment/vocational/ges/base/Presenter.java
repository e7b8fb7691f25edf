package assessment.vocational.ges.base;

import android.content.Context;

import assessment.vocational.ges.callback.Callback;
import assessment.vocational.ges.callback.ProgressObserver;

import b.a.a.b.a_2;
import b.a.f_2;
import b.a.h_2;

public class Presenter<T> {

    /**
     * Upstream work and the subscription both run on one scheduler, and results are observed on
     * another before reaching the progress observer.
     */
    public void subscribe(Context context, f_2 observable, Callback<T> observer, h_2<T, T> operator, final boolean isOpenProgress, final boolean isCancel) {
        // The progress observer wraps the callback and receives the isOpenProgress and isCancel
        // flags.
        ProgressObserver progressObserver = new ProgressObserver<>(context, observer, isOpenProgress, isCancel);
        observable
                .a(operator)
                .b(b.a.i.a_2.b())
                .c(b.a.i.a_2.b())
                .a(a_2.a())
                .b(progressObserver);
    }
}
