/*
 * Base for fragments that pair a presenter with a view through abstract factories and ButterKnife
 * bindings. onCreateView and onDestroyView bracket the bound state: the Unbinder kept from the
 * first is released in the second, after the presenter is detached.
 */
package assessment.vocational.ges.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Inflates the layout in onCreateView, binds views, links the presenter and view, then calls initData.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {

    private V view;
    private P presenter;
    /**
     * 上下文
     */
    public Context context;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();

        // Presenter and view are created only once per fragment instance, so they survive the
        // fragment's view being destroyed and recreated.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (this.view == null) {
            this.view = createView();
        }
        if (null != presenter && null != view) {
            presenter.setView(this.view);
        }

        // Runs after binding and presenter setup, so initData can use bound views and
        // getPresenter.
        initData();

        return view;
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initData();

    public P getPresenter() {
        return presenter;
    }

    /**
     * Detaches the presenter and unbinds ButterKnife after super runs, so views bound in onCreateView stop
     * being used.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
