/*
 * Holds the parsed Mine page response. The member block, the balance block and the module list are
 * read-only, while mineItems is filled afterwards through setMineItems with the rows built from
 * those modules. The nested beans carry the member module with the saved amount and the two
 * balance figures.
 */
package com.ralrotix.savemoney.my.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bean.SdhModulesBean;

import java.util.List;

/** loading_my_page: the member area and the page's modules; mineItems are built from the modules. */
public class MinePageBean {
    private MemberDescInfoBean member_desc_info;
    private UserBalanceInfoBean user_balance_info;
    private List<SdhModulesBean> modules;
    /**
     * Transient, so Gson skips it when parsing; it stays null until setMineItems is called.
     */
    private transient List<MultiTypeAsyncAdapter.IItem> mineItems;

    public MemberDescInfoBean getMember_desc_info() {
        return member_desc_info;
    }

    public UserBalanceInfoBean getUser_balance_info() {
        return user_balance_info;
    }

    public List<SdhModulesBean> getModules() {
        return modules;
    }

    public List<MultiTypeAsyncAdapter.IItem> getMineItems() {
        return mineItems;
    }

    public void setMineItems(List<MultiTypeAsyncAdapter.IItem> mineItems) {
        this.mineItems = mineItems;
    }

    public static class MemberDescInfoBean {
        private SdhBaseBean member_module;
        private String save_money_amount;

        public SdhBaseBean getMember_module() {
            return member_module;
        }

        public String getSave_money_amount() {
            return save_money_amount;
        }
    }

    public static class UserBalanceInfoBean {
        /**
         * When the response leaves these fields out, they stay at 0.0, because Gson keeps
         * unmatched fields at their default.
         */
        private double accumulative_balance;
        private double wait_confirm_balance;

        public double getAccumulative_balance() {
            return accumulative_balance;
        }

        public double getWait_confirm_balance() {
            return wait_confirm_balance;
        }
    }
}
