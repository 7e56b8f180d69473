/*
 * Callback that receives a TaobaoUser once the account's data is available.
 */
package com.ralrotix.base.callback;

import com.ralrotix.base.bean.TaobaoUser;

public interface IGetTaobaoInfoListener {
    void onTaobaoUser(TaobaoUser taobaoUser);
}
