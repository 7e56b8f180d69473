package com.alibaba.alibcprotocol.param;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
import java.util.Map;

public class AlibcBizParams {
    public String id;
    public Map<String, String> extParams;

    public void setId(String id) {
        this.id = id;
    }

    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }
}
