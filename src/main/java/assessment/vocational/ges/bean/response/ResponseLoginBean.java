/*
 * Carries a login response: a BaseResponse plus a DataBean holding the requester's realname and
 * username and a token string. The accessors store and return values unchanged, so a token that
 * was never set reads as null.
 */
package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

/**
 * <pre>
 *     desc   :  登录 返回数据
 * </pre>
 */
public class ResponseLoginBean extends BaseResponse {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is typed Object, not String, so getRequester_realname needs an instanceof check or
         * cast before it is used as text, unlike the String field of the same name in the feedback
         * response.
         */
        private Object requester_realname;
        private String requester_username;
        private String token;

        public Object getRequester_realname() {
            return requester_realname;
        }

        public String getRequester_username() {
            return requester_username;
        }

        public String getToken() {
            return token;
        }

        public void setRequester_realname(Object requester_realname) {
            this.requester_realname = requester_realname;
        }

        public void setRequester_username(String requester_username) {
            this.requester_username = requester_username;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
