package com.app.model.response;

/** 注册问答。调用方只看它是否存在。 */
public class GetRegisterQAResponse {
}
