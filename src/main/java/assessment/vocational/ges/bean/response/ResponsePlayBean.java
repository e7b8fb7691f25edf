/*
 * Models a play response as a tree of beans under one DataBean: an account, a project, and a
 * testee whose basic profile and play list sit one level deeper. The play list holds ten game
 * beans that share the same four fields (cn, index, play, playTime). Each is its own class, so
 * code that handles them must name each type separately rather than go through a shared supertype.
 * Every accessor only stores or returns a field, and nothing computes, validates or copies. Object
 * fields start null and int fields start 0, so readers walking data, testee, playList and a game
 * bean need a null check at each level.
 */
package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

/**
 * Adds only the data field to BaseResponse, and nothing in this class reads or checks anything
 * BaseResponse declares.
 */
public class ResponsePlayBean extends BaseResponse {

    /**
     * This is the root of the whole tree. getData returns null on a fresh instance until setData
     * runs, and every deeper lookup starts here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups three independent parts, and any of them can be null on its own, because each has its
     * own setter and nothing requires all three.
     */
    public static class DataBean {
        private AccountBean account;
        private ProjectBean project;
        /**
         * The testee is the only part with deeper nesting: testee, then playList, then one game
         * bean, three levels below DataBean.
         */
        private TesteeBean testee;

        public AccountBean getAccount() {
            return account;
        }

        public ProjectBean getProject() {
            return project;
        }

        public TesteeBean getTestee() {
            return testee;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        /**
         * Replaces the project reference wholesale and leaves the account and testee untouched.
         */
        public void setProject(ProjectBean project) {
            this.project = project;
        }

        public void setTestee(TesteeBean testee) {
            this.testee = testee;
        }

        /**
         * This has the same shape as the account bean in the game response, yet it is a distinct
         * nested type, so an instance of one cannot be passed where the other is expected.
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

        /**
         * A smaller project view than the game response's ProjectBean: it has no end time, icon or
         * game list, only id, name, expiry and description.
         */
        public static class ProjectBean {
            private String proId;
            private String proName;
            /**
             * Expiry stays as raw text exactly as it was set, and no method here parses it or
             * checks its format.
             */
            private String proExpire;
            private String proDescribe;

            public String getProId() {
                return proId;
            }

            public String getProName() {
                return proName;
            }

            public String getProExpire() {
                return proExpire;
            }

            public String getProDescribe() {
                return proDescribe;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public void setProExpire(String proExpire) {
                this.proExpire = proExpire;
            }

            public void setProDescribe(String proDescribe) {
                this.proDescribe = proDescribe;
            }
        }

        /**
         * Ties together the basic profile, a completion marker and the play list. The three are
         * set independently, so having one does not imply the others.
         */
        public static class TesteeBean {
            private BasicBean basic;
            /**
             * This is typed String rather than boolean, so any check on it is a string comparison,
             * and an unset value reads as null rather than false.
             */
            private String unitInfoComplete;
            /**
             * Entry point to the ten game beans; it is null until set, so check it before asking
             * it for any single game.
             */
            private PlayListBean playList;

            public BasicBean getBasic() {
                return basic;
            }

            public String getUnitInfoComplete() {
                return unitInfoComplete;
            }

            public PlayListBean getPlayList() {
                return playList;
            }

            public void setBasic(BasicBean basic) {
                this.basic = basic;
            }

            public void setUnitInfoComplete(String unitInfoComplete) {
                this.unitInfoComplete = unitInfoComplete;
            }

            /**
             * Replaces the whole play list reference, and the game beans inside are neither copied
             * nor merged with any previous list.
             */
            public void setPlayList(PlayListBean playList) {
                this.playList = playList;
            }

            /**
             * Profile strings for the testee plus a name field; all four start null and are
             * returned exactly as stored.
             */
            public static class BasicBean {
                private String nickName;
                private String headImgUrl;
                /**
                 * openid is kept as an opaque string, and nothing here derives it or compares it
                 * with the account id.
                 */
                private String openid;
                /**
                 * This is typed Object, so getName may return a value that is not a String; cast
                 * it or check its type before using it as text.
                 */
                private Object name;

                public String getNickName() {
                    return nickName;
                }

                public String getHeadImgUrl() {
                    return headImgUrl;
                }

                public String getOpenid() {
                    return openid;
                }

                public Object getName() {
                    return name;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setHeadImgUrl(String headImgUrl) {
                    this.headImgUrl = headImgUrl;
                }

                public void setOpenid(String openid) {
                    this.openid = openid;
                }

                public void setName(Object name) {
                    this.name = name;
                }
            }

            /**
             * Has one field per game, each holding a separate bean class with identical members. A
             * game that is never set stays null, and no placeholder object is created for it.
             */
            public static class PlayListBean {
                private AirportBean airport;
                private BarnBean     barn;
                private DifferBean   differ;
                private EnergyBean   energy;
                private GoldBean     gold;
                private MemoryBean   memory;
                private RadioBean    radio;
                private SpeedBean    speed;
                private StockBean    stock;
                private TransitBean  transit;

                /**
                 * Like the other nine getters below, this returns the stored bean reference
                 * itself, so changes made through it alter this play list.
                 */
                public AirportBean getAirport() {
                    return airport;
                }

                public BarnBean getBarn() {
                    return barn;
                }

                public DifferBean getDiffer() {
                    return differ;
                }

                public EnergyBean getEnergy() {
                    return energy;
                }

                public GoldBean getGold() {
                    return gold;
                }

                public MemoryBean getMemory() {
                    return memory;
                }

                public RadioBean getRadio() {
                    return radio;
                }

                public SpeedBean getSpeed() {
                    return speed;
                }

                public StockBean getStock() {
                    return stock;
                }

                public TransitBean getTransit() {
                    return transit;
                }

                /**
                 * Each setter replaces one game slot on its own, and setting one game does not
                 * touch the other nine.
                 */
                public void setAirport(AirportBean airport) {
                    this.airport = airport;
                }

                public void setBarn(BarnBean barn) {
                    this.barn = barn;
                }

                public void setDiffer(DifferBean differ) {
                    this.differ = differ;
                }

                public void setEnergy(EnergyBean energy) {
                    this.energy = energy;
                }

                public void setGold(GoldBean gold) {
                    this.gold = gold;
                }

                public void setMemory(MemoryBean memory) {
                    this.memory = memory;
                }

                public void setRadio(RadioBean radio) {
                    this.radio = radio;
                }

                public void setSpeed(SpeedBean speed) {
                    this.speed = speed;
                }

                public void setStock(StockBean stock) {
                    this.stock = stock;
                }

                public void setTransit(TransitBean transit) {
                    this.transit = transit;
                }

                /**
                 * A per-game record: cn text, an int index and play, and playTime text. The same
                 * four fields repeat in each of the ten game classes that follow, so keeping the
                 * ten alike means editing all of them together.
                 */
                public static class BarnBean {
                    private String cn;
                    /**
                     * This is an int, so an unset index reads 0, the same as an explicit 0, and
                     * code cannot tell the two apart from this bean.
                     */
                    private int index;
                    /**
                     * This is also an int that defaults to 0, so a fresh BarnBean gives getPlay()
                     * == 0 and getPlayTime() == null.
                     */
                    private int play;
                    /**
                     * The time is kept as a string with no parsing or unit applied, so its format
                     * is whatever was set.
                     */
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    /**
                     * Stores the index as given, with no range check, and nothing compares it with
                     * the index of the other games.
                     */
                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }

                /**
                 * Has the same four fields as BarnBean but is a separate class, so a BarnBean
                 * cannot stand in for a SpeedBean even though they hold identical data.
                 */
                public static class SpeedBean {
                    private String cn;
                    /**
                     * Defaults to 0 when never set, like every int field in these game beans.
                     */
                    private int index;
                    private int play;
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }

                /**
                 * Has the same layout as BarnBean and SpeedBean. Getters return fields unchanged
                 * and setters overwrite without checks, so negative index or play values are
                 * stored as given.
                 */
                public static class AirportBean {
                    private String cn;
                    private int index;
                    private int play;
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }

                /**
                 * Another copy of the four-field game layout; an untouched instance has a null
                 * playTime next to play == 0.
                 */
                public static class MemoryBean {
                    private String cn;
                    private int index;
                    private int play;
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }

                /**
                 * The same four fields again; because ints cannot be null, only cn and playTime
                 * can show that nothing was assigned.
                 */
                public static class GoldBean {
                    private String cn;
                    private int index;
                    private int play;
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }

                /**
                 * A copy of the shared game layout, with no behaviour beyond storing and returning
                 * its four values.
                 */
                public static class StockBean {
                    private String cn;
                    private int index;
                    private int play;
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }

                /**
                 * The same four fields, with getters and setters that mirror BarnBean's one for
                 * one, so a field added there would not appear here automatically.
                 */
                public static class TransitBean {
                    private String cn;
                    private int index;
                    private int play;
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }

                /**
                 * Same layout as the other game beans; setPlayTime stores the string as it is,
                 * null included, and overwrites any earlier value.
                 */
                public static class RadioBean {
                    private String cn;
                    private int index;
                    private int play;
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }

                /**
                 * The shared four-field layout once more: getIndex and getPlay return 0 until set,
                 * while getCn and getPlayTime return null.
                 */
                public static class EnergyBean {
                    private String cn;
                    private int index;
                    private int play;
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }

                /**
                 * The last of the ten game classes, field for field the same as BarnBean; setting
                 * one of its values leaves the other three unchanged.
                 */
                public static class DifferBean {
                    private String cn;
                    private int index;
                    private int play;
                    private String playTime;

                    public String getCn() {
                        return cn;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public int getPlay() {
                        return play;
                    }

                    public String getPlayTime() {
                        return playTime;
                    }

                    public void setCn(String cn) {
                        this.cn = cn;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public void setPlay(int play) {
                        this.play = play;
                    }

                    public void setPlayTime(String playTime) {
                        this.playTime = playTime;
                    }
                }
            }
        }
    }
}
