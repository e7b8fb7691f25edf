/*
 * Declares no methods of its own and exposes only what it inherits from Presenter.
 */
package assessment.vocational.ges.profile;

import assessment.vocational.ges.base.Presenter;

public class EmptyProfileRequester<T> extends Presenter {
}
