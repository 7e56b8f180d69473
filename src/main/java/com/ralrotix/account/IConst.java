/*
 * Integer and string constants grouped in nested interfaces; interface fields are implicitly
 * public static final, so each is a compile-time constant.
 */
package com.ralrotix.account;

public interface IConst {
    public interface JIGUANG_RESULT {
        //极光接口调用结果的返回码
        public int SUCCESS = 9000;
        public int CODE_2000 = 2000;
        public int FAILED = 6000;
        public int CANCELLED = 6001;
        public int NETWORK_ERROR = 6002;

    }

    public interface ACCOUNT_TYPE {
        public int TYPE_1 = 1;
        public int TYPE_2 = 2;
        public int TYPE_3 = 3;
    }

    /**
     * Each value is set as a Task's loading type and passed with the Task to
     * LoginRemoteDataSource.beginTask; AccountServiceImp does this for six of them.
     */
    public interface NET_TYPE {
        public String GET_VERIFY = "get_verify";
        public String TAOBAO_LOGIN = "taobao_login";
        public String PHONE_NUMBER_LOGIN = "phone_number_login";
        public String GOTO_LOGOUT = "goto_logout";
        public String ASSOCIATE_TAOBAO = "associate_taobao";
        public String ASSOCIATE_PHONE = "associate_phone";
        public String CHANGE_USER_INFO = "change_user_info";
        /**
         * Fields without modifiers from here on are still public static final.
         */
        String NEW_USER_ASSOCIATE = "newUserAssociate";
        String YOUZAN_LOGIN = "youzan_login";
        String YOUZAN_LOGOUT = "youzan_logout";
        String TAOBAO_UNBIND = "taobaoUnbind";
        String SECOND_AUTH_RESULT = "secondAuthResult";
        String ADD_AUTH_ACTIVATION = "addAuthActivation";
        String ADD_AUTH_LIVELY = "addAuthLively";
    }
}
