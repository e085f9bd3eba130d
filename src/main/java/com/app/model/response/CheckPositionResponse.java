/*
 * Wraps the Area the server resolved from the location; it is null until set.
 */
package com.app.model.response;

import com.app.model.Area;

/** 按定位得到的用户所在地区。 */
public class CheckPositionResponse {
    private Area area;

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }
}
