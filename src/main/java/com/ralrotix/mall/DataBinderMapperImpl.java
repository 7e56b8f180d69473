package com.ralrotix.mall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.mall.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /** Rows bound by MallItemBindingImpl, which needs no tag. */
  private static final int LAYOUT_ROW = 1000;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_auto_search, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_product_title_item_layout, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_tbact_title_item_layout, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_viewpager_item_layout, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_product_view, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_layout, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_goods, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.similar_remmend_item_layout, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_item_image_layout, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_search_dialog_layout, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_auto_search_activity_layout, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_product_detail, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_keyword_item, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_label_item, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_hot_keyword_item, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_hot_word_item, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tip_layout, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tip_two_layout, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_banner_view, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_empty_view, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sch_privilege_view, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sch_privilege_inner_view, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_commend_item, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_owner_item, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_baby_item, LAYOUT_ROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_sm_item_layout, LAYOUT_ROW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId == LAYOUT_ROW) {
      return new MallItemBindingImpl(component, view);
    }
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1:
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        case 2:
          if ("layout/activity_recommend_auto_search_0".equals(tag)) {
            return new ActivityRecommendAutoSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_auto_search is invalid. Received: " + tag);
        case 3:
          if ("layout/head_product_title_item_layout_0".equals(tag)) {
            return new HeadProductTitleItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_product_title_item_layout is invalid. Received: " + tag);
        case 4:
          if ("layout/head_tbact_title_item_layout_0".equals(tag)) {
            return new HeadTbactTitleItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_tbact_title_item_layout is invalid. Received: " + tag);
        case 5:
          if ("layout/head_viewpager_item_layout_0".equals(tag)) {
            return new HeadViewpagerItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_viewpager_item_layout is invalid. Received: " + tag);
        case 6:
          if ("layout/item_hot_product_view_0".equals(tag)) {
            return new ItemHotProductViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_product_view is invalid. Received: " + tag);
        case 7:
          if ("layout/item_image_layout_0".equals(tag)) {
            return new ItemImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_layout is invalid. Received: " + tag);
        case 8:
          if ("layout/item_other_goods_0".equals(tag)) {
            return new ItemOtherGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_goods is invalid. Received: " + tag);
        case 9:
          if ("layout/similar_remmend_item_layout_0".equals(tag)) {
            return new SimilarRemmendItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for similar_remmend_item_layout is invalid. Received: " + tag);
        case 10:
          if ("layout/view_pager_item_image_layout_0".equals(tag)) {
            return new ViewPagerItemImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pager_item_image_layout is invalid. Received: " + tag);
        case 11:
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        case 12:
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        case 13:
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        case 14:
          if ("layout/auto_search_dialog_layout_0".equals(tag)) {
            return new AutoSearchDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auto_search_dialog_layout is invalid. Received: " + tag);
        case 15:
          if ("layout/new_auto_search_activity_layout_0".equals(tag)) {
            return new NewAutoSearchActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_auto_search_activity_layout is invalid. Received: " + tag);
        case 16:
          if ("layout/activity_new_product_detail_0".equals(tag)) {
            return new ActivityNewProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_product_detail is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrotix.base.DataBinderMapperImpl());
    result.add(new com.ralrotix.bussiness.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.model, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      sKeys.put("layout/activity_recommend_auto_search_0", R.layout.activity_recommend_auto_search);
      sKeys.put("layout/head_product_title_item_layout_0", R.layout.head_product_title_item_layout);
      sKeys.put("layout/head_tbact_title_item_layout_0", R.layout.head_tbact_title_item_layout);
      sKeys.put("layout/head_viewpager_item_layout_0", R.layout.head_viewpager_item_layout);
      sKeys.put("layout/item_hot_product_view_0", R.layout.item_hot_product_view);
      sKeys.put("layout/item_image_layout_0", R.layout.item_image_layout);
      sKeys.put("layout/item_other_goods_0", R.layout.item_other_goods);
      sKeys.put("layout/similar_remmend_item_layout_0", R.layout.similar_remmend_item_layout);
      sKeys.put("layout/view_pager_item_image_layout_0", R.layout.view_pager_item_image_layout);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/auto_search_dialog_layout_0", R.layout.auto_search_dialog_layout);
      sKeys.put("layout/new_auto_search_activity_layout_0", R.layout.new_auto_search_activity_layout);
      sKeys.put("layout/activity_new_product_detail_0", R.layout.activity_new_product_detail);
    }
  }
}
