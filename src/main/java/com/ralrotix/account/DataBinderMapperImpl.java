/*
 * Maps this module's six binding layouts to their binding classes for Android data binding. A
 * layout resource id is first turned into a small local index. The root view's tag must then equal
 * the expected "layout/<name>_0" string before the matching binding is built. Reverse lookups go
 * from such a tag back to a resource id, and from a numeric variable id to its name. Unknown
 * layouts yield null or 0, and collectDependencies supplies the mappers of the base adapters and
 * the com.ralrotix.base module.
 */
package com.ralrotix.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.account.databinding.ActivityBlackGetYzmBindingImpl;
import com.ralrotix.account.databinding.ActivityBlackLoginBindingImpl;
import com.ralrotix.account.databinding.ActivityLoginBindingImpl;
import com.ralrotix.account.databinding.ActivityNewLoginBindingImpl;
import com.ralrotix.account.databinding.ActivityPrivacySettingBindingImpl;
import com.ralrotix.account.databinding.ActivityTaoBaoAuthLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYBLACKGETYZM = 1;

  private static final int LAYOUT_ACTIVITYBLACKLOGIN = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYNEWLOGIN = 4;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 5;

  private static final int LAYOUT_ACTIVITYTAOBAOAUTHLOGIN = 6;

  /**
   * Keyed by R.layout resource id and valued by a LAYOUT_* index; filled once in the static block
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_get_yzm, LAYOUT_ACTIVITYBLACKGETYZM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_login, LAYOUT_ACTIVITYBLACKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_login, LAYOUT_ACTIVITYNEWLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tao_bao_auth_login, LAYOUT_ACTIVITYTAOBAOAUTHLOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids give 0 and fall through to return null. Example: R.layout.activity_login
    // maps to 3, which selects the LAYOUT_ACTIVITYLOGIN case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a root view without a tag is a hard error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLACKGETYZM: {
          // Only this exact "_0" tag is accepted; any other tag for this layout throws
          // IllegalArgumentException naming the received tag.
          if ("layout/activity_black_get_yzm_0".equals(tag)) {
            return new ActivityBlackGetYzmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_get_yzm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLACKLOGIN: {
          if ("layout/activity_black_login_0".equals(tag)) {
            return new ActivityBlackLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWLOGIN: {
          if ("layout/activity_new_login_0".equals(tag)) {
            return new ActivityNewLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAOBAOAUTHLOGIN: {
          if ("layout/activity_tao_bao_auth_login_0".equals(tag)) {
            return new ActivityTaoBaoAuthLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tao_bao_auth_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no binding is built here for any layout, so a
      // known layout with a tag still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tags compared in getDataBinder; a null or unknown tag gives 0, and the
    // ternary avoids unboxing a null Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no name, e.g. 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralrotix.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 2 name the binding variables, with 0 being the data binding "_all" entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmodel");
      sKeys.put(2, "la");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These tags must stay identical to those compared in getDataBinder, or getLayoutId and
     * getDataBinder disagree about which layouts exist.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_black_get_yzm_0", R.layout.activity_black_get_yzm);
      sKeys.put("layout/activity_black_login_0", R.layout.activity_black_login);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_new_login_0", R.layout.activity_new_login);
      sKeys.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_tao_bao_auth_login_0", R.layout.activity_tao_bao_auth_login);
    }
  }
}
