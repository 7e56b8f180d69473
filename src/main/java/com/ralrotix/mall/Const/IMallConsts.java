/*
 * Groups the constants the mall module shares: paging defaults, numeric codes for product
 * positions, topics, coupon kinds, tab display depth, shop kinds, shop pages, tab modules and tab
 * ids, string keys that name loading and click operations for the search and product-detail pages,
 * and two fixed web page addresses. The nested interfaces serve only as namespaces, and every
 * field in them is implicitly public static final. MallServiceImpl passes TAB_ID.TAB_ID_ONE to
 * loadMallTab and hands CALLBACK_AFTER_BUY, HOT_GOODS and EVOKE_JUMP to Task.setLoadingType, so
 * changing one of those string values changes the key the data source receives.
 */
package com.ralrotix.mall.Const;

public class IMallConsts
{
    /**
     * 数据请求默认页数
     */
    public static final int DEFAULT_PAGE = 1;

    /**
     * As a compile-time constant this value is inlined into every class that reads it, so changing
     * it only takes effect in callers that are recompiled.
     */
    public static final boolean ENABLE_FLAG = true;

    /**
     * 每一页请求返回条数
     */
    public static final int PAGE_SIZE = 20;


    /**
     * Position codes start at 1, not 0.
     */
    public interface ProductPositionType
    {
        public static final int POSITION_TYPE_ONE = 1;
        public static final int POSITION_TYPE_TWO = 2;
    }

    /**
     * Topic codes run 1 to 3 with no zero value.
     */
    public interface TOPIC_TYPE
    {
        public static final int TOPIC_TYPE_ONE = 1;
        public static final int TOPIC_TYPE_TWO = 2;
        public static final int TOPIC_TYPE_THREE = 3;
    }

    /**
     * Coupon kinds: 1 is the general coupon and 2 is the exclusive coupon, as the inline comments
     * state.
     */
    public interface TAB_COUPON_TYPE
    {
        /**
         * 通用优惠券
         */
        public static final int COUPON_TYPE_NORMAL = 1;

        /**
         * 专属券
         */
        public static final int COUPON_TYPE_EXCLUSIVE = 2;
    }

    /**
     * The value equals the number of tab levels shown, so 0 means no tab bar at all.
     */
    public interface TAB_SHOW_TYPE
    {
        /**
         * 没有tab
         */
        public static final int TAB_SHOW_NONE = 0;

        /**
         * 一级tab
         */
        public static final int TAB_SHOW_ONE = 1;

        /**
         * 二级tab
         */
        public static final int TAB_SHOW_TWO = 2;
    }

    /**
     * Shop kinds are zero-based, unlike the position and topic codes above, which start at 1.
     */
    public interface SHOP_TYPE
    {
        public static final int SHOP_TYPE_ONE = 0;

        public static final int SHOP_TYPE_TWO = 1;

        public static final int SHOP_TYPE_THREE = 2;
    }

    /**
     * Shop page ids run from 0 (home) to 3 (hot picks) with no gaps.
     */
    public interface SHOP_PAGE_TYPE
    {
        /**
         * home
         */
        public static final int SHOP_PAGE_HOME = 0;

        /**
         * all，全部商品
         */
        public static final int SHOP_PAGE_ALL = 1;

        /**
         * new，新品推荐
         */
        public static final int SHOP_PAGE_NEW = 2;

        /**
         * hot，爆款推荐
         */
        public static final int SHOP_PAGE_HOT = 3;
    }

    /**
     * Module codes are consecutive from 1 to 6.
     */
    public interface TAB_MODULE_TYPE
    {
        public static final int MODULE_TYPE_ONE = 1;

        public static final int MODULE_TYPE_TWO = 2;

        public static final int MODULE_TYPE_THREE = 3;

        public static final int MODULE_TYPE_FOUR = 4;

        public static final int MODULE_TYPE_FIVE = 5;

        public static final int MODULE_TYPE_SIX = 6;
    }

    public interface TAB_TYPE
    {
        public static final int TAB_TYPE_ONE = 1;
    }

    /**
     * TAB_ID_ONE is the tab MallServiceImpl.initMall loads; loadMallData passes -1 instead, which
     * is outside this range.
     */
    public interface TAB_ID
    {
        public static final int TAB_ID_ONE = 1;

        public static final int TAB_ID_TWO = 2;

        public static final int TAB_ID_THREE = 3;

        public static final int TAB_ID_FOUR = 4;

        public static final int TAB_ID_FIVE = 5;
    }

    /**
     * Each value is the lowercase snake-case form of its constant name and serves as an operation
     * key for the search page.
     */
    public interface SEARCH_PAGE
    {
        /**
         * 搜索数据
         */
        String LOADING_SEARCH_DATA = "loading_search_data";

        String LOADING_NEW_SEARCH_DATA = "loading_new_search_data";

        /**
         * 加载历史搜索
         */
        String LOADING_LABEL_HISTORY = "loading_label_history";

        /**
         * 删除搜索历史
         */
        String DELETE_LABEL_HISTORY = "delete_label_history";

        /**
         * 清空搜索内容
         */
        String CLEAR_EDIT_CONTENT = "clear_edit_content";

        String LOADING_KEYWORD_DATA = "loading_keyword_data";

        String LOADING_HOT_KEYWORD_DATA = "loading_hot_keyword_data";

        /**
         * 广告条
         */
        String SEARCH_BANNER = "search_banner";

        String DETAIL_BANNER = "detail_banner";

        /**
         * Click events get their own nested group so that they stay apart from the loading keys
         * above.
         */
        interface OnClick
        {
            /**
             * 点击搜索历史条目
             */
            String LABEL_ITEM_CLICK = "label_item_click";
        }
    }

    /**
     * Operation keys for the product-detail page; MallServiceImpl uses CALLBACK_AFTER_BUY,
     * HOT_GOODS and EVOKE_JUMP of these as Task loading types.
     */
    public interface PRODUCT_DETAIL_PAGE
    {
        /**
         * 添加收藏
         */
        String ADD_COLLECTION_TYPE = "add_collection_type";

        /**
         * 删除收藏
         */
        String DEL_COLLECTION_TYPE = "del_collection_type";

        String LOADING_SIMILAR_RECOMMEND = "loading_similar_recommend";

        /**
         * 加载商品详情
         */
        String LOADING_PRODUCT_DETAIL = "loading_product_detail";

        /**
         * 加载淘宝详情
         */
        String LOADING_TAOBAO_DETAIL = "loading_taobao_detail";

        /**
         * 上传淘宝详情
         */
        String UPLOADING_TAOBAO_DETAIL = "uploading_taobao_detail";

        /**
         * 上传淘宝详情信息
         */
        String UPLOADING_TAOBAO_DETAIL_INFO = "uploading_taobao_detail_info";

        /**
         * 加载红包类型
         */
        String LOADING_RED_PACKET_TYPE = "loading_show_red_packet_type";

        /**
         * 领取红包
         */
        String OPEN_RED_PACKET_TYPE = "open_red_packet_type";


        /**
         * 购后回调
         */
        String CALLBACK_AFTER_BUY = "callback_after_buy";


        /**
         * 0元购入口标识
         */
        String ZERO_IDENTITY = "zeroIdentity";


        /**
         * 商品详情关闭
         */
        String ON_DESTROY_ACTIVITY = "on_destroy_activity";

        /**
         * 商品详情放到后台
         */
        String ON_PAUSE_ACTIVITY = "on_pause_activity";

        /*获取商品状态*/
        String GET_GOODS_STATUS = "get_goods_status";

        /**
         * From here down, the values are camelCase strings rather than snake_case, so each value
         * must be matched exactly as written.
         */
        String NEW_USER_ASSOCIATE = "newUserAssociate";

        // showCoup
        String SHOW_COUPON = "showCoup";
        // secKillRec
        String SEC_KILL_REC = "secKillRec";
        // hotRecom
        String HOT_RECOM = "hotRecom";
        // zeroBuy
        String ZERO_BUY = "zeroBuy";
        // hotGoods
        String HOT_GOODS = "hotGoods";
        // evokeJump
        String EVOKE_JUMP = "evokeJump";
        //淘口令信息
        String GOODS_PASSWORD = "goodsPassword";
    }

    /**
     * Fixed absolute https page addresses for the footprint and favorites pages.
     */
    public interface TAO_BAO_URL
    {
        String FOOTPRINT_URL = "https://market.m.taobao.com/apps/market/footprint/index.html";
        String FAVORITE_URL = "https://market.m.taobao.com/apps/market/favorite/index.html";
    }

}
