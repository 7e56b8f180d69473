/*
 * Resolves data-binding objects for this package's layouts within the androidx data binding
 * framework. A layout id is first turned into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the switch in the single-view getDataBinder uses that code to
 * pick the matching binding class. The view's tag must equal that layout's "layout/<name>_0"
 * string, or the call throws. getLayoutId goes the other way, from tag string to layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns small integer ids into variable names
 * through InnerBrLookup. collectDependencies supplies the mappers of other packages, and ids this
 * class does not know yield null or 0 here. All tables are static, filled once when their class
 * initializes, and not changed afterwards.
 */
package com.ralrotix.savemoney;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.savemoney.databinding.ActivityMainBindingImpl;
import com.ralrotix.savemoney.databinding.ActivitySettingBindingImpl;
import com.ralrotix.savemoney.databinding.ActivitySubClassifyBindingImpl;
import com.ralrotix.savemoney.databinding.BannerInnerItemBindingImpl;
import com.ralrotix.savemoney.databinding.CategoryGridItemBindingImpl;
import com.ralrotix.savemoney.databinding.CategoryLeftItemBindingImpl;
import com.ralrotix.savemoney.databinding.CategoryRightItemBindingImpl;
import com.ralrotix.savemoney.databinding.ClassifyFragmentBindingImpl;
import com.ralrotix.savemoney.databinding.ClassifyFragmentOrderViewBindingImpl;
import com.ralrotix.savemoney.databinding.ClassifyWebviewItemBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectActivityItemBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectFlashsaleLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectFlashsaleListItemBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectGrabGoodsInnerLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectGrabGoodsLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectSudokuInnerItemBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectSudokuItemBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectbannerInnerLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectbannerLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectgridLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.FragmentSelectgridListItemBindingImpl;
import com.ralrotix.savemoney.databinding.HeadCategoryItemLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.MainHeadCategoryItemBindingImpl;
import com.ralrotix.savemoney.databinding.MainProductItemBindingImpl;
import com.ralrotix.savemoney.databinding.MainWebviewHtmlItemBindingImpl;
import com.ralrotix.savemoney.databinding.MainWebviewItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerBuyInnerItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerBuyItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerIconInnerItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerIconItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerInnerItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerLifeInnerItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerLifeItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerPushItemBindingImpl;
import com.ralrotix.savemoney.databinding.MineRecyclerWalletItemBindingImpl;
import com.ralrotix.savemoney.databinding.MyFragmentBindingImpl;
import com.ralrotix.savemoney.databinding.SdhWhiteTopLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.SdhclassificationFragmentBindingImpl;
import com.ralrotix.savemoney.databinding.SdhomeFragmentBindingImpl;
import com.ralrotix.savemoney.databinding.SdmHomeTestLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.SelectClassifyFragmentBindingImpl;
import com.ralrotix.savemoney.databinding.SubCategoryFlexItemBindingImpl;
import com.ralrotix.savemoney.databinding.SubClassifyFragmentBindingImpl;
import com.ralrotix.savemoney.databinding.ThirdCategoryItemLayoutBindingImpl;
import com.ralrotix.savemoney.databinding.ViewBannerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only static tables or builds new objects, so
 * separate instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes must stay positive and distinct, because SparseIntArray.get returns 0 for an
   * absent key and getDataBinder treats any code not above 0 as a layout this class does not
   * handle.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSETTING = 2;

  private static final int LAYOUT_ACTIVITYSUBCLASSIFY = 3;

  private static final int LAYOUT_BANNERINNERITEM = 4;

  private static final int LAYOUT_CATEGORYGRIDITEM = 5;

  private static final int LAYOUT_CATEGORYLEFTITEM = 6;

  private static final int LAYOUT_CATEGORYRIGHTITEM = 7;

  private static final int LAYOUT_CLASSIFYFRAGMENT = 8;

  private static final int LAYOUT_CLASSIFYFRAGMENTORDERVIEW = 9;

  private static final int LAYOUT_CLASSIFYWEBVIEWITEM = 10;

  private static final int LAYOUT_FRAGMENTSELECTACTIVITYITEM = 11;

  private static final int LAYOUT_FRAGMENTSELECTFLASHSALELAYOUT = 12;

  private static final int LAYOUT_FRAGMENTSELECTFLASHSALELISTITEM = 13;

  private static final int LAYOUT_FRAGMENTSELECTGRABGOODSINNERLAYOUT = 14;

  private static final int LAYOUT_FRAGMENTSELECTGRABGOODSLAYOUT = 15;

  private static final int LAYOUT_FRAGMENTSELECTSUDOKUINNERITEM = 16;

  private static final int LAYOUT_FRAGMENTSELECTSUDOKUITEM = 17;

  private static final int LAYOUT_FRAGMENTSELECTBANNERINNERLAYOUT = 18;

  private static final int LAYOUT_FRAGMENTSELECTBANNERLAYOUT = 19;

  private static final int LAYOUT_FRAGMENTSELECTGRIDLAYOUT = 20;

  private static final int LAYOUT_FRAGMENTSELECTGRIDLISTITEM = 21;

  private static final int LAYOUT_HEADCATEGORYITEMLAYOUT = 22;

  private static final int LAYOUT_MAINHEADCATEGORYITEM = 23;

  private static final int LAYOUT_MAINPRODUCTITEM = 24;

  private static final int LAYOUT_MAINWEBVIEWHTMLITEM = 25;

  private static final int LAYOUT_MAINWEBVIEWITEM = 26;

  private static final int LAYOUT_MINERECYCLERBUYINNERITEM = 27;

  private static final int LAYOUT_MINERECYCLERBUYITEM = 28;

  private static final int LAYOUT_MINERECYCLERICONINNERITEM = 29;

  private static final int LAYOUT_MINERECYCLERICONITEM = 30;

  private static final int LAYOUT_MINERECYCLERINNERITEM = 31;

  private static final int LAYOUT_MINERECYCLERITEM = 32;

  private static final int LAYOUT_MINERECYCLERLIFEINNERITEM = 33;

  private static final int LAYOUT_MINERECYCLERLIFEITEM = 34;

  private static final int LAYOUT_MINERECYCLERPUSHITEM = 35;

  private static final int LAYOUT_MINERECYCLERWALLETITEM = 36;

  private static final int LAYOUT_MYFRAGMENT = 37;

  private static final int LAYOUT_SDHWHITETOPLAYOUT = 38;

  private static final int LAYOUT_SDHCLASSIFICATIONFRAGMENT = 39;

  private static final int LAYOUT_SDHOMEFRAGMENT = 40;

  private static final int LAYOUT_SDMHOMETESTLAYOUT = 41;

  private static final int LAYOUT_SELECTCLASSIFYFRAGMENT = 42;

  private static final int LAYOUT_SUBCATEGORYFLEXITEM = 43;

  private static final int LAYOUT_SUBCLASSIFYFRAGMENT = 44;

  private static final int LAYOUT_THIRDCATEGORYITEMLAYOUT = 45;

  /**
   * The highest code, 46, equals the number of layouts handled. A new layout needs the next code,
   * 47, plus a put in INTERNAL_LAYOUT_ID_LOOKUP, an entry in InnerLayoutIdLookup and a switch
   * case.
   */
  private static final int LAYOUT_VIEWBANNERITEM = 46;

  /**
   * Capacity 46 matches the number of puts below. Keys are R.layout constants and values are the
   * local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Each put pairs one R.layout constant with its local code. The same R.layout constant appears
    // again in InnerLayoutIdLookup, and both tables and the switch must list the same layouts for
    // lookups in either direction to agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_classify, LAYOUT_ACTIVITYSUBCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_inner_item, LAYOUT_BANNERINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_grid_item, LAYOUT_CATEGORYGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_left_item, LAYOUT_CATEGORYLEFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_right_item, LAYOUT_CATEGORYRIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_fragment, LAYOUT_CLASSIFYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_fragment_order_view, LAYOUT_CLASSIFYFRAGMENTORDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_webview_item, LAYOUT_CLASSIFYWEBVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_activity_item, LAYOUT_FRAGMENTSELECTACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_flashsale_layout, LAYOUT_FRAGMENTSELECTFLASHSALELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_flashsale_list_item, LAYOUT_FRAGMENTSELECTFLASHSALELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_grab_goods_inner_layout, LAYOUT_FRAGMENTSELECTGRABGOODSINNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_grab_goods_layout, LAYOUT_FRAGMENTSELECTGRABGOODSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_sudoku_inner_item, LAYOUT_FRAGMENTSELECTSUDOKUINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_sudoku_item, LAYOUT_FRAGMENTSELECTSUDOKUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selectbanner_inner_layout, LAYOUT_FRAGMENTSELECTBANNERINNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selectbanner_layout, LAYOUT_FRAGMENTSELECTBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selectgrid_layout, LAYOUT_FRAGMENTSELECTGRIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selectgrid_list_item, LAYOUT_FRAGMENTSELECTGRIDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_category_item_layout, LAYOUT_HEADCATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_head_category_item, LAYOUT_MAINHEADCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_product_item, LAYOUT_MAINPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_webview_html_item, LAYOUT_MAINWEBVIEWHTMLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_webview_item, LAYOUT_MAINWEBVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_buy_inner_item, LAYOUT_MINERECYCLERBUYINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_buy_item, LAYOUT_MINERECYCLERBUYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_icon_inner_item, LAYOUT_MINERECYCLERICONINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_icon_item, LAYOUT_MINERECYCLERICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_inner_item, LAYOUT_MINERECYCLERINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_item, LAYOUT_MINERECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_life_inner_item, LAYOUT_MINERECYCLERLIFEINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_life_item, LAYOUT_MINERECYCLERLIFEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_push_item, LAYOUT_MINERECYCLERPUSHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_recycler_wallet_item, LAYOUT_MINERECYCLERWALLETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment, LAYOUT_MYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdh_white_top_layout, LAYOUT_SDHWHITETOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdhclassification_fragment, LAYOUT_SDHCLASSIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdhome_fragment, LAYOUT_SDHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdm_home_test_layout, LAYOUT_SDMHOMETESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_classify_fragment, LAYOUT_SELECTCLASSIFYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_category_flex_item, LAYOUT_SUBCATEGORYFLEXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_classify_fragment, LAYOUT_SUBCLASSIFYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_category_item_layout, LAYOUT_THIRDCATEGORYITEMLAYOUT);
    // A repeated key in SparseIntArray.put replaces the earlier value rather than adding a second
    // entry, so each R.layout constant can map to only one code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_banner_item, LAYOUT_VIEWBANNERITEM);
  }

  /**
   * Builds the binding for a single root view. The layout id is mapped to its local code, and an
   * unknown layout returns null without touching the view. Otherwise the tag must be present and
   * equal the expected string before that layout's binding class is constructed. Example:
   * R.layout.my_fragment gives code 37 and case LAYOUT_MYFRAGMENT, and a tag of
   * "layout/my_fragment_0" then returns a new MyFragmentBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key reads as 0, which is how layout ids from outside this package reach the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views of other
      // layouts are never required to carry a tag by this method.
      final Object tag = view.getTag();
      // A null tag throws a plain RuntimeException rather than the IllegalArgumentException used
      // for a wrong tag. Callers that catch only IllegalArgumentException will not catch this
      // case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Codes 1 to 46 each have a case, and every case either returns or throws. Control can leave
      // the switch only for a positive code with no case, which the lookup never produces while
      // the constants and puts stay in step.
      switch(localizedLayoutId) {
        // Cases follow the numeric order of the codes. That order has no effect on behaviour,
        // because each case ends in a return or a throw.
        case  LAYOUT_ACTIVITYMAIN: {
          // equals is called on the literal, so a tag of any type, including a non-String, is
          // compared without a cast or a NullPointerException. Only the exact "_0" suffix passes,
          // so "layout/activity_main_1" would reach the throw below.
          if ("layout/activity_main_0".equals(tag)) {
            // Each successful call constructs a new binding; this method keeps no reference to it.
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation. Example: a view tagged "layout/activity_setting_0" passed with the
          // activity_main id yields "...Received: layout/activity_setting_0".
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBCLASSIFY: {
          if ("layout/activity_sub_classify_0".equals(tag)) {
            return new ActivitySubClassifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERINNERITEM: {
          if ("layout/banner_inner_item_0".equals(tag)) {
            return new BannerInnerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banner_inner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYGRIDITEM: {
          if ("layout/category_grid_item_0".equals(tag)) {
            return new CategoryGridItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for category_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYLEFTITEM: {
          if ("layout/category_left_item_0".equals(tag)) {
            return new CategoryLeftItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for category_left_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYRIGHTITEM: {
          if ("layout/category_right_item_0".equals(tag)) {
            return new CategoryRightItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for category_right_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYFRAGMENT: {
          if ("layout/classify_fragment_0".equals(tag)) {
            return new ClassifyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classify_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYFRAGMENTORDERVIEW: {
          if ("layout/classify_fragment_order_view_0".equals(tag)) {
            return new ClassifyFragmentOrderViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classify_fragment_order_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYWEBVIEWITEM: {
          if ("layout/classify_webview_item_0".equals(tag)) {
            return new ClassifyWebviewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for classify_webview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTACTIVITYITEM: {
          if ("layout/fragment_select_activity_item_0".equals(tag)) {
            return new FragmentSelectActivityItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_activity_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTFLASHSALELAYOUT: {
          if ("layout/fragment_select_flashsale_layout_0".equals(tag)) {
            return new FragmentSelectFlashsaleLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_flashsale_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTFLASHSALELISTITEM: {
          if ("layout/fragment_select_flashsale_list_item_0".equals(tag)) {
            return new FragmentSelectFlashsaleListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_flashsale_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTGRABGOODSINNERLAYOUT: {
          if ("layout/fragment_select_grab_goods_inner_layout_0".equals(tag)) {
            return new FragmentSelectGrabGoodsInnerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_grab_goods_inner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTGRABGOODSLAYOUT: {
          if ("layout/fragment_select_grab_goods_layout_0".equals(tag)) {
            return new FragmentSelectGrabGoodsLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_grab_goods_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSUDOKUINNERITEM: {
          if ("layout/fragment_select_sudoku_inner_item_0".equals(tag)) {
            return new FragmentSelectSudokuInnerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_sudoku_inner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSUDOKUITEM: {
          if ("layout/fragment_select_sudoku_item_0".equals(tag)) {
            return new FragmentSelectSudokuItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_sudoku_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTBANNERINNERLAYOUT: {
          if ("layout/fragment_selectbanner_inner_layout_0".equals(tag)) {
            return new FragmentSelectbannerInnerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selectbanner_inner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTBANNERLAYOUT: {
          if ("layout/fragment_selectbanner_layout_0".equals(tag)) {
            return new FragmentSelectbannerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selectbanner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTGRIDLAYOUT: {
          if ("layout/fragment_selectgrid_layout_0".equals(tag)) {
            return new FragmentSelectgridLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selectgrid_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTGRIDLISTITEM: {
          if ("layout/fragment_selectgrid_list_item_0".equals(tag)) {
            return new FragmentSelectgridListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selectgrid_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADCATEGORYITEMLAYOUT: {
          if ("layout/head_category_item_layout_0".equals(tag)) {
            return new HeadCategoryItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for head_category_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHEADCATEGORYITEM: {
          if ("layout/main_head_category_item_0".equals(tag)) {
            return new MainHeadCategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_head_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPRODUCTITEM: {
          if ("layout/main_product_item_0".equals(tag)) {
            return new MainProductItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_product_item is invalid. Received: " + tag);
        }
        // main_webview_html_item (code 25) and main_webview_item (code 26) are separate layouts
        // with separate tag strings. equals compares whole strings, so a tag for one never matches
        // the other's case.
        case  LAYOUT_MAINWEBVIEWHTMLITEM: {
          if ("layout/main_webview_html_item_0".equals(tag)) {
            return new MainWebviewHtmlItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_webview_html_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINWEBVIEWITEM: {
          if ("layout/main_webview_item_0".equals(tag)) {
            return new MainWebviewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_webview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERBUYINNERITEM: {
          if ("layout/mine_recycler_buy_inner_item_0".equals(tag)) {
            return new MineRecyclerBuyInnerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_buy_inner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERBUYITEM: {
          if ("layout/mine_recycler_buy_item_0".equals(tag)) {
            return new MineRecyclerBuyItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_buy_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERICONINNERITEM: {
          if ("layout/mine_recycler_icon_inner_item_0".equals(tag)) {
            return new MineRecyclerIconInnerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_icon_inner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERICONITEM: {
          if ("layout/mine_recycler_icon_item_0".equals(tag)) {
            return new MineRecyclerIconItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_icon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERINNERITEM: {
          if ("layout/mine_recycler_inner_item_0".equals(tag)) {
            return new MineRecyclerInnerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_inner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERITEM: {
          if ("layout/mine_recycler_item_0".equals(tag)) {
            return new MineRecyclerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERLIFEINNERITEM: {
          if ("layout/mine_recycler_life_inner_item_0".equals(tag)) {
            return new MineRecyclerLifeInnerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_life_inner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERLIFEITEM: {
          if ("layout/mine_recycler_life_item_0".equals(tag)) {
            return new MineRecyclerLifeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_life_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERPUSHITEM: {
          if ("layout/mine_recycler_push_item_0".equals(tag)) {
            return new MineRecyclerPushItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_push_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINERECYCLERWALLETITEM: {
          if ("layout/mine_recycler_wallet_item_0".equals(tag)) {
            return new MineRecyclerWalletItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_recycler_wallet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFRAGMENT: {
          if ("layout/my_fragment_0".equals(tag)) {
            return new MyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SDHWHITETOPLAYOUT: {
          if ("layout/sdh_white_top_layout_0".equals(tag)) {
            return new SdhWhiteTopLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdh_white_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SDHCLASSIFICATIONFRAGMENT: {
          if ("layout/sdhclassification_fragment_0".equals(tag)) {
            return new SdhclassificationFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdhclassification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SDHOMEFRAGMENT: {
          if ("layout/sdhome_fragment_0".equals(tag)) {
            return new SdhomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdhome_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SDMHOMETESTLAYOUT: {
          if ("layout/sdm_home_test_layout_0".equals(tag)) {
            return new SdmHomeTestLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sdm_home_test_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCLASSIFYFRAGMENT: {
          if ("layout/select_classify_fragment_0".equals(tag)) {
            return new SelectClassifyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_classify_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBCATEGORYFLEXITEM: {
          if ("layout/sub_category_flex_item_0".equals(tag)) {
            return new SubCategoryFlexItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sub_category_flex_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBCLASSIFYFRAGMENT: {
          if ("layout/sub_classify_fragment_0".equals(tag)) {
            return new SubClassifyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sub_classify_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_THIRDCATEGORYITEMLAYOUT: {
          if ("layout/third_category_item_layout_0".equals(tag)) {
            return new ThirdCategoryItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for third_category_item_layout is invalid. Received: " + tag);
        }
        // Last case, code 46. A new layout's case goes alongside it, with its tag string and an
        // import for its binding class.
        case  LAYOUT_VIEWBANNERITEM: {
          if ("layout/view_banner_item_0".equals(tag)) {
            return new ViewBannerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_banner_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Returning null rather
    // than throwing tells the caller this class has no binding for the id.
    return null;
  }

  /**
   * Variant for layouts whose content has several root views, and it never returns a binding. Null
   * or empty input returns null at once, and a handled layout whose first view has a null tag
   * throws. Every other path ends in the final return null. Only views[0] is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before indexing, so views[0] cannot throw NullPointerException or
    // ArrayIndexOutOfBoundsException on missing or empty input.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; unknown ids skip the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The same tag-present rule as the single-view method is applied to the first view only;
      // later elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached after a handled layout whose first view is tagged, since no layout here has a
    // multi-view case.
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag string into the R.layout constant it names, with 0
   * meaning no match. Example: "layout/sdhome_fragment_0" returns R.layout.sdhome_fragment, while
   * "layout/sdhome_fragment_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 at once, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here triggers initialization of InnerLayoutIdLookup on the first call, so its
    // table is built only when a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss becomes 0 before any
    // unboxing happens.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for localId in InnerBrLookup. Example: 1 gives "viewmodel" and 3 gives
   * "item". Ids outside 0 to 4 give null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // There is no fallback for a missing id; the null goes straight to the caller, who must handle
    // it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists seven other mappers, each a new instance on every call, so layouts from those packages
   * are resolved by them rather than by this class. The order of the adds fixes the order of the
   * returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 7 equals the number of adds, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The androidx base adapters mapper is added first, so it is element 0 of the result.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.m7.imkfsdk.DataBinderMapperImpl());
    result.add(new com.ralrotix.account.DataBinderMapperImpl());
    result.add(new com.ralrotix.base.DataBinderMapperImpl());
    result.add(new com.ralrotix.bussiness.DataBinderMapperImpl());
    result.add(new com.ralrotix.mall.DataBinderMapperImpl());
    result.add(new com.ralrotix.push.DataBinderMapperImpl());
    // A new ArrayList is built on each call, so a caller can modify it without affecting later
    // calls.
    return result;
  }

  /**
   * Table behind convertBrIdToString, kept in its own nested class so it is initialized only when
   * first used.
   */
  private static class InnerBrLookup {
    /**
     * Java initializes a nested class on first access of its static field, so this block runs when
     * convertBrIdToString first reads sKeys, not when the outer class loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Keys 0 to 4 are consecutive with no gaps, so every id in that range has a name and every
      // other id reads as null.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmodel");
      sKeys.put(2, "la");
      sKeys.put(3, "item");
      sKeys.put(4, "data");
    }
  }

  /**
   * Table behind getLayoutId, keyed by the exact tag strings that the single-view getDataBinder
   * compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 46 matches the count of puts. String keys are unique, so each tag maps to exactly
     * one R.layout constant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each tag string here must be spelled exactly as in the matching switch case. Otherwise
      // getLayoutId would accept a tag that getDataBinder rejects, or the reverse.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sub_classify_0", R.layout.activity_sub_classify);
      sKeys.put("layout/banner_inner_item_0", R.layout.banner_inner_item);
      sKeys.put("layout/category_grid_item_0", R.layout.category_grid_item);
      sKeys.put("layout/category_left_item_0", R.layout.category_left_item);
      sKeys.put("layout/category_right_item_0", R.layout.category_right_item);
      sKeys.put("layout/classify_fragment_0", R.layout.classify_fragment);
      sKeys.put("layout/classify_fragment_order_view_0", R.layout.classify_fragment_order_view);
      sKeys.put("layout/classify_webview_item_0", R.layout.classify_webview_item);
      sKeys.put("layout/fragment_select_activity_item_0", R.layout.fragment_select_activity_item);
      sKeys.put("layout/fragment_select_flashsale_layout_0", R.layout.fragment_select_flashsale_layout);
      sKeys.put("layout/fragment_select_flashsale_list_item_0", R.layout.fragment_select_flashsale_list_item);
      sKeys.put("layout/fragment_select_grab_goods_inner_layout_0", R.layout.fragment_select_grab_goods_inner_layout);
      sKeys.put("layout/fragment_select_grab_goods_layout_0", R.layout.fragment_select_grab_goods_layout);
      sKeys.put("layout/fragment_select_sudoku_inner_item_0", R.layout.fragment_select_sudoku_inner_item);
      sKeys.put("layout/fragment_select_sudoku_item_0", R.layout.fragment_select_sudoku_item);
      sKeys.put("layout/fragment_selectbanner_inner_layout_0", R.layout.fragment_selectbanner_inner_layout);
      sKeys.put("layout/fragment_selectbanner_layout_0", R.layout.fragment_selectbanner_layout);
      sKeys.put("layout/fragment_selectgrid_layout_0", R.layout.fragment_selectgrid_layout);
      sKeys.put("layout/fragment_selectgrid_list_item_0", R.layout.fragment_selectgrid_list_item);
      sKeys.put("layout/head_category_item_layout_0", R.layout.head_category_item_layout);
      sKeys.put("layout/main_head_category_item_0", R.layout.main_head_category_item);
      sKeys.put("layout/main_product_item_0", R.layout.main_product_item);
      sKeys.put("layout/main_webview_html_item_0", R.layout.main_webview_html_item);
      sKeys.put("layout/main_webview_item_0", R.layout.main_webview_item);
      sKeys.put("layout/mine_recycler_buy_inner_item_0", R.layout.mine_recycler_buy_inner_item);
      sKeys.put("layout/mine_recycler_buy_item_0", R.layout.mine_recycler_buy_item);
      sKeys.put("layout/mine_recycler_icon_inner_item_0", R.layout.mine_recycler_icon_inner_item);
      sKeys.put("layout/mine_recycler_icon_item_0", R.layout.mine_recycler_icon_item);
      sKeys.put("layout/mine_recycler_inner_item_0", R.layout.mine_recycler_inner_item);
      sKeys.put("layout/mine_recycler_item_0", R.layout.mine_recycler_item);
      sKeys.put("layout/mine_recycler_life_inner_item_0", R.layout.mine_recycler_life_inner_item);
      sKeys.put("layout/mine_recycler_life_item_0", R.layout.mine_recycler_life_item);
      sKeys.put("layout/mine_recycler_push_item_0", R.layout.mine_recycler_push_item);
      sKeys.put("layout/mine_recycler_wallet_item_0", R.layout.mine_recycler_wallet_item);
      sKeys.put("layout/my_fragment_0", R.layout.my_fragment);
      sKeys.put("layout/sdh_white_top_layout_0", R.layout.sdh_white_top_layout);
      sKeys.put("layout/sdhclassification_fragment_0", R.layout.sdhclassification_fragment);
      sKeys.put("layout/sdhome_fragment_0", R.layout.sdhome_fragment);
      sKeys.put("layout/sdm_home_test_layout_0", R.layout.sdm_home_test_layout);
      sKeys.put("layout/select_classify_fragment_0", R.layout.select_classify_fragment);
      sKeys.put("layout/sub_category_flex_item_0", R.layout.sub_category_flex_item);
      sKeys.put("layout/sub_classify_fragment_0", R.layout.sub_classify_fragment);
      sKeys.put("layout/third_category_item_layout_0", R.layout.third_category_item_layout);
      // Last entry. This table, INTERNAL_LAYOUT_ID_LOOKUP and the switch each list the same 46
      // layouts, and a new layout must be added to all three.
      sKeys.put("layout/view_banner_item_0", R.layout.view_banner_item);
    }
  }
}
