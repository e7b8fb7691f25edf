/*
 * Keeps one view reference per presenter. After detachView, getView returns null until setView is
 * called again, so callers should check before using it.
 */
package assessment.vocational.ges.base;

public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
