/*
 * Holds three views looked up by id under the given root, and creates a fresh holder on every bind
 * with no caching or data binding.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrotix.savemoney.R;

/** The views of mine_member_layout.xml, included in my_fragment.xml as member_include. */
public class MineMemberLayoutBinding {
    @NonNull
    public final View memberSmLt;
    @NonNull
    public final View nomemberSmLt;
    @NonNull
    public final TextView memberNianSheng;

    private MineMemberLayoutBinding(View root) {
        // findViewById returns null for an id not under root, so the @NonNull fields hold only if
        // the included layout has all three views.
        memberSmLt = root.findViewById(R.id.member_sm_lt);
        nomemberSmLt = root.findViewById(R.id.nomember_sm_lt);
        memberNianSheng = root.findViewById(R.id.member_nian_sheng);
    }

    @NonNull
    public static MineMemberLayoutBinding bind(@NonNull View root) {
        return new MineMemberLayoutBinding(root);
    }
}
