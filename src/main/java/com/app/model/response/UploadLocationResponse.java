package com.app.model.response;

/** 上传位置。调用方不读取内容。 */
public class UploadLocationResponse {
}
