/*
 * Binding for the activity_search layout. It exposes the search screen's views as fields and holds
 * a SearchViewModel. The views fall into groups by name: title bar and edit box, history, keyword
 * suggestions, recommendations, courses and goods, each pairing a layout with a RecyclerView. The
 * subclass wires click handling to the view model's clickListener, so this class only holds
 * references and the factory methods.
 */
package com.ralrotix.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.mall.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView arrowImage;

    /**
     * backIcon, searchButton, deleteButton, arrowImage and clearButton are the views the subclass
     * gives click listeners.
     */
    @NonNull
    public final android.widget.ImageView backIcon;

    @NonNull
    public final android.widget.ImageView bannerImage;

    @NonNull
    public final android.widget.ImageView clearButton;

    @NonNull
    public final android.widget.LinearLayout courseLayout;

    /**
     * courseList, goodsList, historyList, keywordList and recommendList are the RecyclerViews;
     * each needs an adapter set by the caller.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView courseList;

    @NonNull
    public final android.widget.TextView courseTitle;

    @NonNull
    public final android.widget.TextView deleteButton;

    @NonNull
    public final android.widget.RelativeLayout goodsLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView goodsList;

    @NonNull
    public final android.widget.LinearLayout historyLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView historyList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView keywordList;

    @NonNull
    public final android.widget.LinearLayout recommendLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recommendList;

    @NonNull
    public final android.widget.TextView recommendTitle;

    /**
     * A NestedScrollView, the type suited to hosting RecyclerViews inside a scrolling container.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContent;

    @NonNull
    public final android.widget.TextView searchButton;

    @NonNull
    public final android.widget.TextView searchCourseEntry;

    @NonNull
    public final android.widget.LinearLayout searchCourseLayout;

    @NonNull
    public final android.widget.TextView searchCourseRightTitle;

    @NonNull
    public final android.widget.TextView searchCourseTitle;

    /**
     * The only EditText in the layout.
     */
    @NonNull
    public final android.widget.EditText searchEdit;

    @NonNull
    public final android.widget.RelativeLayout titleBar;

    /**
     * Null until setViewModel is called; the subclass's click listeners read it at click time.
     */
    @Bindable
    protected com.ralrotix.mall.search.SearchViewModel mViewModel;

    /**
     * The views are stored in the order given. Arguments of the same type can be swapped without a
     * compile error, and the fields would then point at the wrong views.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrowImage, android.widget.ImageView backIcon, android.widget.ImageView bannerImage, android.widget.ImageView clearButton, android.widget.LinearLayout courseLayout, androidx.recyclerview.widget.RecyclerView courseList, android.widget.TextView courseTitle, android.widget.TextView deleteButton, android.widget.RelativeLayout goodsLayout, androidx.recyclerview.widget.RecyclerView goodsList, android.widget.LinearLayout historyLayout, androidx.recyclerview.widget.RecyclerView historyList, androidx.recyclerview.widget.RecyclerView keywordList, android.widget.LinearLayout recommendLayout, androidx.recyclerview.widget.RecyclerView recommendList, android.widget.TextView recommendTitle, androidx.core.widget.NestedScrollView scrollContent, android.widget.TextView searchButton, android.widget.TextView searchCourseEntry, android.widget.LinearLayout searchCourseLayout, android.widget.TextView searchCourseRightTitle, android.widget.TextView searchCourseTitle, android.widget.EditText searchEdit, android.widget.RelativeLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.backIcon = backIcon;
        this.bannerImage = bannerImage;
        this.clearButton = clearButton;
        this.courseLayout = courseLayout;
        this.courseList = courseList;
        this.courseTitle = courseTitle;
        this.deleteButton = deleteButton;
        this.goodsLayout = goodsLayout;
        this.goodsList = goodsList;
        this.historyLayout = historyLayout;
        this.historyList = historyList;
        this.keywordList = keywordList;
        this.recommendLayout = recommendLayout;
        this.recommendList = recommendList;
        this.recommendTitle = recommendTitle;
        this.scrollContent = scrollContent;
        this.searchButton = searchButton;
        this.searchCourseEntry = searchCourseEntry;
        this.searchCourseLayout = searchCourseLayout;
        this.searchCourseRightTitle = searchCourseRightTitle;
        this.searchCourseTitle = searchCourseTitle;
        this.searchEdit = searchEdit;
        this.titleBar = titleBar;
    }

    /**
     * Implemented by a subclass, which only stores the value.
     */
    public abstract void setViewModel(@Nullable com.ralrotix.mall.search.SearchViewModel value);

    @Nullable
    public com.ralrotix.mall.search.SearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        // The view must already be inflated from activity_search.
        return (ActivitySearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search);
    }
}
