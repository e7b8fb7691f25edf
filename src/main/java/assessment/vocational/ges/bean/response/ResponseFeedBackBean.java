/*
 * Wraps a feedback response as a BaseResponse with one DataBean of three strings: two requester
 * fields and an account id. The accessors only pass values through, with no checks or defaults.
 */
package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

public class ResponseFeedBackBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Unlike the login response, realname here is typed String, so a caller can read it
         * without a cast or type check.
         */
        private String requester_realname;
        private String requester_username;
        private String accId;

        public String getRequester_realname() {
            return requester_realname;
        }

        public String getRequester_username() {
            return requester_username;
        }

        public String getAccId() {
            return accId;
        }

        public void setRequester_realname(String requester_realname) {
            this.requester_realname = requester_realname;
        }

        public void setRequester_username(String requester_username) {
            this.requester_username = requester_username;
        }

        public void setAccId(String accId) {
            this.accId = accId;
        }
    }
}
