package com.ralrotix.base.net;

public class NetConstant {
    public static class NetParams {
        /** account_type of a phone-number account. */
        public static final int ASSOCIATE_PHONE = 3;
    }
}
