package com.alibaba.alibcprotocol.param;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;
    public String relationId;
    public String materialSourceUrl;

    public AlibcTaokeParams(String pid) {
        this.pid = pid;
    }

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
