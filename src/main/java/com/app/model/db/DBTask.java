/*
 * Task state for the greeting dialog and the exit recommendation: a dialog count, the last
 * greeting time, an exit count and a seen flag. The class has no logic of its own. It only stores
 * what its setters are given, so counting and resets depend on whoever calls them.
 */
package com.app.model.db;

/**
 * 任务状态：打招呼弹窗与退出推荐
 */
public class DBTask {

    private int showSayHelloDialogCount;// 今天弹出打招呼的次数
    /**
     * Kept as a string, so comparing it with the current day depends on the format the caller
     * writes.
     */
    private String lastSayHelloTime;// 上一次打招呼的时间
    private int exitTimes;// 退出次数
    private int isSeeAgain;// 1 看过退出推荐

    public int getShowSayHelloDialogCount() {
        return showSayHelloDialogCount;
    }

    public void setShowSayHelloDialogCount(int showSayHelloDialogCount) {
        this.showSayHelloDialogCount = showSayHelloDialogCount;
    }

    public String getLastSayHelloTime() {
        return lastSayHelloTime;
    }

    public void setLastSayHelloTime(String lastSayHelloTime) {
        this.lastSayHelloTime = lastSayHelloTime;
    }

    public int getExitTimes() {
        return exitTimes;
    }

    public void setExitTimes(int exitTimes) {
        this.exitTimes = exitTimes;
    }

    public int getIsSeeAgain() {
        return isSeeAgain;
    }

    public void setIsSeeAgain(int isSeeAgain) {
        this.isSeeAgain = isSeeAgain;
    }
}
