/*
 * Resolves data-binding objects for twelve layouts of this module: a layout resource id is turned
 * into a local number from 1 to 12, the root view's tag is checked against the expected
 * "layout/<name>_0" string, and the matching binding implementation is built around the view. The
 * reverse direction is also served: a tag string becomes a layout resource id again, and a binding
 * variable id becomes its name. All lookups read static tables that are filled once, when each
 * class is initialized, and are never changed afterwards. The resource-id table, the tag table and
 * the switch cases must stay in step whenever a layout is added or renamed.
 */
package com.ralrotix.bussiness;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.databinding.ActivityDeveloperBindingImpl;
import com.ralrotix.bussiness.databinding.HotRecommentItemLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.LevelMallItemLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.MallItemLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.SearchVerticalMallItemLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.SearchZeroBuyItemLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.SimilarMallItemLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.TbDoubleItemLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.VerticalMallItemLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.VerticalMallItemTwoLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.VerticalTbActivityItemLayoutBindingImpl;
import com.ralrotix.bussiness.databinding.VerticalTbSearchItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * For ids outside its tables, every lookup here answers null or 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean "not one of this module's layouts"; the numbers are only switch labels and need not
   * match resource ids.
   */
  private static final int LAYOUT_ACTIVITYDEVELOPER = 1;

  private static final int LAYOUT_HOTRECOMMENTITEMLAYOUT = 2;

  private static final int LAYOUT_LEVELMALLITEMLAYOUT = 3;

  private static final int LAYOUT_MALLITEMLAYOUT = 4;

  private static final int LAYOUT_SEARCHVERTICALMALLITEMLAYOUT = 5;

  private static final int LAYOUT_SEARCHZEROBUYITEMLAYOUT = 6;

  private static final int LAYOUT_SIMILARMALLITEMLAYOUT = 7;

  private static final int LAYOUT_TBDOUBLEITEMLAYOUT = 8;

  private static final int LAYOUT_VERTICALMALLITEMLAYOUT = 9;

  private static final int LAYOUT_VERTICALMALLITEMTWOLAYOUT = 10;

  private static final int LAYOUT_VERTICALTBACTIVITYITEMLAYOUT = 11;

  private static final int LAYOUT_VERTICALTBSEARCHITEMLAYOUT = 12;

  /**
   * Maps a generated R.layout id to one of the local numbers above; the capacity of 12 matches the
   * entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Filled during class initialization, so the table is complete before any getDataBinder call
    // can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.activity_developer, LAYOUT_ACTIVITYDEVELOPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.hot_recomment_item_layout, LAYOUT_HOTRECOMMENTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.level_mall_item_layout, LAYOUT_LEVELMALLITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.mall_item_layout, LAYOUT_MALLITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.search_vertical_mall_item_layout, LAYOUT_SEARCHVERTICALMALLITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.search_zero_buy_item_layout, LAYOUT_SEARCHZEROBUYITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.similar_mall_item_layout, LAYOUT_SIMILARMALLITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.tb_double_item_layout, LAYOUT_TBDOUBLEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.vertical_mall_item_layout, LAYOUT_VERTICALMALLITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.vertical_mall_item_two_layout, LAYOUT_VERTICALMALLITEMTWOLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.vertical_tb_activity_item_layout, LAYOUT_VERTICALTBACTIVITYITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrotix.bussiness.R.layout.vertical_tb_search_item_layout, LAYOUT_VERTICALTBSEARCHITEMLAYOUT);
  }

  /**
   * Example: R.layout.mall_item_layout looks up 4, the root tag must equal
   * "layout/mall_item_layout_0", and a MallItemLayoutBindingImpl wrapping the view is returned. An
   * id absent from the table gives 0 and goes straight to the null return without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, so an untagged view from some other
      // layout is not an error here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout; any other non-null tag, including
      // one for a different layout of this module, raises IllegalArgumentException showing the
      // received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVELOPER: {
          if ("layout/activity_developer_0".equals(tag)) {
            return new ActivityDeveloperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_developer is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTRECOMMENTITEMLAYOUT: {
          if ("layout/hot_recomment_item_layout_0".equals(tag)) {
            return new HotRecommentItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hot_recomment_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LEVELMALLITEMLAYOUT: {
          if ("layout/level_mall_item_layout_0".equals(tag)) {
            return new LevelMallItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for level_mall_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLITEMLAYOUT: {
          if ("layout/mall_item_layout_0".equals(tag)) {
            return new MallItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mall_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHVERTICALMALLITEMLAYOUT: {
          if ("layout/search_vertical_mall_item_layout_0".equals(tag)) {
            return new SearchVerticalMallItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_vertical_mall_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHZEROBUYITEMLAYOUT: {
          if ("layout/search_zero_buy_item_layout_0".equals(tag)) {
            return new SearchZeroBuyItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_zero_buy_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMILARMALLITEMLAYOUT: {
          if ("layout/similar_mall_item_layout_0".equals(tag)) {
            return new SimilarMallItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for similar_mall_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TBDOUBLEITEMLAYOUT: {
          if ("layout/tb_double_item_layout_0".equals(tag)) {
            return new TbDoubleItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tb_double_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTICALMALLITEMLAYOUT: {
          if ("layout/vertical_mall_item_layout_0".equals(tag)) {
            return new VerticalMallItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_mall_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTICALMALLITEMTWOLAYOUT: {
          if ("layout/vertical_mall_item_two_layout_0".equals(tag)) {
            return new VerticalMallItemTwoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_mall_item_two_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTICALTBACTIVITYITEMLAYOUT: {
          if ("layout/vertical_tb_activity_item_layout_0".equals(tag)) {
            return new VerticalTbActivityItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_tb_activity_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VERTICALTBSEARCHITEMLAYOUT: {
          if ("layout/vertical_tb_search_item_layout_0".equals(tag)) {
            return new VerticalTbSearchItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_tb_search_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids this mapper does not own; every stored value from 1 to 12 has a case
    // above, so known ids never get here.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null, and for a known layout only the first
   * view's tag is checked and must be present. Apart from that exception, it returns null for
   * every layout, because no case is built for view arrays.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: "layout/tb_double_item_layout_0" yields
   * R.layout.tb_double_item_layout, while null or any tag not in the table yields 0, the same "not
   * found" value that INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for local ids 0, 1 and 2 (for example, 2 gives "productItem") and
   * null for any other id, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base-adapters library mapper and the com.ralrotix.base mapper, so ids defined there
    // are resolved by those mappers rather than by this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrotix.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tables sit in nested classes, so each one is built only when a lookup first touches its
   * class, not when the mapper itself is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids are dense from 0, so a capacity of 3 holds every entry without growing.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "productItem");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must be exactly the tag strings compared in getDataBinder. A layout added to
     * INTERNAL_LAYOUT_ID_LOOKUP but not here could still be bound, but getLayoutId would never
     * find it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_developer_0", com.ralrotix.bussiness.R.layout.activity_developer);
      sKeys.put("layout/hot_recomment_item_layout_0", com.ralrotix.bussiness.R.layout.hot_recomment_item_layout);
      sKeys.put("layout/level_mall_item_layout_0", com.ralrotix.bussiness.R.layout.level_mall_item_layout);
      sKeys.put("layout/mall_item_layout_0", com.ralrotix.bussiness.R.layout.mall_item_layout);
      sKeys.put("layout/search_vertical_mall_item_layout_0", com.ralrotix.bussiness.R.layout.search_vertical_mall_item_layout);
      sKeys.put("layout/search_zero_buy_item_layout_0", com.ralrotix.bussiness.R.layout.search_zero_buy_item_layout);
      sKeys.put("layout/similar_mall_item_layout_0", com.ralrotix.bussiness.R.layout.similar_mall_item_layout);
      sKeys.put("layout/tb_double_item_layout_0", com.ralrotix.bussiness.R.layout.tb_double_item_layout);
      sKeys.put("layout/vertical_mall_item_layout_0", com.ralrotix.bussiness.R.layout.vertical_mall_item_layout);
      sKeys.put("layout/vertical_mall_item_two_layout_0", com.ralrotix.bussiness.R.layout.vertical_mall_item_two_layout);
      sKeys.put("layout/vertical_tb_activity_item_layout_0", com.ralrotix.bussiness.R.layout.vertical_tb_activity_item_layout);
      sKeys.put("layout/vertical_tb_search_item_layout_0", com.ralrotix.bussiness.R.layout.vertical_tb_search_item_layout);
    }
  }
}
