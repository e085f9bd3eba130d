/*
 * Carries a change flag and the index of the private-letter tab to show. The constructor sets both
 * together, and each setter can change one of them alone before the event is posted.
 */
package com.app.event;

//切换到私信页签的EventBus事件类
public class ChangePersanolLetterTabEvent {

    private boolean isChange;
    // 要显示的私信页签
    private int tabIndex;

    public ChangePersanolLetterTabEvent(boolean isChange, int tabIndex) {
        super();
        this.isChange = isChange;
        this.tabIndex = tabIndex;
    }

    public boolean getIsChange() {
        return isChange;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

}
