package com.app.model.response;

/** 设置QA。调用方不读取内容。 */
public class SetQAResponse {
}
