package com.alibaba.triver.kit.api.appmonitor;

/** Stand-in for the Triver mini-app SDK (not served by any registry): one launch report. */
public class TriverLaunchPointer {
    public String appId;
    public String templateId;
    public String errorCode;
    public String errorMsg;
    public String stage;
    public String newStage;
    public double status;

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private final TriverLaunchPointer p = new TriverLaunchPointer();

        public Builder setAppId(String v) { p.appId = v; return this; }
        public Builder setTemplateId(String v) { p.templateId = v; return this; }
        public Builder setErrorCode(String v) { p.errorCode = v; return this; }
        public Builder setErrorMsg(String v) { p.errorMsg = v; return this; }
        public Builder setStage(String v) { p.stage = v; return this; }
        public Builder setNewStage(String v) { p.newStage = v; return this; }
        public Builder setStatus(double v) { p.status = v; return this; }

        public TriverLaunchPointer create() {
            return p;
        }
    }
}
