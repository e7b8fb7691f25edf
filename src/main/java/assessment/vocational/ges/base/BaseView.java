/*
 * An empty marker interface that bounds the view type BasePresenter accepts.
 */
package assessment.vocational.ges.base;

public interface BaseView {
}
