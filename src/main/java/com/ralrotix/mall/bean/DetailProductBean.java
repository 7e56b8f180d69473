package com.ralrotix.mall.bean;

import com.ralrotix.base.bean.Coupon;
import java.util.List;

public class DetailProductBean {
    private List<String> carouselImageList;
    private VideoBean video;
    private ProductDetailBean productDetail;
    private long current_timestamp;
    private String platform;
    private Coupon coupon;
    private String calculate_action;
    private Object rate;
    private List<String> picureList;
    private rateAction rateAction;
    private String baseDetailUrl;
    private String picDetailUrl;
    private int hasAddCart;
    private String url;
    private List<LanternBean> lanternList;

    public List<String> getCarouselImageList() {
        return carouselImageList;
    }

    public void setCarouselImageList(List<String> carouselImageList) {
        this.carouselImageList = carouselImageList;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public ProductDetailBean getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
    }

    public long getCurrent_timestamp() {
        return current_timestamp;
    }

    public void setCurrent_timestamp(long current_timestamp) {
        this.current_timestamp = current_timestamp;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getCalculate_action() {
        return calculate_action;
    }

    public void setCalculate_action(String calculate_action) {
        this.calculate_action = calculate_action;
    }

    public Object getRate() {
        return rate;
    }

    public void setRate(Object rate) {
        this.rate = rate;
    }

    public List<String> getPicureList() {
        return picureList;
    }

    public void setPicureList(List<String> picureList) {
        this.picureList = picureList;
    }

    public rateAction getRateAction() {
        return rateAction;
    }

    public void setRateAction(rateAction rateAction) {
        this.rateAction = rateAction;
    }

    public String getBaseDetailUrl() {
        return baseDetailUrl;
    }

    public void setBaseDetailUrl(String baseDetailUrl) {
        this.baseDetailUrl = baseDetailUrl;
    }

    public String getPicDetailUrl() {
        return picDetailUrl;
    }

    public void setPicDetailUrl(String picDetailUrl) {
        this.picDetailUrl = picDetailUrl;
    }

    public int getHasAddCart() {
        return hasAddCart;
    }

    public void setHasAddCart(int hasAddCart) {
        this.hasAddCart = hasAddCart;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<LanternBean> getLanternList() {
        return lanternList;
    }

    public void setLanternList(List<LanternBean> lanternList) {
        this.lanternList = lanternList;
    }

    public static class ProductDetailBean {
        private String title;
        private int hasFreePost;
        private int hasCoupon;
        private long categoryId;
        private String commentCount;
        private String descScore;
        private String servScore;
        private String postScore;
        private String sellerName;
        private String sellerIcon;
        private int hasDetail;
        private int hasPictures;
        private String sellCount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHasFreePost() {
            return hasFreePost;
        }

        public void setHasFreePost(int hasFreePost) {
            this.hasFreePost = hasFreePost;
        }

        public int getHasCoupon() {
            return hasCoupon;
        }

        public void setHasCoupon(int hasCoupon) {
            this.hasCoupon = hasCoupon;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getDescScore() {
            return descScore;
        }

        public void setDescScore(String descScore) {
            this.descScore = descScore;
        }

        public String getServScore() {
            return servScore;
        }

        public void setServScore(String servScore) {
            this.servScore = servScore;
        }

        public String getPostScore() {
            return postScore;
        }

        public void setPostScore(String postScore) {
            this.postScore = postScore;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public String getSellerIcon() {
            return sellerIcon;
        }

        public void setSellerIcon(String sellerIcon) {
            this.sellerIcon = sellerIcon;
        }

        public int getHasDetail() {
            return hasDetail;
        }

        public void setHasDetail(int hasDetail) {
            this.hasDetail = hasDetail;
        }

        public int getHasPictures() {
            return hasPictures;
        }

        public void setHasPictures(int hasPictures) {
            this.hasPictures = hasPictures;
        }

        public String getSellCount() {
            return sellCount;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }
    }

    public static class rateAction {
        private String launch;
        private LaunchParams launchParams;

        public String getLaunch() {
            return launch;
        }

        public void setLaunch(String launch) {
            this.launch = launch;
        }

        public LaunchParams getLaunchParams() {
            return launchParams;
        }

        public void setLaunchParams(LaunchParams launchParams) {
            this.launchParams = launchParams;
        }

        public static class LaunchParams {
            private String htmlUrl;

            public String getHtmlUrl() {
                return htmlUrl;
            }

            public void setHtmlUrl(String htmlUrl) {
                this.htmlUrl = htmlUrl;
            }
        }
    }
}
