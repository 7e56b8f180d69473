/*
 * Plain holder for one pre-sale, filled field by field through setters; the deposit is kept as
 * text, not as a number.
 */
package com.ralrotix.base.bean;

/**
 * A pre-sale: deposit, text and its end time (ms).
 */
public class PreSaleInfoBean {
    private String deposit;
    private String info;
    /**
     * A start time sits beside the documented end time, and both stay 0 until they are set.
     */
    private long start;
    private long end;

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
