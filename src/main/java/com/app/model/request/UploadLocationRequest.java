/*
 * Request body wrapping one LocationInfo from positioning. The object is held by reference, not
 * copied.
 */
package com.app.model.request;

import com.app.model.LocationInfo;

public class UploadLocationRequest {

	public UploadLocationRequest(LocationInfo locationInfo) {
		super();
		this.locationInfo = locationInfo;
	}

	private LocationInfo locationInfo;// 定位得到的位置

	public LocationInfo getLocationInfo() {
		return locationInfo;
	}

	public void setLocationInfo(LocationInfo locationInfo) {
		this.locationInfo = locationInfo;
	}

}
