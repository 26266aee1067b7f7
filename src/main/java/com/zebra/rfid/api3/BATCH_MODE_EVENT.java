/*
 * Holds one batch mode notification. BATCH_MODE.GetBatchModeCodeValue can turn its code into a
 * constant.
 */
package com.zebra.rfid.api3;

/**
 * A batch mode notification: the batch mode code and whether the trigger repeats.
 */
public class BATCH_MODE_EVENT {
    /**
     * An Integer that stays null until setBATCH_MODE runs; unboxing getBATCH_MODE() into an int
     * before then throws NullPointerException.
     */
    private Integer batchMode;
    private boolean repeatTrigger;

    public Integer getBATCH_MODE() {
        return batchMode;
    }

    public void setBATCH_MODE(int batchMode) {
        this.batchMode = batchMode;
    }

    public boolean getRepeatTrigger() {
        return repeatTrigger;
    }

    public void setRepeatTrigger(boolean repeatTrigger) {
        this.repeatTrigger = repeatTrigger;
    }
}
