package assessment.vocational.ges.utils;

/**
 * 请求异常
 */
public class ExceptionHandler {

    /**
     * A failed request handed to Callback.onError, with the code it failed with.
     */
    public static class ApiException extends Exception {

        public final int code;

        /**
         * The code is kept apart from the cause, so a handler can branch on it without unwrapping.
         */
        public ApiException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
