/*
 * Describes a project listing response. DataBean pairs one account (id and name) with one project,
 * and the project carries its descriptive strings plus a list of game entries. Data goes in only
 * through setters and comes out through getters, and no method derives, parses or validates
 * anything. Nested beans start null, so a reader walking data, project and proGameList must guard
 * each step. Getters hand back the stored references themselves, the list included, so changes
 * made through them reach this object.
 */
package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

import java.util.List;

/**
 * <pre>
 *     desc   :  游戏 返回字段 -> 项目列表
 * </pre>
 */
public class ResponseGameBean extends BaseResponse {


    /**
     * This is the only payload field, and a fresh instance returns null from getData until
     * something sets it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private AccountBean account;
        private ProjectBean project;

        public AccountBean getAccount() {
            return account;
        }

        public ProjectBean getProject() {
            return project;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public void setProject(ProjectBean project) {
            this.project = project;
        }

        /**
         * This has the same two fields as the account bean in the play response, but it is a
         * separate class, so the two are not interchangeable in code.
         */
        public static class AccountBean {
            private String accId;
            private String accName;

            public String getAccId() {
                return accId;
            }

            public String getAccName() {
                return accName;
            }

            public void setAccId(String accId) {
                this.accId = accId;
            }

            public void setAccName(String accName) {
                this.accName = accName;
            }
        }

        public static class ProjectBean {
            private String proDescribe;
            /**
             * End time and expiry are both kept as raw strings. No code here compares them or
             * turns them into dates, so their format is whatever the setter received.
             */
            private String proEndTime;
            private String proExpire;
            private String proId;
            private String proName;
            private String proIconUrl;
            /**
             * This may be null or empty, and callers that iterate it must handle both, because
             * nothing here supplies an empty list by default.
             */
            private List<ProGameListBean> proGameList;

            public String getProDescribe() {
                return proDescribe;
            }

            public String getProEndTime() {
                return proEndTime;
            }

            public String getProExpire() {
                return proExpire;
            }

            public String getProId() {
                return proId;
            }

            public String getProName() {
                return proName;
            }

            /**
             * Returns the same List object held in the field, not a copy, so adding or removing
             * entries through it changes this project.
             */
            public List<ProGameListBean> getProGameList() {
                return proGameList;
            }

            public String getProIconUrl() {
                return proIconUrl;
            }

            public void setProDescribe(String proDescribe) {
                this.proDescribe = proDescribe;
            }

            public void setProEndTime(String proEndTime) {
                this.proEndTime = proEndTime;
            }

            public void setProExpire(String proExpire) {
                this.proExpire = proExpire;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            /**
             * Stores the caller's list reference directly, so later changes the caller makes to
             * that list show up here too.
             */
            public void setProGameList(List<ProGameListBean> proGameList) {
                this.proGameList = proGameList;
            }

            public void setProIconUrl(String proIconUrl) {
                this.proIconUrl = proIconUrl;
            }

            /**
             * One game entry in the project's list, made of five string fields with no numeric or
             * typed values. Because type is text, any check on it is a string comparison.
             */
            public static class ProGameListBean {
                private String cn;
                private String en;
                private String describe;
                private String iconUrl;
                private String type;


                public String getCn() {
                    return cn;
                }

                public String getEn() {
                    return en;
                }

                public String getDescribe() {
                    return describe;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getType() {
                    return type;
                }

                public void setCn(String cn) {
                    this.cn = cn;
                }

                public void setEn(String en) {
                    this.en = en;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
