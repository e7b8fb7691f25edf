/*
 * Notified when a progress dialog is cancelled; ProgressObserver implements it to dispose.
 */
package assessment.vocational.ges.callback;

public interface CancelListener {

    void onCancel();

}
