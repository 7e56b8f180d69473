/*
 * Holds only constants, with no methods or state: EventId groups the statistics event ids into
 * string arrays, and Constant lists source-type strings.
 */
package com.ralrotix.statistics;

/**
 * The event catalogue: each array holds the event ids of one screen or feature (sent as eventId),
 * each block of 100 numbers belonging to one array.
 */
public class EventIconst {
    /**
     * The blocks run in order from 2000 up to 3200, one per array. Within a block, an id is the
     * block base plus its index, so LOGIN_IDS[4] is "2304" and LOGIN_EVENT_IDS[16] is "3016". An
     * array with more than 100 entries would run into the next block's numbers.
     */
    public static class EventId {
        /**
         * Twenty-three ids, 2000 through 2022, the longest array here.
         */
        public static final String[] IDS = {"2000", "2001", "2002", "2003", "2004", "2005", "2006", "2007", "2008", "2009", "2010", "2011", "2012", "2013", "2014", "2015", "2016", "2017", "2018", "2019", "2020", "2021", "2022"};
        public static final String[] EVENT_IDS = {"2100", "2101", "2102", "2103", "2104", "2105", "2106", "2107", "2108", "2109", "2110", "2111", "2112", "2113", "2114", "2115", "2116", "2117", "2118", "2119"};
        public static final String[] PHONE_LOGIN_EVENT_IDS = {"2200", "2201", "2202", "2203"};
        public static final String[] LOGIN_IDS = {"2300", "2301", "2302", "2303", "2304", "2305", "2306", "2307", "2308", "2309", "2310", "2311", "2312", "2313", "2314"};
        public static final String[] searchPopIds = {"2400", "2401", "2402", "2403", "2404", "2405", "2406", "2407"};
        public static final String[] PROTOCOL_IDS = {"2500", "2501", "2502", "2503", "2504"};
        public static final String[] eventIds = {"2600", "2601", "2602", "2603", "2604", "2605", "2606", "2607", "2608", "2609", "2610", "2611", "2612"};
        public static final String[] AD_ITEM_EVENT_IDS = {"2700"};
        public static final String[] LOGIN_EDITING_IDS = {"2800", "2801", "2802", "2803", "2804", "2805", "2806", "2807", "2808"};
        public static final String[] POP_EVENT_IDS = {"2900", "2901", "2902"};
        /**
         * Seventeen ids, 3000 through 3016.
         */
        public static final String[] LOGIN_EVENT_IDS = {"3000", "3001", "3002", "3003", "3004", "3005", "3006", "3007", "3008", "3009", "3010", "3011", "3012", "3013", "3014", "3015", "3016"};
        public static final String[] PROTOCOL_POP_IDS = {"3100", "3101", "3102", "3103", "3104"};
        public static final String[] START_PAGE_ADS = {"3200", "3201", "3202", "3203"};
    }

    /**
     * Where a product or search was reached from (source types of actions).
     */
    public static class Constant {
        /**
         * Three search-popup source types.
         */
        public static final String[] sourceTypes = {"search_pop_accurate", "search_pop_similar", "search_pop_normal"};
        /**
         * Eight source names.
         */
        public static final String[] VALUES = {"home", "category", "search", "input", "keyword", "keyword_hot", "search_main", "second_category"};
    }
}
