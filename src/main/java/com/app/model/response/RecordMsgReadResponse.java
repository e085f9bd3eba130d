package com.app.model.response;

/** 记录已读。调用方不读取内容。 */
public class RecordMsgReadResponse {
}
